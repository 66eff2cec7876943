/*
 * Static logging calls for the MRAID code at five levels (v, d, e, i, w), each with an untagged
 * form and a tagged form.
 */
package com.solsatra.glads.mraid.internal;

/**
 * This class should be used internally for logging.
 */
public class MRAIDLog {

	private static final String TAG = "MRAID";

	public static void v(String msg) {
	}
	
	public static void v(String tag, String msg) {

		// The tagged forms build the message as "[tag] msg". For example, tag "View" and msg
		// "ready" give "[View] ready".
		msg = "[" + tag + "] " + msg;
	}

	public static void d(String msg) {
	}
	
	public static void d(String tag, String msg) {
		msg = "[" + tag + "] " + msg;
	}

	
	public static void e(String msg) {
	}

	public static void e(String tag, String msg) {
		msg = "[" + tag + "] " + msg;
	}

	
	public static void i(String msg){
	}

	public static void i(String tag, String msg){
		msg = "[" + tag + "] " + msg;
	}
	
	
	public static void w(String msg){
	}

	public static void w(String tag, String msg){
		msg = "[" + tag + "] " + msg;
	}
}
