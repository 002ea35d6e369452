/*
 * Sends screen views and events to Google Analytics through EasyTracker, dispatching each hit
 * immediately. Every call catches any Throwable, so an analytics failure never reaches the caller.
 */
package andrei.brusentcov.common.android.analytics;

import andrei.brusentcov.common.android.data.analytics.IAnalyticsTracker2;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

public class Tracker2 implements IAnalyticsTracker2 {
    @Override
    public void Init(Context c)
    {
        try
        {
            // Uses the application context, which lives as long as the process, rather than the
            // passed context.
            EasyTracker.getInstance().setContext(c.getApplicationContext());
        }
        catch (Throwable e)
        {

        }

    }

    @Override
    public void TrackView(String ViewName)
    {
            try
            {
                EasyTracker.getTracker().sendView(ViewName);
                
                EasyTracker.getInstance().dispatch();
            }
            catch (Throwable e)
            {

            }
	}
	
	@Override
	public void TrackEvent(String cathegory, String event) {
		try
        {
            // The category argument fills the action slot and event fills the label, under the
            // fixed category "Global" with value 1.
            EasyTracker.getTracker().sendEvent("Global", cathegory, event, 1L);

            EasyTracker.getInstance().dispatch();
        }
        catch (Throwable e)
        {

        }
	}
}
