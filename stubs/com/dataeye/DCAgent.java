/*
 * Stand-in for the DataEye analytics SDK, which no registry serves: it sends nothing and
 * logs each call with its arguments through android.util.Log, under the tag DCAgent.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

    private static final String TAG = "DCAgent";

    public static void setReportMode(int mode) {
        Log.i(TAG, "setReportMode " + mode);
    }

    public static void initConfig(Context context, String appId, String channel) {
        Log.i(TAG, "initConfig " + context + " " + appId + " " + channel);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context);
    }

    public static void onKillProcessOrExit() {
        Log.i(TAG, "onKillProcessOrExit");
    }
}
