// Stand-in for the Google Mobile Ads SDK's initialization listener, which can't be had here: what
// MobileAds.initialize calls back (the app passes a lambda).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {

    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
