/*
 * Builds a share submenu from the ShareActivityModel kept for historyFileName. setShareIntent
 * passes the intent to that model, and hasSubMenu asks ShareVisibilityHandler each time.
 * onPrepareSubMenu lists the model's activities in ranked order, and one ShareItemClickListener
 * handles the choices.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Shares through a submenu of the activities that take the share intent, the most used first.
 * Named in menu XML through android:actionProviderClass.
 */
public final class ShareActionProvider extends ActionProvider {

    /**
     * Stored among the app's private files; providers using the same name share one model and
     * history.
     */
    static final String DEFAULT_HISTORY_FILE_NAME = "share_history.txt";

    final Context context;
    String historyFileName = DEFAULT_HISTORY_FILE_NAME;
    /**
     * Without a callback the submenu stays hidden.
     */
    ShareSubUiCallback subUiCallback;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        // The model is shared per file name, so every provider using this name sees the new
        // intent.
        ShareActivityModel.get(context, historyFileName).setIntent(shareIntent);
    }

    @Override
    public View onCreateActionView() {
        // No custom view: the item shows as a plain action button that opens the submenu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return new ShareVisibilityHandler(this).canShowSubUi();
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so preparing the menu again never doubles the items.
        subMenu.clear();
        final ShareActivityModel model = ShareActivityModel.get(context, historyFileName);
        final PackageManager packageManager = context.getPackageManager();
        final ShareItemClickListener listener = new ShareItemClickListener(this);
        final int count = model.getActivityCount();
        for (int i = 0; i < count; i++) {
            // The item id is the index in the model, read back by the click listener.
            final ResolveInfo activity = model.getActivity(i);
            // Using i as both id and order keeps the model's ranking order in the menu.
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(listener);
        }
    }
}
