/*
 * Pages through a Cursor, building one Fragment per row with the subclass's getFragment.
 * instantiateItem records each fragment's _id row id in fragmentPositions, and destroyItem removes
 * that entry. getItemPosition maps the row id through positionMap to the fragment's new position.
 * A null cursor leaves dataValid false, so the adapter reports zero pages.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorFragmentPagerAdapter extends FragmentPagerAdapter {

  protected boolean dataValid;
  protected Cursor cursor;
  protected Context context;
  protected int idColumn;
  // maps the fragment to the row id in the cursor
  protected HashMap fragmentPositions = new HashMap();
  protected SparseIntArray positionMap;

  public abstract Fragment getFragment(Context context, Cursor cursor);

  public CursorFragmentPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
    super(fm);
    boolean cursorPresent = cursor != null;
    this.cursor = cursor;
    dataValid = cursorPresent;
    this.context = context;
    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id column. With
    // no cursor, idColumn stays -1.
    idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    fragmentPositions.remove(object);
    super.destroyItem(container, position, object);
  }

  @Override
  public int getCount() {
    int result = 0;
    if (dataValid) {
      result = cursor.getCount();
    }
    return result;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment f = null;
    if (dataValid) {
      cursor.moveToPosition(position);
      f = getFragment(context, cursor);
    }
    return f;
  }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getItemId(int)
     */
  @Override
  public long getItemId(int position) {
    if (dataValid && cursor.moveToPosition(position)) {
      return cursor.getInt(idColumn);
    } else {
      // When the cursor is invalid or cannot reach the row, the base class id is used, which is
      // the position.
      return super.getItemId(position);
    }
  }

  @Override
  public int getItemPosition(Object object) {
    int result = POSITION_NONE;
    Integer position = (Integer) fragmentPositions.get(object);
    if (position != null && positionMap != null) {
      // Until a positionMap is set, every fragment reports POSITION_NONE, as does any row id it
      // does not contain.
      result = positionMap.get(position, POSITION_NONE);
    }
    return result;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    int rowId = cursor.getInt(idColumn);

    // The base call may return a fragment that already exists. Its row id is recorded again,
    // stored as an Integer so that getItemPosition can cast it back.
    Object object = super.instantiateItem(container, position);

    fragmentPositions.put(object, rowId);

    return object;
  }
}
