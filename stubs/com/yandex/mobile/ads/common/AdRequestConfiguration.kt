// Stand-in for the Yandex Mobile Ads SDK's AdRequestConfiguration, which can't be had here: built
// with AdRequestConfiguration.Builder(adUnitId).build(), it keeps the ad unit id to load an ad for.
package com.yandex.mobile.ads.common

class AdRequestConfiguration private constructor(val adUnitId: String) {

    override fun toString() = "AdRequestConfiguration(adUnitId=$adUnitId)"

    class Builder(private val adUnitId: String) {

        fun build() = AdRequestConfiguration(adUnitId)
    }
}
