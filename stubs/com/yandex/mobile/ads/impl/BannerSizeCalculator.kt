// Stand-in for the Yandex Mobile Ads SDK's internal BannerSizeCalculator, which can't be had here:
// the interface the app's BannerHeightCalculator implements.
package com.yandex.mobile.ads.impl

import android.content.Context

interface BannerSizeCalculator {

    fun calculateHeight(context: Context, width: Int): Int
}
