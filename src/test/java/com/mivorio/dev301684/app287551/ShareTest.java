/*
 * Robolectric tests for the share menu's model: the targets that resolve a text send intent, the
 * ranking built from the history of choices, and the history file that stores it. Helpers register
 * fake resolvers with the shadow package manager and build models over the default history file.
 * share drives a real viewer's share submenu and returns the intent it started.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.Window;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Application app;
    /**
     * Every fake target is registered for this intent, and every model is bound to it.
     */
    private final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");

    @Before
    public void setUp() {
        // The static models collection is cleared so that a model built in an earlier test is not
        // reused.
        ShareActivityModel.models.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a resolve entry for package pkg whose activity class is pkg.Send, the component that
     * use() and the history records refer to.
     */
    private static ResolveInfo target(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        return info;
    }

    private ShareActivityModel model(String... pkgs) {
        for (String pkg : pkgs) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, target(pkg, pkg));
        }
        // Targets are registered before the model is fetched and given the intent.
        ShareActivityModel model = ShareActivityModel.get(app, ShareActionProvider.DEFAULT_HISTORY_FILE_NAME);
        model.setIntent(send);
        return model;
    }

    private static ActivityUsageRecord use(String pkg) {
        // A history record for pkg's target with weight 1, its component written as package/class
        // just as in the history file.
        return new ActivityUsageRecord(pkg + "/" + pkg + ".Send", 0, 1f);
    }

    @Test
    public void sharingFromTheViewerLaunchesTheChoiceAndRanksItFirst() {
        model("a", "b");
        // Choosing item 1 sends through b. The subject is the first photo's title, because the
        // viewer opens on the first photo.
        Intent sent = share(1);
        assertEquals("b.Send", sent.getComponent().getClassName());
        assertEquals(app.getResources().getStringArray(R.array.Gallery26328_photo_titles)[0], sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // That choice is recorded, so b now ranks first at index 0.
        assertEquals("b", share(0).getComponent().getPackageName());
        // A fresh model reads the history back from its file.
        ShareActivityModel.models.clear();
        assertEquals("b", share(0).getComponent().getPackageName());
    }

    /** Opens the share submenu of a new viewer and chooses its item at index. */
    private Intent share(int index) {
        Gallery26328_Content viewer = Robolectric.buildActivity(Gallery26328_Content.class).setup().get();
        // The first call opens the share submenu; the second picks the item whose id equals index.
        viewer.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.share, 0);
        viewer.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, index, 0);
        return shadowOf(viewer).getNextStartedActivity();
    }

    @Test
    public void rankerDecaysOlderUsesAndWeighsOnlyTheLastCandidateOfAPackage() {
        // The name serves only to give this test a model of its own.
        ShareActivityModel model = ShareActivityModel.get(app, "ranker");
        RankedResolveInfo a = new RankedResolveInfo(model, target("a", "A"));
        RankedResolveInfo b1 = new RankedResolveInfo(model, target("b", "B1"));
        RankedResolveInfo b2 = new RankedResolveInfo(model, target("b", "B2"));
        List targets = new ArrayList(Arrays.asList(b1, b2, a));
        // Oldest first; "x" matches no candidate, so it does not decay the newer ones.
        new HistoryWeightRanker(model).updateRanking(targets, Arrays.asList(use("a"), use("b"), use("a"), use("x")));
        // Going back from the newest matching use, each step multiplies by 0.95: the last a scores
        // 1, b 0.95 and the first a 0.9025, so a totals 1.9025.
        assertSame(a, targets.get(0));
        assertEquals(1f + 0.9025f, a.weight, 1e-5f);
        assertSame(b2, targets.get(1));
        assertEquals(0.95f, b2.weight, 1e-5f);
        // b's weight goes only to the last b candidate, so b1 keeps 0 and sorts last.
        assertSame(b1, targets.get(2));
        assertEquals(0f, b1.weight, 0f);
    }

    @Test
    public void rankedResolveInfoSortsHighestWeightFirstAndEqualsByWeight() {
        ShareActivityModel model = ShareActivityModel.get(app, "order");
        RankedResolveInfo one = new RankedResolveInfo(model, target("a", "A"));
        RankedResolveInfo two = new RankedResolveInfo(model, target("b", "B"));
        RankedResolveInfo zero = new RankedResolveInfo(model, target("c", "C"));
        one.weight = 1f;
        two.weight = 2f;
        List list = new ArrayList(Arrays.asList(one, zero, two));
        // Sorting puts the highest weight first.
        Collections.sort(list);
        assertEquals(Arrays.asList(two, one, zero), list);
        // Equality and hashCode follow the weight alone, so two different targets that both weigh
        // 2 are equal.
        zero.weight = 2f;
        assertEquals(two, zero);
        assertEquals(two.hashCode(), zero.hashCode());
    }

    @Test
    public void historyRecordWithoutComponentIsNotReadBack() throws Exception {
        // The history file is written before the model first reads it.
        FileOutputStream out = app.openFileOutput(ShareActionProvider.DEFAULT_HISTORY_FILE_NAME, 0);
        // A line without a package/class component is skipped, while b's record ranks b first.
        out.write("nocomponent 5 1.0\nb/b.Send 6 1.0\n".getBytes("UTF-8"));
        out.close();
        ShareActivityModel model = model("a", "b");
        assertEquals("b", model.getActivity(0).activityInfo.packageName);
    }

    @Test
    public void choosingAnIndexOutOfRangeReturnsNullAndKeepsNoHistory() {
        ShareActivityModel model = model("a");
        // An index past the end and a negative one both return null, and no history file is
        // created.
        assertNull(model.chooseActivity(1));
        assertNull(model.chooseActivity(-1));
        assertFalse(app.getFileStreamPath(ShareActionProvider.DEFAULT_HISTORY_FILE_NAME).exists());
    }
}
