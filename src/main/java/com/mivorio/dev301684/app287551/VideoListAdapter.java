/*
 * Shows one feed entry a row, its title and publish date, with rows reused through a holder kept
 * in each view's tag. setEntries swaps in a new list and refreshes the list.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing the title and date of each video of the feed.
 */
final class VideoListAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  /**
   * Starts empty, so the list can ask for a count before any load.
   */
  private List<RssEntry> entries = new ArrayList<RssEntry>();

  VideoListAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  /** Replaces all rows. */
  final void setEntries(List<RssEntry> entries) {
    // The list is kept as given. onEntries in Youtube73628 only passes non-null lists.
    this.entries = entries;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount() {
    return entries.size();
  }

  @Override
  public final RssEntry getItem(int position) {
    return entries.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids are positions, so they change when a reload reorders the rows.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      // Inflated only when no row is reused; false leaves adding the row to the ListView.
      v = inflater.inflate(R.layout.youtube73628_row, parent, false);
      final ViewHolder holder = new ViewHolder();
      holder.titleView = (TextView) v.findViewById(R.id.video_title);
      holder.subtitleView = (TextView) v.findViewById(R.id.video_date);
      v.setTag(holder);
    }

    // The holder saves two findViewById calls each time a reused row is bound.
    final ViewHolder holder = (ViewHolder) v.getTag();
    final RssEntry entry = getItem(position);
    holder.titleView.setText(entry.title);
    holder.subtitleView.setText(entry.pubDate);
    return v;
  }
}
