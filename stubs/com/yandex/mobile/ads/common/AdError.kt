// Stand-in for the Yandex Mobile Ads SDK's AdError, which can't be had here: why an ad couldn't be
// shown, as a description.
package com.yandex.mobile.ads.common

class AdError(val description: String) {

    override fun toString() = "AdError(description=$description)"
}
