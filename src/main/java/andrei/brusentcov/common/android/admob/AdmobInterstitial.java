/*
 * Interstitial ad that starts loading when onCreate is called and is shown on demand. Closing a
 * shown ad runs the return callback; asking to show before the ad is ready runs the no-advert
 * callback instead.
 */
package andrei.brusentcov.common.android.admob;

import andrei.brusentcov.common.android.data.admob.AdmobInterstitialBase;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AdmobInterstitial  extends AdmobInterstitialBase implements AdListener
{

    public AdmobInterstitial(Runnable returnFromAdvert, Runnable noAdvert)
    {
        super(returnFromAdvert, noAdvert);
    }

    private InterstitialAd interstitial;
    /**
     * Must run before ShowAdvert, which uses the interstitial created here.
     */
    @Override
    public void onCreate(Activity a)
    {
        // Create the interstitial.
        interstitial = new InterstitialAd(a, "YOUR_ADMOB_AD_UNIT_ID");

        // Set ad listener.
        interstitial.setAdListener(this);

        // Create ad request.
        AdRequest adRequest = new AdRequest();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }
    @Override
    public void onDismissScreen(Ad ad)
    {
        // Only dismissal runs the return callback; a failed load runs nothing until ShowAdvert
        // finds the ad not ready.
        onReturnFromAdvert.run();
    }
    @Override
    public void onLeaveApplication(Ad ad)
    {}

    @Override
    public void ShowAdvert() {
        // Show the ad (if ready).
        if (interstitial.isReady())
            interstitial.show();
        else
            onNoAdvert.run();
    }
}
