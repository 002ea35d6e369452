// Stand-in for the old Google Analytics SDK, which no registry serves: hits are queued until
// EasyTracker.dispatch.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	private final List<String> hits = new ArrayList<String>();

	public synchronized void sendView(String screenName) {
		hits.add("view " + screenName);
	}

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	synchronized List<String> takeHits() {
		List<String> result = new ArrayList<String>(hits);
		hits.clear();
		return result;
	}
}
