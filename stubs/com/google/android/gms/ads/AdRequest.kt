// Stand-in for the Google Mobile Ads SDK's AdRequest, which can't be had here: the app only builds
// a plain one with AdRequest.Builder().build() (no targeting).
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {

        fun build() = AdRequest()
    }
}
