// Stand-in for the Yandex Mobile Ads SDK's AdRequestError, which can't be had here: why an ad
// couldn't be loaded, as a code and a description.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String) {

    override fun toString() = "AdRequestError(code=$code, description=$description)"
}
