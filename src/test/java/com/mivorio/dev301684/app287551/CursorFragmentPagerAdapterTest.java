/*
 * Checks that the fragment pager adapter reads its page count and item ids from the cursor's rows,
 * keeps a page it has already made, and reports page positions only through a position map keyed
 * by item id.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorFragmentPagerAdapterTest {

    /**
     * A minimal subclass in which every row gets a blank fragment, since the test looks only at
     * ids and positions.
     */
    static final class RowAdapter extends CursorFragmentPagerAdapter {
        RowAdapter(FragmentActivity activity, Cursor cursor) {
            super(activity, activity.getSupportFragmentManager(), cursor);
        }

        @Override
        public Fragment getFragment(Context context, Cursor cursor) {
            return new Fragment();
        }
    }

    @Test
    public void pagesIdsAndPositionsComeFromTheCursor() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        cursor.addRow(new Object[] {10, "a"});
        cursor.addRow(new Object[] {20, "b"});
        cursor.addRow(new Object[] {30, "c"});
        final RowAdapter adapter = new RowAdapter(activity, cursor);
        final ViewPager pager = new ViewPager(activity);
        // The pager gets an id and is attached to the activity, so the fragment manager has a
        // container for the pages it adds.
        pager.setId(0x1234);
        activity.setContentView(pager);

        assertEquals(3, adapter.getCount());
        // Item ids come from the _id column, so position 1 is the row holding 20.
        assertEquals(20, adapter.getItemId(1));
        final Object page = adapter.instantiateItem(pager, 1);
        // finishUpdate commits the pending fragment transaction, so the page now exists.
        adapter.finishUpdate(pager);
        // Until a position map is given, every page is recreated.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(page));
        // Mapping id 20 to position 0 moves the page to the front; asking again for position 1
        // then returns the same fragment rather than a new one.
        adapter.positionMap = new SparseIntArray();
        adapter.positionMap.put(20, 0);
        assertEquals(0, adapter.getItemPosition(page));
        assertSame(page, adapter.instantiateItem(pager, 1));

        // A null cursor means zero pages rather than an exception.
        assertEquals(0, new RowAdapter(activity, null).getCount());
    }
}
