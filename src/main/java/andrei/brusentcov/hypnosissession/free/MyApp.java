/*
 * At application start, marks the build as the free version and installs the analytics tracker and
 * ad provider into the shared Env holders before any activity starts.
 */
package andrei.brusentcov.hypnosissession.free;

import andrei.brusentcov.common.android.admob.AdmobProvider;
import andrei.brusentcov.common.android.analytics.Tracker2;
import andrei.brusentcov.common.android.data.Env;

import android.app.Application;

public class MyApp extends Application{

	@Override
	public void onCreate() {
		super.onCreate();

		Env.IsFreeVersion = true;
		Env.AnalyticsTrackerHolder.Set(new Tracker2());
		Env.AdMobHolder.Set(new AdmobProvider());
	}
	
}
