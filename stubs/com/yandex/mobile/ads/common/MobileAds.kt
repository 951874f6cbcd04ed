// Stand-in for the Yandex Mobile Ads SDK's MobileAds, which can't be had here: no network, no ads.
// initialize(context, listener) logs the context's package and calls the listener at once.
package com.yandex.mobile.ads.common

import android.content.Context
import android.util.Log

object MobileAds {

    private const val TAG = "YandexMobileAds"

    @JvmStatic
    fun initialize(context: Context, initializationListener: InitializationListener) {
        Log.i(TAG, "Initialized for ${context.packageName}")
        initializationListener.onInitializationCompleted()
    }
}
