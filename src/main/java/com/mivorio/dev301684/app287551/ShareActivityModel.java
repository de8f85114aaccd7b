/*
 * Lists the activities that take a share intent and keeps a usage history that ranks them. One
 * model exists per history file name, cached in a static map and made under its lock. The file is
 * read once when the model is made, and written again in full after each choice. Each setIntent or
 * chooseActivity runs the HistoryWeightRanker over the activities and the history.
 */
package com.mivorio.dev301684.app287551;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities that take a share intent, ranked from the usage history kept in a file.
 * The history file holds one record a line: "package/class time weight".
 */
public final class ShareActivityModel {

    /**
     * One model per history file name. Map<String, ShareActivityModel>
     */
    static final Map models = new HashMap();

    /**
     * get passes the application context, so a cached model never holds the caller's activity.
     */
    final Context context;
    final String historyFileName;
    private final List activities = new ArrayList(); // List<RankedResolveInfo>
    private final List history = new ArrayList(); // List<ActivityUsageRecord>, oldest first
    /**
     * Runs after every change to the activities or the history.
     */
    private final RankUpdateListener ranker = new HistoryWeightRanker(this);
    private Intent intent;

    private ShareActivityModel(Context context, String historyFileName) {
        this.context = context;
        this.historyFileName = historyFileName;
        readHistory();
    }

    @SuppressWarnings("unchecked")
    public static ShareActivityModel get(Context context, String historyFileName) {
        // The lock makes concurrent callers with the same name get one model, with the file read
        // only once.
        synchronized (models) {
            ShareActivityModel model = (ShareActivityModel) models.get(historyFileName);
            if (model == null) {
                // Keyed by file name alone, so only the first caller's context is used.
                model = new ShareActivityModel(context.getApplicationContext(), historyFileName);
                models.put(historyFileName, model);
            }
            return model;
        }
    }

    @SuppressWarnings("unchecked")
    public void setIntent(Intent intent) {
        this.intent = intent;
        // Cleared even for a null intent, leaving zero activities to show.
        activities.clear();
        if (intent != null) {
            final List resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            for (int i = 0; i < resolveInfos.size(); i++) {
                activities.add(new RankedResolveInfo(this, (ResolveInfo) resolveInfos.get(i)));
            }
        }
        ranker.updateRanking(activities, history);
    }

    public int getActivityCount() {
        return activities.size();
    }

    public ResolveInfo getActivity(int index) {
        return ((RankedResolveInfo) activities.get(index)).resolveInfo;
    }

    /**
     * Returns the share intent aimed at the activity at index, or null for an index out of range.
     * The choice is added to the history, saved, and the activities are ranked again.
     */
    @SuppressWarnings("unchecked")
    public Intent chooseActivity(int index) {
        // An out-of-range index returns null and records nothing.
        if (index < 0 || index >= activities.size()) {
            return null;
        }
        final ResolveInfo resolveInfo = getActivity(index);
        final ComponentName component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        // The choice is a copy, so the stored intent keeps no component.
        final Intent choiceIntent = new Intent(intent);
        choiceIntent.setComponent(component);
        // Each choice adds one record weighted 1.0 with the current time.
        history.add(new ActivityUsageRecord(component, System.currentTimeMillis(), 1.0f));
        saveHistory();
        ranker.updateRanking(activities, history);
        return choiceIntent;
    }

    @SuppressWarnings("unchecked")
    private void readHistory() {
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(historyFileName), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // "pkg/cls 42 1.0" splits into the name, time 42 and weight 1.0.
                    final String[] fields = line.split(" ");
                    final ActivityUsageRecord record = new ActivityUsageRecord(fields[0], Long.parseLong(fields[1]), Float.parseFloat(fields[2]));
                    // A record whose name has no component can't be ranked, so it is not kept.
                    if (record.component != null) {
                        history.add(record);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException e) {
            // No history yet.
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveHistory() {
        try {
            // MODE_PRIVATE replaces the file, so it is rewritten with the whole history.
            final Writer writer = new OutputStreamWriter(context.openFileOutput(historyFileName, Context.MODE_PRIVATE), "UTF-8");
            try {
                for (int i = 0; i < history.size(); i++) {
                    final ActivityUsageRecord record = (ActivityUsageRecord) history.get(i);
                    // Writes the same three space-separated fields that readHistory parses back.
                    writer.write(record.component.flattenToString() + " " + record.time + " " + record.weight + "\n");
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
