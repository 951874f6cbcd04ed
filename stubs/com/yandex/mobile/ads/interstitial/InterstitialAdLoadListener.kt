// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdLoadListener, which can't be had here: what
// InterstitialAdLoader.loadAd reports to.
package com.yandex.mobile.ads.interstitial

import com.yandex.mobile.ads.common.AdRequestError

interface InterstitialAdLoadListener {

    fun onAdLoaded(interstitialAd: InterstitialAd)

    fun onAdFailedToLoad(adRequestError: AdRequestError)
}
