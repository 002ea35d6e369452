/*
 * Base for interstitial ads, holding the two callbacks a subclass runs: one after a shown ad is
 * closed, one when no ad can be shown. onCreate prepares the ad and ShowAdvert displays it.
 */
package andrei.brusentcov.common.android.data.admob;

import android.app.Activity;

public abstract class AdmobInterstitialBase
{
    protected final Runnable onReturnFromAdvert;
    protected final Runnable onNoAdvert;

    public AdmobInterstitialBase(Runnable returnFromAdvert, Runnable noAdvert)
    {
        onReturnFromAdvert = returnFromAdvert;
        onNoAdvert = noAdvert;
    }

    public abstract void ShowAdvert();

    public abstract void onCreate(Activity a);
}
