// Stand-in for the old AdMob SDK, which no registry serves: there is no ad network here.
package com.google.ads;

/**
 * Something that shows adverts: a banner or an interstitial.
 */
public interface Ad {
}
