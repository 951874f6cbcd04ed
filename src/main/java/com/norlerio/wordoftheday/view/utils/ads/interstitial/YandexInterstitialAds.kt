/*
 * Loads and shows a Yandex interstitial through the InterstitialAds contract. A single loader
 * built at construction sends results to a listener, which stores the loaded ad or schedules the
 * base class's delayed retry. requestNewAd only asks that loader to load. showAd attaches an event
 * listener to the stored ad before showing it. Dismissal clears the ad and starts the next load,
 * so each shown ad is followed by a fresh request.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity
import android.content.Context

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import timber.log.Timber

class YandexInterstitialAds(
    context: Context,
    private val interstitialUnitId: String
) : InterstitialAds() {

    private var interstitialAdLoader: InterstitialAdLoader? = null
    /**
     * Set only by the load listener, and cleared on load failure or dismissal. isAdAvailable
     * reports whether it is set.
     */
    private var interstitialAd: InterstitialAd? = null

    init {
        interstitialAdLoader = InterstitialAdLoader(context).apply {
            setAdLoadListener(object : InterstitialAdLoadListener {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.d("[interstitial][ads][yandex] onAdLoaded")
                    // The qualifier is needed because the callback parameter has the same name and
                    // would otherwise shadow the field.
                    this@YandexInterstitialAds.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    Timber.d("[interstitial][ads][yandex] onAdFailedToLoad $adRequestError")
                    // Unlike the AdMob source, every load failure here is retried after the base
                    // class delay.
                    interstitialAd = null
                    requestNewAdAgain()
                }
            })
        }
    }

    override fun isAdAvailable() = interstitialAd != null

    override fun showAd(activity: Activity) {
        interstitialAd?.let {
            // The listener is attached at show time, and the ad stays available until it is
            // dismissed, not when it starts showing.
            it.setAdEventListener(object : InterstitialAdEventListener {
                override fun onAdShown() {
                    Timber.d("[interstitial][ads][yandex] onAdShown")
                }

                override fun onAdFailedToShow(adError: AdError) {
                }

                override fun onAdDismissed() {
                    Timber.d("[interstitial][ads][yandex] onAdDismissed")
                    // Detaches the listener before dropping the reference, then reloads so another
                    // ad is ready for the next showAdIfPossible.
                    this@YandexInterstitialAds.interstitialAd?.setAdEventListener(null)
                    this@YandexInterstitialAds.interstitialAd = null
                    requestNewAd()
                }

                override fun onAdClicked() {
                    Timber.d("[interstitial][ads][yandex] onAdClicked")
                }

                override fun onAdImpression(impressionData: ImpressionData?) {
                    Timber.d("[interstitial][ads][yandex] onImpression $impressionData")
                }
            })
            it.show(activity)
        } ?: Timber.d("[interstitial][ads][yandex] The interstitial ad wasn't ready yet.")
    }

    override fun requestNewAd() {
        val adRequestConfiguration = AdRequestConfiguration.Builder(interstitialUnitId).build()
        interstitialAdLoader?.loadAd(adRequestConfiguration)
    }
}
