// Stand-in for the Google Mobile Ads SDK's LoadAdError, which can't be had here: the AdError that
// InterstitialAd.load reports when an ad can't be loaded.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
