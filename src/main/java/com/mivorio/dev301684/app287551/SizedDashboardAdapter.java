package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adapter which pushes the Content item data into the UI, with an optional fixed image size. 
 */
public final class SizedDashboardAdapter extends DashboardAdapter {
  private int imageSize = 0;

  public SizedDashboardAdapter(Context context) {
    super(context);
  }
  
  /**
   * Create a View object for the given Content item resource.
   * 
   * @param parent The ViewGroup to use for rendering (passed to Android's LayoutInflater).
   * @return A View object for rendering the desired Content Item onscreen.
   */
  @Override
  public final View createView(final ViewGroup parent) {
    View v = inflater.inflate(rowLayoutId, parent, false);
    if (v != null) {
      final ViewHolder holder = new ViewHolder();
      holder.titleView = (TextView) v.findViewById(titleId);
      holder.subtitleView = (TextView) v.findViewById(subtitleId);
      holder.thumbnailView = (ImageView) v.findViewById(thumbnailId);
      
      // With size 0, the sizes from the layout are kept.
      if (this.imageSize != 0) {
        if (holder.thumbnailView != null) {
          // Update the LayoutParams to the given size:
          holder.thumbnailView.setLayoutParams(
              new FrameLayout.LayoutParams(
                  imageSize, 
                  imageSize,
                  Gravity.CENTER
                  ));
          
          // When a thumbnail exists, dashboard_selector must be an ImageView, and both get the
          // same centred square.
          ImageView tabletSelector = (ImageView) v.findViewById(R.id.dashboard_selector);
          if (tabletSelector != null) {
            tabletSelector.setLayoutParams(
                new FrameLayout.LayoutParams(
                    imageSize, 
                    imageSize,
                    Gravity.CENTER
                    ));
          }
        } else {
          // Without a thumbnail, dashboard_selector must be a LinearLayout, or the cast throws.
          LinearLayout phoneSelector = (LinearLayout) v.findViewById(R.id.dashboard_selector);
          if (phoneSelector != null) {
            // Update the LayoutParams to the given size, centred:
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                imageSize, 
                imageSize
            );
            lp.gravity = Gravity.CENTER;
            phoneSelector.setLayoutParams(lp);
          }
        }
      }
      
      v.setTag(holder);
    }
    return v;
  }
  
  /**
   * Sets the desired image size, to be used when the view is created.
   * 
   * @param newSize The new desired square image size. 
   *                If zero, uses the default as defined in the layout.
   */
  public final void setImageSize(int newSize) {
    this.imageSize = newSize;
  }
}
