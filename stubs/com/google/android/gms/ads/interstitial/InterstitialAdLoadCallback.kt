// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback, which can't be had here: what
// InterstitialAd.load reports to; both methods are no-ops for the app to override.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {

    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
