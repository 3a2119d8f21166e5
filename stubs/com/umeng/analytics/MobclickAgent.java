/*
 * Stand-in for the Umeng SDK's MobclickAgent (the SDK isn't served): nothing is sent; each page resume/pause and
 * event is kept on the device, one line each, in the stand-in's preferences (read back with keptEvents).
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String PREFS = "umeng_stand_in";

    public static void onResume(Context context) {
        keep(context, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        keep(context, "pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        keep(context, "event " + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        keep(context, "event " + eventId + " " + map + " " + du);
    }

    public static synchronized List<String> keptEvents(Context context) {
        String all = prefs(context).getString("events", "");
        return all.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(all.split("\n")));
    }

    private static synchronized void keep(Context context, String line) {
        Log.i("MobclickAgent", line);
        String all = prefs(context).getString("events", "");
        prefs(context).edit().putString("events", all.isEmpty() ? line : all + "\n" + line).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
