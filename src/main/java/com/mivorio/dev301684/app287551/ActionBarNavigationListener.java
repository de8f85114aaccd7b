/*
 * Starts the screen picked in the action bar's navigation list, finding its class by joining the
 * package name to the entry of activity_classes at the picked position. The listener keeps its
 * owner's index and ignores picks of it, and puts the list back on that index after a launch.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Opens the activity chosen in the action bar's navigation list. Choosing the current activity
 * does nothing.
 */
final class ActionBarNavigationListener implements ActionBar.OnNavigationListener {

    final Context context;
    final int activityIndex;
    final ActionBar actionBar;

    ActionBarNavigationListener(Context context, int activityIndex, ActionBar actionBar) {
        this.context = context;
        this.activityIndex = activityIndex;
        this.actionBar = actionBar;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returns false and starts nothing for the owner's own entry; an index of -1 matches no
        // position.
        if (itemPosition == activityIndex) {
            return false;
        }

        final String[] classes = context.getResources().getStringArray(R.array.activity_classes);
        try {
            // itemPosition indexes activity_classes directly, so the list and the array must keep
            // the same order.
            final Class<?> clazz = Class.forName(context.getPackageName() + "." + classes[itemPosition]);
            context.startActivity(new Intent(context, clazz));
            // The list shows this activity again when the user comes back to it.
            ActionBarHelper.selectNavigationItem(actionBar, activityIndex);
        } catch (final ClassNotFoundException e) {
            // A missing class starts nothing, yet the pick is still reported as handled.
            e.printStackTrace();
        }
        return true;
    }
}
