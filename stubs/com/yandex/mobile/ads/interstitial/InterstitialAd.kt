// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd, which can't be had here: no ad is drawn.
// show(activity) reports onAdShown, onAdImpression and onAdDismissed, in that order, to the event
// listener set at each moment; the impression's raw data is JSON naming the ad unit id and the
// activity. An ad shows once: a second show reports onAdFailedToShow instead.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.util.Log
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

class InterstitialAd internal constructor(private val adUnitId: String) {

    @Volatile
    private var eventListener: InterstitialAdEventListener? = null

    private var shown = false

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        eventListener = listener
    }

    fun show(activity: Activity) {
        if (shown) {
            Log.w(TAG, "Ad for $adUnitId already shown")
            eventListener?.onAdFailedToShow(AdError("The ad for $adUnitId has already been shown"))
            return
        }
        shown = true
        val rawData = JSONObject()
            .put("adUnitId", adUnitId)
            .put("activity", activity.javaClass.name)
            .toString()
        val impression = object : ImpressionData {
            override fun getRawData() = rawData
            override fun toString() = "ImpressionData($rawData)"
        }
        Log.i(TAG, "Showing ad for $adUnitId in ${activity.javaClass.name}")
        eventListener?.onAdShown()
        eventListener?.onAdImpression(impression)
        Log.i(TAG, "Ad for $adUnitId dismissed")
        eventListener?.onAdDismissed()
    }

    private companion object {

        const val TAG = "YandexInterstitialAd"
    }
}
