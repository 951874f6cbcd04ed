// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which can't be had here: no network, no ad
// is drawn. InterstitialAd.load(context, adUnitId, request, callback) answers later, on the main
// looper: onAdLoaded with an ad for that unit id, or onAdFailedToLoad (code 1, invalid request) when
// the unit id is blank. show(activity) reports onAdShowedFullScreenContent then
// onAdDismissedFullScreenContent to fullScreenContentCallback; an ad shows once, and a second show
// reports onAdFailedToShowFullScreenContent (code 0) instead.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            Log.w(TAG, "Ad for $adUnitId already shown")
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                AdError(ERROR_CODE_AD_REUSED, "The ad for $adUnitId has already been shown.")
            )
            return
        }
        shown = true
        Log.i(TAG, "Showing ad for $adUnitId in ${activity.javaClass.name}")
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Log.i(TAG, "Ad for $adUnitId dismissed")
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {

        private const val TAG = "InterstitialAd"
        private const val ERROR_CODE_INVALID_REQUEST = 1
        private const val ERROR_CODE_AD_REUSED = 0

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Log.i(TAG, "Loading ad for '$adUnitId' in ${context.packageName}")
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) {
                    Log.w(TAG, "No ad: blank ad unit id")
                    loadCallback.onAdFailedToLoad(
                        LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: blank ad unit id '$adUnitId'.")
                    )
                } else {
                    Log.i(TAG, "Loaded ad for $adUnitId")
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}
