/*
 * Optional IAdMobProvider slot: calls are forwarded only after a provider has been Set, so callers
 * can use it unconditionally. Without one, InitBanner does nothing and GetInterstitial returns
 * null.
 */
package andrei.brusentcov.common.android.data.admob;

import android.app.Activity;

public class AdMobHolder implements IAdMobProvider
{
    IAdMobProvider adMobProvider;

    @Override
    public void InitBanner(Activity a) {
        if (HasObject())
            adMobProvider.InitBanner(a);
    }

    @Override
    public AdmobInterstitialBase GetInterstitial(Activity a, Runnable returnFromAdvert, Runnable noAdvert) {
        return HasObject() ? adMobProvider.GetInterstitial(a, returnFromAdvert, noAdvert) : null;
    }

    public IAdMobProvider Get()
    {
        return adMobProvider;
    }

    public void Set(IAdMobProvider adMobProvider)
    {
        this.adMobProvider = adMobProvider;
    }

    public boolean HasObject()
    {
        return adMobProvider != null;
    }
}
