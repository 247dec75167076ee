package com.welterex.app.util;

import android.util.Log;

public final class MyLog {

	/**
	 * Every overload prints nothing unless this is true; it starts false.
	 */
	public static boolean debug = false;

	public static final String TAG = "WelteRex";

	public static synchronized void log(String msg) {
		if (debug && msg != null) {
			Log.i(TAG, msg);
		}
	}

	public static synchronized void log(String msg, Exception p) {
		if (debug && msg != null) {
			Log.e(TAG, msg, p);
		}
	}

	/**
	 * Here msg1 is the tag, and only msg2 is null-checked.
	 */
	public static synchronized void log(String msg1, String msg2) {
		if (debug && msg2 != null) {
			Log.i(msg1, msg2);
		}
	}

	public static synchronized void log(Throwable e) {
		if (e != null && debug) {
			Log.i(TAG, "Error", e);
		}
	}

	public static synchronized void log(Exception e) {
		if (e != null && debug) {
			Log.i(TAG, "Error", e);
		}
	}
}
