/*
 * Sets up the layout's banner ad with a fallback own-advert panel that opens the PRO purchase
 * links when tapped, and hands out AdmobInterstitial instances. With no network the fallback is
 * shown at once; otherwise a listener replaces the loading indicator with either the ad or the
 * fallback once loading succeeds or fails.
 */
package andrei.brusentcov.common.android.admob;

import andrei.brusentcov.common.android.ConnectionHelper;
import andrei.brusentcov.common.android.data.Env;
import andrei.brusentcov.common.android.data.admob.AdmobInterstitialBase;
import andrei.brusentcov.common.android.data.admob.IAdMobProvider;
import andrei.brusentcov.hypnosissession.free.R;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class AdmobProvider implements IAdMobProvider
{

    /**
     * Expects the activity's layout to contain the views theAdView, rlMyAdvert and flAdIsLoading.
     */
    @Override
    public void InitBanner(final Activity a)
    {
        // Look up the AdView as a resource.
        AdView ad = (AdView)a.findViewById(R.id.theAdView);

        // fallback banner shown on load error
        final RelativeLayout rlMyAdvert = (RelativeLayout)a.findViewById(R.id.rlMyAdvert);
        // The click handler is set before branching, so the fallback panel leads to BuyPRO
        // whenever it becomes visible.
        rlMyAdvert.setOnClickListener(Env.BuyPROClick);
        final FrameLayout flAdIsLoading = (FrameLayout)a.findViewById(R.id.flAdIsLoading);

        // Without a connection no listener is attached, so the loading indicator is hidden here
        // directly.
        if (!ConnectionHelper.isNetworkConnected(a))
        {
            rlMyAdvert.setVisibility(View.VISIBLE);
            flAdIsLoading.setVisibility(View.GONE);
        }
        else
        {
            // Initiate banner listener for fallback if doesn't receive advert
            ad.setAdListener(new AdListener()
            {

                // Both outcomes hide the loading indicator; they differ only in whether the
                // fallback panel is shown.
                @Override
                public void onReceiveAd(Ad arg0)
                {
                    // Hide my ad banner and the loading indicator
                    rlMyAdvert.setVisibility(View.GONE);
                    flAdIsLoading.setVisibility(View.GONE);
                }

                @Override
                public void onPresentScreen(Ad arg0) {
                }

                @Override
                public void onLeaveApplication(Ad arg0) {

                }

                @Override
                public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1)
                {
                    // Show my ad banner and stop showing the loading screen
                    rlMyAdvert.setVisibility(View.VISIBLE);
                    flAdIsLoading.setVisibility(View.GONE);
                }

                @Override
                public void onDismissScreen(Ad arg0) {
                }
            });
        }
    }

    @Override
    public AdmobInterstitialBase GetInterstitial(Activity a, Runnable returnFromAdvert, Runnable noAdvert) {
        // The activity is not used here; the interstitial starts loading only when its onCreate is
        // called.
        return new AdmobInterstitial(returnFromAdvert, noAdvert);
    }
}
