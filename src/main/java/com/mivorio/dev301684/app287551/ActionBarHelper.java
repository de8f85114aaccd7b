/*
 * Links each app activity to its position in the parallel string arrays activity_classes and
 * activity_titles, and sets up the action bar from that position. An activity finds its index with
 * getActivityIndex, then uses it to get its title, select a spinner entry, or build the list
 * navigation spinner. handleOptionsItem sends the home button to a launcher activity named in a
 * string resource, and the about item to dialog 0. Every action-bar method does nothing when the
 * bar is null.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

/**
 * Helpers for the action bar and the list navigation between the app's activities.
 */
final class ActionBarHelper {
    /**
     * Returns the index of the specified activity.
     */
    static int getActivityIndex(Context context) {
        final String[] classes = context.getResources().getStringArray(
            R.array.activity_classes);

        final String base = context.getClass().getName();
        final String prefix = context.getPackageName() + ".";

        for (int i = 0, count = classes.length; i < count; i++) {
            if (base.equals(prefix + classes[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the title of the specified activity.
     */
    static String getActivityTitle(Context context, int activityIndex) {
        final String[] titles = context.getResources().getStringArray(
            R.array.activity_titles);

        String result = "";
        if (titles != null) {
            if (activityIndex >= 0 && activityIndex < titles.length) {
                result = titles[activityIndex];
            }
        }

        return result;
    }

    static void selectNavigationItem(ActionBar actionBar, int activityIndex) {
        if (actionBar != null) {
            actionBar.setSelectedNavigationItem(activityIndex);
        }
    }

    static void setActionBarTitle(ActionBar actionBar, String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    static void configureHomeButton(ActionBar actionBar, boolean showTitle) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    /**
     * Returns whether the item was handled. For home with no launcher intent, consumed becomes
     * false, so the caller's own handling can run.
     */
    static boolean handleOptionsItem(final Activity activity,
            final MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            final Intent intent = createLauncherIntent(activity);
            if (intent != null) {
                activity.startActivity(intent);
                break;
            }
            consumed = false;
            break;
        case R.id.about:
            activity.showDialog(0);
            break;
        default:
            consumed = false;
        }
        return consumed;
    }

    /**
     * Returns null when the launcher resource is empty, the class is not found, the class is not
     * an Activity, or it is the current activity. CLEAR_TOP makes an instance already on the back
     * stack come forward and finishes the activities above it.
     */
    private static Intent createLauncherIntent(final Context context) {
        final String packageName = context.getPackageName();
        final String activityName = context.getClass().getName();
        Intent result = null;

        final String launcherName = context.getResources().getString(
            R.string.activity_launcher_name);
        if (!launcherName.equals("")) {
            final String launcherPath = packageName + "." + launcherName;

            try {
                final Class<Activity> launcherClass = Activity.class;
                final Class<?> clazz = Class.forName(launcherPath);
                if (launcherClass.isAssignableFrom(clazz)
                        && !activityName.equals(clazz.getName())) {
                    result = new Intent(context, clazz);
                    result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } catch (final ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    static void setupNavigationSpinner(final ActionBar actionBar,
            final int activityIndex) {
        Assert.assertTrue(activityIndex >= 0);

        if (actionBar != null) {
            // The adapter is built on the bar's themed context so that spinner items match the
            // action bar style. The same dropdown layout serves as both the closed item and the
            // dropdown row.
            final Context themedContext = actionBar.getThemedContext();
            final ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(themedContext, R.array.activity_titles,
                    R.layout.sherlock_spinner_dropdown_item);
            adapter
                .setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(adapter,
                new ActionBarNavigationListener(themedContext, activityIndex,
                    actionBar));
        }
    }
}
