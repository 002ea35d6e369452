// Stand-in for the old Google Analytics SDK, which no registry serves: there is no analytics
// server here, so dispatch writes the queued hits to the Android log.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
	}

	/**
	 * Sends the queued hits and empties the queue.
	 */
	public void dispatch() {
		for (String hit : tracker.takeHits())
			Log.i("EasyTracker", hit);
	}
}
