package com.mivorio.dev301684.app287551;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * PagerAdapter which shows the gallery photos.
 * Keeps WeakReference<Fragment> objects to the instantiated PhotoViewerFragment instances.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
  final Gallery26328_Content content;
  
  /** Map used for storing cached PhotoViewerFragment references. */
  private Map fragmentRefs = new HashMap();
  
  public PhotoPagerAdapter(Gallery26328_Content content, FragmentManager fm) {
    super(fm);
    this.content = content;
  }
  
  /**
   * Attempts to obtain a cached Fragment reference.
   * 
   * @param position The position that this is attempting to return.
   */
  public final Fragment getCachedFragment(int position) {
    // Keys are boxed positions. Returns null if the page was never made, was destroyed, or its
    // fragment was collected.
    WeakReference fragmentRef = (WeakReference) fragmentRefs.get(position);
    Fragment result = null;
    // If there was a valid WeakReference, get its strong reference:
    if (fragmentRef != null) {
      result = (Fragment) fragmentRef.get();
    }
    return result;
  }
  
  /** @see FragmentStatePagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object) */
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    WeakReference ref = (WeakReference) fragmentRefs.get(position);
    if (ref != null) {
      // The reference is cleared but its entry stays, so getCachedFragment returns null for this
      // position until it is instantiated again.
      ref.clear();
    }
  }

  /** @see PagerAdapter#getCount() */
  @Override
  public final int getCount() {
    // The array is read on every call. Its length must match the titles and captions arrays, since
    // getItem indexes all three by position.
    return content.getResources().getStringArray(R.array.Gallery26328_photo_files).length;
  }

  /** @see FragmentStatePagerAdapter#getItem(int) */
  @Override
  public final Fragment getItem(int position) {
    PhotoViewerFragment result = null;
    final Resources res = content.getResources();
    if (res != null) {
      final String[] images = res.getStringArray(R.array.Gallery26328_photo_files);
      final String[] titles = res.getStringArray(R.array.Gallery26328_photo_titles);
      final String[] captions = res.getStringArray(R.array.Gallery26328_photo_captions);
      if (images != null && titles != null && captions != null) {
        final String path = Gallery26328.PHOTO_DIR + images[position];
        // Overlay visibility and viewer mode are read when the page is created, so later pages
        // pick up later values.
        result = PhotoViewerFragment.newInstance(path, titles[position], captions[position], 
            content.overlayVisible, content.viewerMode);
      } else {
        result = null;
      }
    }
    return result;
  }
  
  /** @see FragmentStatePagerAdapter#instantiateItem(android.view.ViewGroup, int) */
  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    Object object = super.instantiateItem(container, position);
    if (object != null) {
      // The cast needs getItem to return only PhotoViewerFragment instances.
      PhotoViewerFragment frag = (PhotoViewerFragment) object;
      
      WeakReference existingRef = (WeakReference) fragmentRefs.get(position);
      if (existingRef != null) {
        // An older reference for this position is cleared before it is replaced.
        existingRef.clear();
      }
      // Create a new WeakReference:
      WeakReference newRef = new WeakReference(frag);
      fragmentRefs.put(position, newRef);
    }

    return object;
  }
}
