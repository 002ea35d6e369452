/*
 * Ad source that sets up the banner in an activity's layout and creates interstitials bound to the
 * given callbacks.
 */
package andrei.brusentcov.common.android.data.admob;

import android.app.Activity;

public interface IAdMobProvider
{
    void InitBanner(Activity a);

    AdmobInterstitialBase GetInterstitial(Activity a, Runnable returnFromAdvert, Runnable noAdvert);
}
