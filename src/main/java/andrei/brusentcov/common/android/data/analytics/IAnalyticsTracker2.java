/*
 * Declares the tracker calls: setup with a Context, then view names and category-event pairs.
 */
package andrei.brusentcov.common.android.data.analytics;

import android.content.Context;

public interface IAnalyticsTracker2 {
	public void Init(Context c);

	public void TrackView(String viewName);

	public void TrackEvent(String cathegory, String Event);
}
