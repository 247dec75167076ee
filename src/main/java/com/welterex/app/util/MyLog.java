/*
 * Wraps android.util.Log so that messages are written only while the static debug flag is true.
 * The message-with-exception overload logs at error level, and the others log at info.
 */
package com.welterex.app.util;

import android.util.Log;

public final class MyLog {

	/**
	 * Defaults to false, so every overload stays silent until this is set to true.
	 */
	public static boolean debug = false;

	public static final String TAG = "WelteRex";

	public static synchronized void log(String msg) {
		if (debug && msg != null) {
			Log.i(TAG, msg);
		}
	}

	public static synchronized void log(String msg, Exception e) {
		if (debug && msg != null) {
			Log.e(TAG, msg, e);
		}
	}

	/**
	 * Here the first argument is the tag, and only msg is null-checked.
	 */
	public static synchronized void log(String tag, String msg) {
		if (debug && msg != null) {
			Log.i(tag, msg);
		}
	}

	public static synchronized void log(Throwable e) {
		if (e != null && debug) {
			Log.i(TAG, "Error", e);
		}
	}

	/**
	 * For an Exception argument, Java chooses this overload over the Throwable one; both behave
	 * the same way.
	 */
	public static synchronized void log(Exception e) {
		if (e != null && debug) {
			Log.i(TAG, "Error", e);
		}
	}
}
