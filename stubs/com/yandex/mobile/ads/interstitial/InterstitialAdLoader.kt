// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdLoader, which can't be had here: no network.
// loadAd(configuration) answers later, on the main looper, to the load listener set at that time:
// onAdLoaded with an InterstitialAd for the configuration's ad unit id, or onAdFailedToLoad (code 1)
// when that id is blank.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class InterstitialAdLoader(context: Context) {

    private val packageName: String = context.packageName

    @Volatile
    private var loadListener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        loadListener = listener
    }

    fun loadAd(adRequestConfiguration: AdRequestConfiguration) {
        val adUnitId = adRequestConfiguration.adUnitId
        Log.i(TAG, "Loading ad for '$adUnitId' in $packageName")
        Handler(Looper.getMainLooper()).post {
            val listener = loadListener
            if (adUnitId.isBlank()) {
                Log.w(TAG, "No ad: blank ad unit id")
                listener?.onAdFailedToLoad(AdRequestError(ERROR_CODE_INVALID_REQUEST, "Invalid request: blank ad unit id '$adUnitId'"))
            } else {
                Log.i(TAG, "Loaded ad for $adUnitId")
                listener?.onAdLoaded(InterstitialAd(adUnitId))
            }
        }
    }

    private companion object {

        const val TAG = "YandexInterstitialAd"
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
