/*
 * Base for the interstitial ad sources: it declares the availability, show and load operations,
 * and gives subclasses a delayed reload for failed loads.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial

import android.app.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class InterstitialAds {
    private var reloadAdAfterErrorJob: Job? = null

    abstract fun isAdAvailable(): Boolean

    abstract fun showAd(activity: Activity)

    abstract fun requestNewAd()

    protected fun requestNewAdAgain() {
        // Cancelling the pending job first keeps at most one delayed retry per instance, so
        // repeated failures don't stack reloads. The retry fires 30 seconds after the latest
        // failure.
        reloadAdAfterErrorJob?.cancel()
        reloadAdAfterErrorJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DELAY_AFTER_FAILED_REQUEST_MS)
            Timber.d("[interstitial][ads] Loading new ad after delay")
            requestNewAd()
        }
    }

    companion object {
        private const val DELAY_AFTER_FAILED_REQUEST_MS = 30000L
    }
}
