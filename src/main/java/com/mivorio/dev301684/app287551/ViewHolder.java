package com.mivorio.dev301684.app287551;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stores local view data.
 * 
 * These View references are saved on the View tag.
 */
final class ViewHolder {
  /**
   * A field stays null when the row layout lacks that view, and getView checks each one.
   */
  TextView titleView = null;
  TextView subtitleView = null;
  ImageView thumbnailView = null;
  int position = 0;
}
