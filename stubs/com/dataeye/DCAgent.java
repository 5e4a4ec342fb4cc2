// Stand-in for the DataEye statistics service: it logs what it is told.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
	private static final String TAG = "DCAgent";

	public static void setReportMode(int mode) {
		Log.i(TAG, "reportMode=" + mode);
	}

	public static void initConfig(Context context, String appId, String channel) {
		Log.i(TAG, "initConfig appId=" + appId + " channel=" + channel);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
