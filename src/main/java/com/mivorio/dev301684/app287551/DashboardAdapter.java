package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter which pushes the Content item data into the UI. 
 */
public class DashboardAdapter extends BaseAdapter {
  protected final LayoutInflater inflater;
  private final Context context;
  
  protected int rowLayoutId;
  protected int thumbnailId;
  protected int titleId;
  protected int subtitleId;
  
  private TypedArray typedArray;
  private IconLoader imageLoader = null;
  private int fallbackColor;
  private String[] titles;
  private String[] subtitles;
  
  private Bitmap placeholder = null;

  /**
   * titles and subtitles are parallel arrays indexed by position. getCount uses titles, so
   * subtitles needs at least as many entries.
   */
  public DashboardAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    
    rowLayoutId = R.layout.mivorio_dashboard_gallery_row;
    thumbnailId = R.id.dashboard_thumbnail;
    titleId = R.id.dashboard_title;
    subtitleId = R.id.dashboard_subtitle;
    
    final Resources resources = context.getResources();
    if (resources != null) {
      titles = resources.getStringArray(R.array.activity_titles);
      subtitles = resources.getStringArray(R.array.activity_subtitles);
      imageLoader = new IconLoader(new LruIconCache(context), context);
      try {
        fallbackColor = resources.getColor(R.color.secondary_color);
      } catch (Resources.NotFoundException e) {
        // Used when the colour resource is missing.
        fallbackColor = 0xff0084c1;
      }
    } else {
      // Same fallback colour when no Resources are available.
      fallbackColor = 0xff0084c1;
    }
  }
  
  /**
   * Create a DashboardView object for the given Content item resource.
   * 
   * @param parent The ViewGroup to use for rendering (passed to Android's LayoutInflater).
   * @return A View object for rendering the desired Content Item onscreen.
   */
  public View createView(final ViewGroup parent) {
    // Not attached to parent here, because the AdapterView attaches rows itself. The parent only
    // supplies layout params.
    View v = inflater.inflate(rowLayoutId, parent, false);
    if (v != null) {
      final ViewHolder holder = new ViewHolder();
      holder.titleView = (TextView) v.findViewById(titleId);
      holder.subtitleView = (TextView) v.findViewById(subtitleId);
      holder.thumbnailView = (ImageView) v.findViewById(thumbnailId);
      // The holder on the tag lets getView skip findViewById for recycled rows.
      v.setTag(holder);
    }
    return v;
  }
  
  /** Cleans up resources used by this Adapter. */
  public final void release() {
    // Recycle used icons:
    if (this.typedArray != null) {
      this.typedArray.recycle();
    }
    
    // Recycle images.
    if (this.imageLoader != null) {
      this.imageLoader.recycleIcons();
    }
  }
  
  /**
   * Refreshes this Adapter's resources (such as custom icons) with the given 
   * Android Context.
   * 
   * @param context The Context to use for loading the resources.
   */
  public final void refreshResources(final Context context) {
    if (context != null && this.imageLoader != null) {
      Resources resources = context.getResources();
      if (resources != null) {
        this.imageLoader.reloadIcons(resources);
      }
    }
  }
  
  /** @see BaseAdapter#getCount() */
  public int getCount() {
    return titles.length;
  }
  
  /** @see BaseAdapter#getItem(int) */
  public Object getItem(int position) {
    return null;
  }
  
  /** @see BaseAdapter#getItemId(int) */
  public long getItemId(int position) {
    // Ids are positions, so hasStableIds holds only while the title arrays stay the same.
    return position;
  }
  
  /** @see BaseAdapter#getView(int, View, ViewGroup) */
  public View getView(int position, View convertView, ViewGroup parent) {
    // Create a new view only when there is none to reuse:
    if (convertView == null) {
      convertView = createView(parent);
    }
    
    if (convertView != null) {
      // Get our ViewHolder:
      ViewHolder holder = (ViewHolder) convertView.getTag();
      
      if (holder != null) {
        if (holder.thumbnailView != null) {
          // Store the current position as the ImageView tag:
          TagImageCallback callback = new TagImageCallback(holder.thumbnailView, position);
          // The tag is set before loadIcon so it is in place whenever the callback runs. It is
          // cleared once a cached icon is set directly.
          holder.thumbnailView.setTag(Integer.valueOf(position));
          
          // Queue the icon, get cached bitmap if available:
          Drawable cachedBitmap = imageLoader.loadIcon(position, callback);
          if (cachedBitmap != null) {
            // Set icon to loaded bitmap:
            holder.thumbnailView.setImageDrawable(cachedBitmap);
            
            // And remove the ImageView tag:
            holder.thumbnailView.setTag(null);
          } else {
            // The bitmap is being loaded asynchronously, show no image for now:
            holder.thumbnailView.setImageBitmap(null);
          }
        }
        
        if (holder.subtitleView != null) {
          String subtitle = subtitles[position];
          
          holder.subtitleView.setText(subtitle);
          // Every row hides the subtitle, even though its text is set.
          holder.subtitleView.setVisibility(View.GONE);  
        }
        
        if (holder.titleView != null) {
          holder.titleView.setText(titles[position]);  
        }
      }
    }
    
    return convertView;
  }
  
  /** @see BaseAdapter#hasStableIds() */
  public boolean hasStableIds() {
    return true;
  }
}
