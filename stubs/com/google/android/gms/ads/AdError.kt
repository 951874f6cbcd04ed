// Stand-in for the Google Mobile Ads SDK's AdError, which can't be had here: an error's code and
// message.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {

    override fun toString() = "${javaClass.simpleName}(code=$code, message=$message)"
}
