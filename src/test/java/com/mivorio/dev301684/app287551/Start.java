/*
 * Drives one screen of the app from a local feed server to a printed text dump and a screenshot.
 * Order matters: the server starts first so its URL can go into the launch intent as data. The
 * activity is then built and set up. Fifty rounds each start an RssService for any service the app
 * requested and drain the main looper. Only after that is the decor view walked and drawn, so it
 * shows what the feed produced.
 */
package com.mivorio.dev301684.app287551;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (see README): launches the manifest's launcher
 * activity, or the screen named by -Dstart.screen, prints the screen's visible texts and writes
 * target/start.png. The video screen reads the feed of the stand-in in stubs/feedserver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The property holds a simple class name joined to this class's package. An unknown name
        // throws ClassNotFoundException, and a class that is no Activity fails asSubclass with
        // ClassCastException.
        final String screen = System.getProperty("start.screen", "MivorioDashboardActivity");
        final Class<? extends Activity> screenClass = Class.forName(Start.class.getPackage().getName() + "." + screen)
            .asSubclass(Activity.class);
        // Port 0 lets the system pick a free port, which feedUrl then reports.
        final FeedServer feedServer = new FeedServer(0, new File("stubs/feedserver/videos.tsv"));
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass)
            .setData(Uri.parse(feedServer.feedUrl()));
        final Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        // Fifty rounds with a 20 ms sleep each allow about one second of wall time for the
        // screen's work.
        for (int i = 0; i < 50; i++) {
            // As the host, runs the feed service that the video screen starts.
            final Intent service = shadowOf(activity.getApplication()).getNextStartedService();
            if (service != null) {
                // Each queued intent gets a fresh service instance, and the round number goes in
                // as the start id.
                Robolectric.buildService(RssService.class, service).create().startCommand(0, i);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        final View root = activity.getWindow().getDecorView();
        printTexts(root);
        final Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        feedServer.stop();
    }

    /**
     * Walks depth first, each view before its children. A view that is not VISIBLE hides its whole
     * subtree, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
