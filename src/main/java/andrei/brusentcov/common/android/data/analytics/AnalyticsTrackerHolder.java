/*
 * Wraps an optional analytics tracker behind the same interface and passes Init, TrackView and
 * TrackEvent on to it only after Set has supplied one. With no tracker set, every call does
 * nothing, so callers never need a null check.
 */
package andrei.brusentcov.common.android.data.analytics;

import android.content.Context;

public class AnalyticsTrackerHolder implements IAnalyticsTracker2 {

	IAnalyticsTracker2 tracker;

	public IAnalyticsTracker2 Get() {
		return tracker;
	}

	public void Set(IAnalyticsTracker2 tracker) {
		this.tracker = tracker;
	}

	public void Init(Context c) {
		if (HasObject()) {
			tracker.Init(c);
		}
	}

	public void TrackView(String viewName) {
		if (HasObject()) {
			tracker.TrackView(viewName);
		}
	}

	public boolean HasObject() {
		return tracker != null;
	}

	@Override
	public void TrackEvent(String cathegory, String Event) {
		if(HasObject()){
			tracker.TrackEvent(cathegory, Event);
		}
	}

}
