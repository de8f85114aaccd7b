/*
 * Builds one viewer page from the arguments set by newInstance: path, title, caption, starting
 * overlay state and viewer mode. The view uses the host Gallery26328_Content as click listener and
 * as the source of the shared BitmapLoader, and expects a PhotoViewPager as container. A cached
 * bitmap is shown at once; otherwise the load is handed to a BitmapLoadCallback with the photo and
 * its path, which is also kept as the photo's tag.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, loaded from the assets, under its title and caption.
 */
public final class PhotoViewerFragment extends Fragment {

    /**
     * Read by the activity for overlay toggles and fades; null until onCreateView runs.
     */
    PhotoPagerImageView photo;
    SlidingPanel panel;
    PhotoFadeController fadeController;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean overlayVisible, boolean viewerMode) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("overlayVisible", overlayVisible);
        args.putBoolean("viewerMode", viewerMode);
        // Arguments survive recreation, so pages rebuilt by the fragment manager get the same
        // data.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The cast fails in any other host activity.
        final Gallery26328_Content content = (Gallery26328_Content) getActivity();
        final View v = inflater.inflate(R.layout.photo_viewer, container, false);

        panel = (SlidingPanel) v.findViewById(R.id.panel);
        ((TextView) v.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) v.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        // The panel starts in the state given when the page was made.
        panel.setOpenAtOnce(args.getBoolean("overlayVisible"));
        // Full screen pages are black around the photo.
        if (args.getBoolean("viewerMode")) {
            v.setBackgroundColor(Color.BLACK);
        }

        photo = (PhotoPagerImageView) v.findViewById(R.id.photo);
        photo.setOnClickListener(content);
        // The container is cast, so the page must be added to a PhotoViewPager.
        fadeController = new PhotoFadeController((PhotoViewPager) container);
        fadeController.setImageView(photo);

        final String path = args.getString("path");
        // The tag set to the path marks a pending load; it is cleared when a cached bitmap is
        // shown at once.
        photo.setTag(path);
        final BitmapDrawable cachedBitmap = content.imageLoader.loadBitmap(path, new BitmapLoadCallback(photo, path));
        // A non-null result is a cached bitmap, used at once.
        if (cachedBitmap != null) {
            photo.setImageBitmapReset(cachedBitmap.getBitmap());
            photo.setTag(null);
        }
        return v;
    }

    /**
     * A page rebuilt from saved state follows the viewer's overlayVisible, not the state it saved.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // panel is set here because onViewStateRestored runs after onCreateView.
            panel.setOpenAtOnce(((Gallery26328_Content) getActivity()).overlayVisible);
        }
    }
}
