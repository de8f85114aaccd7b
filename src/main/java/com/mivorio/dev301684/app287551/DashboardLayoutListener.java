/*
 * Sizes the dashboard grid once its layout is known. It derives a square tile size and a column
 * count from the grid width, and in landscape also from the screen height, and stores both on the
 * activity. It then removes itself and gives the grid its columns and adapter.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MivorioDashboardActivity activity;

    DashboardLayoutListener(MivorioDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        GridView gridView = (GridView) activity.findViewById(R.id.gridview);
        if (gridView != null) {
            float density = activity.getResources().getDisplayMetrics().density;

            // 3dp rounded to whole pixels; at density 2 this is 6px, which makes the padding 12px.
            int tileSpacing = (int) (3 * density + 0.5f);
            int padding = tileSpacing * 2;
            int gridWidth = gridView.getWidth() - padding;

            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // in landscape, also limit the tile size by the screen height
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int gridHeight = display.getHeight() - padding;

                activity.tileSize = Math.min(gridWidth / 3, gridHeight / 3);
            } else {
                activity.tileSize = Math.min(gridWidth / 3, gridWidth / 3);
            }

            // Example: gridWidth 700 with tileSize 233 gives 3 columns and an exact count of
            // 3.004, so no column is added. Only a fraction above .5 adds one.
            activity.numColumns = gridWidth / activity.tileSize;
            double exactColumns = ((double) gridWidth) / activity.tileSize;
            if (activity.numColumns + .5 < exactColumns) {
                activity.numColumns++;
            }

            // re-calculate the tile size from the full width
            activity.tileSize = gridView.getWidth() / activity.numColumns;

            if (activity.adapter != null)
                activity.adapter.setImageSize(activity.tileSize);

            // Removed first so that the column and adapter changes do not run this sizing again on
            // the next layout pass.
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            gridView.setNumColumns(activity.numColumns);
            gridView.setAdapter(activity.adapter);
        }
    }
}
