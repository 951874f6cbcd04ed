// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, which can't be had here: what
// InterstitialAd.show reports to; every method is a no-op for the app to override.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {

    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdDismissedFullScreenContent() {}
}
