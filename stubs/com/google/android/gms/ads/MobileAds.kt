// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads), which can't be had here:
// no network, no ads. initialize(context, listener) calls the listener at once with an
// InitializationStatus for that context; setAppVolume(volume) only logs the volume.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {

    private const val TAG = "MobileAds"

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        val status = InitializationStatus(context.packageName)
        Log.i(TAG, "Initialized: $status")
        listener.onInitializationComplete(status)
    }

    @JvmStatic
    fun setAppVolume(volume: Float) {
        Log.i(TAG, "App volume: $volume")
    }
}
