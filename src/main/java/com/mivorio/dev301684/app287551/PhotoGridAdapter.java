package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Grid adapter showing the thumbnails of the gallery photos.
 */
public final class PhotoGridAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  private Context context;
  
  private BitmapLoader imageLoader = null;
  final Gallery26328 gallery;
  
  /**
   * The grid has one cell per entry of this array, and getCount is its length.
   */
  int photoIndexArrayId = R.array.Gallery26328_photo_index_files;
  String[] indexFiles;
  Resources resources;
  
  public PhotoGridAdapter(Gallery26328 gallery, Context context) {
    this.gallery = gallery;
    resources = gallery.getResources();
    this.indexFiles = resources.getStringArray(this.photoIndexArrayId);
    this.context = context;
    
    inflater = LayoutInflater.from(context);
    
    imageLoader = BitmapLoader.getInstance(context);
  }
  
  /** @see BaseAdapter#getCount() */
  @Override
  public final int getCount() {
    return indexFiles.length;
  }
  
  /** @see BaseAdapter#getItem(int) */
  @Override
  public final Object getItem(int position) {
    return null;
  }
  
  /** @see BaseAdapter#getItemId(int) */
  @Override
  public final long getItemId(int position) {
    return position;
  }
  
  /** @see BaseAdapter#getView(int, View, ViewGroup) */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Returns null for a negative position or when inflation fails.
    View v = null;
    
    // Sanity check:
    if (position >= 0) {
      // Create a new view only when there is none to reuse:
      if (convertView == null) {
        if (inflater != null) {
          // Inflate from the grid item XML:
          v = inflater.inflate(R.layout.index_grid_entry, parent, false);
          if (v != null) {
            PhotoGridHolder holder = new PhotoGridHolder();
            
            holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
            
            // Square cells of gallery.thumbnailSize. The LinearLayout params need the thumbnail's
            // parent in index_grid_entry to be a LinearLayout.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize);
            holder.thumbnail.setLayoutParams(ll);
            v.setTag(holder);
          }
        }
      } else {
        v = convertView;
      }
      
      if (v != null) {
        // Get our ViewHolder:
        PhotoGridHolder holder = (PhotoGridHolder) v.getTag();
        
        if (holder != null && holder.thumbnail != null) {
          // Retrieve the filename to load:
          // Asset path, in the same directory PhotoPagerAdapter uses for the full-size photos.
          final String path = Gallery26328.PHOTO_DIR + this.indexFiles[position];
          
          // Store the current path as the ImageView tag:
          ImageViewCallback callback = new ImageViewCallback(holder.thumbnail, path);
          // The tag is this request's path. ImageViewCallback only sets the image while the tag
          // still matches, so a recycled cell ignores an older load.
          holder.thumbnail.setTag(path);
          
          // Queue the bitmap, get cached bitmap if available:
          BitmapDrawable cachedBitmap = this.imageLoader.loadBitmap(path, callback);
          // On a miss, the cell keeps its current drawable until the callback sets the new one.
          if (cachedBitmap != null) {
            // Set icon to loaded bitmap:
            holder.thumbnail.setImageDrawable(cachedBitmap);
            
            // And remove the ImageView tag:
            holder.thumbnail.setTag(null);
          }
        }
      }
    }
    
    return v;
  }
}
