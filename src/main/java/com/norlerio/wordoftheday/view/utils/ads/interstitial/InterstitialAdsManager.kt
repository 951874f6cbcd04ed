/*
 * Decides when an interstitial is shown, allowing at most one show per showAdIntervalSec and
 * preferring the AdMob source over the Yandex one. requestNewAd starts loading on both sources,
 * and showAdIfPossible then shows whichever has an ad ready.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class InterstitialAdsManager @Inject constructor(
    private val showAdIntervalSec: Int,
    private val admobInterstitialAds: AdmobInterstitialAds,
    private val yandexInterstitialAds: YandexInterstitialAds
) {

    private var lastShowTime = 0L
    private var isAdDisabled = false

    /**
     * Starting the clock at construction means the first ad also waits a full interval.
     */
    init {
        resetLastShowTime()
    }

    fun requestNewAd() {
        admobInterstitialAds.requestNewAd()
        yandexInterstitialAds.requestNewAd()
    }

    fun showAdIfPossible(activity: Activity) {
        val currentTime = Date().time
        // The conversion truncates: 59,999 ms elapsed gives 59. With a 60 second interval, no ad
        // is shown until the full 60,000 ms have passed.
        val diffSec = TimeUnit.SECONDS.convert(currentTime - lastShowTime, TimeUnit.MILLISECONDS)
        Timber.d("[interstitial][ads] Diff in sec = $diffSec")
        if (!isAdDisabled && diffSec >= showAdIntervalSec) {
            when {
                admobInterstitialAds.isAdAvailable() -> {
                    admobInterstitialAds.showAd(activity)
                    resetLastShowTime()
                }
                yandexInterstitialAds.isAdAvailable() -> {
                    yandexInterstitialAds.showAd(activity)
                    resetLastShowTime()
                }
                else -> Timber.d("[interstitial][ads] There is no available ad")
            }
        }
    }

    fun resetLastShowTime() {
        lastShowTime = Date().time
    }

    /**
     * Only blocks showing; requestNewAd still loads ads on both sources.
     */
    fun setAdDisabled(adDisabled: Boolean) {
        isAdDisabled = adDisabled
    }
}
