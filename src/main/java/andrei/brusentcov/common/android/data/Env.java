/*
 * Global holder for the analytics tracker, ad provider and free-version flag, plus handlers that
 * open store links for buying the PRO app or rating this one. Both link handlers try each link
 * from LinksHelpers in order and stop at the first one ActivityHelper opens.
 */
package andrei.brusentcov.common.android.data;

import andrei.brusentcov.common.android.ActivityHelper;
import andrei.brusentcov.common.android.LinksHelpers;
import andrei.brusentcov.common.android.data.admob.AdMobHolder;
import andrei.brusentcov.common.android.data.analytics.AnalyticsTrackerHolder;

import android.content.Context;
import android.view.View;

public class Env
{
	public static AnalyticsTrackerHolder AnalyticsTrackerHolder = new AnalyticsTrackerHolder();
    public static AdMobHolder AdMobHolder = new AdMobHolder();


    /**
     * A static boolean, false unless assigned.
     */
    public static boolean IsFreeVersion;

    public static View.OnClickListener BuyPROClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            BuyPRO(v.getContext());
        }
    };

    public static void BuyPRO(Context c)
    {
        String[] links = LinksHelpers.getAppLinks("com.example.hypnosissession");

        for (String link : links)
        {
            // A null result is taken as success; the event is tracked once, for the first opened
            // link, and nothing is tracked if none opens.
            if (ActivityHelper.OpenLinkSafe(link, c) == null)
            {
                AnalyticsTrackerHolder.Init(c);
                AnalyticsTrackerHolder.TrackEvent("Link", "BuyPRO");
                break;
            }
        }
    }

    public static void Rate(Context c)
    {
        // Unlike BuyPRO, the links are built from the running app's own package name.
        String appId = c.getPackageName();
        String[] links = LinksHelpers.getAppLinks(appId);

        for (String link : links)
        {
            if (ActivityHelper.OpenLinkSafe(link, c) == null)
            {
                AnalyticsTrackerHolder.Init(c);
                AnalyticsTrackerHolder.TrackEvent("Link", "Rate");
                break;
            }

        }
    }
}
