// Stand-in for the Yandex Mobile Ads SDK's InitializationListener, which can't be had here: what
// MobileAds.initialize calls back (the app passes a lambda with no parameters).
package com.yandex.mobile.ads.common

fun interface InitializationListener {

    fun onInitializationCompleted()
}
