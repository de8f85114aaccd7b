/*
 * Opens the Gallery26328_Content activity, which it looks up by name through reflection, when an
 * item is clicked. The clicked position is passed as the "index_position" extra.
 */
package com.mivorio.dev301684.app287551;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The internal OnItemClickListener/callback for the Gallery. */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
  final Gallery26328 gallery;
  
  GalleryItemClickListener(Gallery26328 gallery) {
    this.gallery = gallery;
  }
  
  /** @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long) */
  @Override
  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    try {
      Class activityClass = Class.forName("com.mivorio.dev301684.app287551.Gallery26328_Content");
      
      final Intent i = new Intent(this.gallery, activityClass);
      // If the content activity is already in the task, the activities above it are closed and it
      // is reused rather than stacked again.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      i.putExtra("index_position", position);
      // The activity is started from the gallery activity, not from the clicked view's context.
      gallery.startActivity(i);
    } catch (ClassNotFoundException e) {
      // No-op if the content activity is missing.
    }
  }
}
