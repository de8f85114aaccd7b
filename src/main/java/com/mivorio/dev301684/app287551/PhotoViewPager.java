/*
 * ViewPager that lets a zoomed ImageViewTouch page keep horizontal drags until the photo reaches
 * its edge, and offers an alpha fade for page photos.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * Pager of the photo viewer; a zoomed photo is panned by a drag before the page turns.
 */
public final class PhotoViewPager extends ViewPager {

  public PhotoViewPager(final Context context) {
    super(context);
  }

  public PhotoViewPager(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /** Fades view in from transparent, or out to transparent, over 300 ms. */
  public final void fadeImage(final ImageView view, final boolean in) {
    final AlphaAnimation animation = in ? new AlphaAnimation(0.0F, 1.0F) : new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(300L);
    // Keeps the final alpha, so a faded-out view stays invisible after the animation ends.
    animation.setFillAfter(true);
    view.startAnimation(animation);
  }

  /**
   * A zoomed photo can scroll while it has hidden content on the side the finger moves away
   * from: dx > 0 (finger to the right) needs some of it left of the view. Edges are rounded to
   * whole pixels, so a photo clamped at an edge lets the page turn.
   */
  @Override
  protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
    // An unzoomed photo falls to the default check, so a drag turns the page.
    if (v instanceof ImageViewTouch && ((ImageViewTouch) v).getScale() > 1.0F) {
      final RectF rect = ((ImageViewTouch) v).getBitmapRect();
      // E.g. view 1000 wide, rect.right 1000.4 rounds to 1000, which is not greater, so the drag
      // goes to the pager.
      return (dx > 0) ? (Math.round(rect.left) < 0) : (Math.round(rect.right) > v.getWidth());
    }
    return super.canScroll(v, checkV, dx, x, y);
  }
}
