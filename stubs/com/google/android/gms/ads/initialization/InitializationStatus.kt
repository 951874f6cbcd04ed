// Stand-in for the Google Mobile Ads SDK's InitializationStatus, which can't be had here: what
// MobileAds.initialize hands its listener, naming the package it was initialized for.
package com.google.android.gms.ads.initialization

class InitializationStatus internal constructor(private val packageName: String) {

    override fun toString() = "InitializationStatus($packageName)"
}
