/*
 * Loads and shows an AdMob interstitial through the InterstitialAds contract, holding at most one
 * loaded ad at a time. requestNewAd starts a load whose callback stores the ad, and isAdAvailable
 * and showAd read that stored ad. Once the ad starts showing, the field is cleared and the next
 * load begins. Failed loads go to the base class's delayed retry, except for one error combination
 * where loading stops.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import timber.log.Timber

class AdmobInterstitialAds(
    private val context: Context,
    private val admobInterstitialUnitId: String
) : InterstitialAds() {

    /**
     * Null until a load succeeds, and null again from the moment an ad starts showing. Only the
     * load callbacks write it.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isAdAvailable() = interstitialAd != null

    override fun showAd(activity: Activity) {
        interstitialAd?.let {
            it.show(activity)
        } ?: Timber.d("[interstitial][ads][admob] The interstitial ad isn't ready yet")
    }

    override fun requestNewAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            admobInterstitialUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d("[interstitial][ads][admob] onAdLoaded")
                    // The full-screen callback is attached before the ad is stored. So any ad that
                    // isAdAvailable reports already clears itself and triggers a reload when
                    // shown.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Timber.d("[interstitial][ads][admob] Ad was dismissed")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Timber.d("[interstitial][ads][admob] Ad failed to show")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Timber.d("[interstitial][ads][admob] Ad showed fullscreen content")
                            // Cleared on show rather than on dismissal, so the same ad can't be
                            // shown twice and the next ad can load while this one is on screen.
                            interstitialAd = null
                            requestNewAd()
                        }
                    }
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    Timber.d("[interstitial][ads][admob] onAdFailedToLoad - ${e.message}")
                    interstitialAd = null
                    // Only error code 3 with exactly this message ends the load cycle. Any other
                    // failure schedules a retry after the base class delay.
                    if (e.code == 3 && e.message == "No ad config.") {
                        Timber.d("[interstitial][ads][admob] Stopping loading new ad, it seems admob doesn't support this device")
                    } else {
                        requestNewAdAgain()
                    }
                }
            }
        )
    }
}
