// Stand-in for the Yandex Mobile Ads SDK's internal DisplayMetricsUtils, which can't be had here:
// getDensity(context) is the screen's density in dots per inch, from the context's display metrics.
package com.yandex.mobile.ads.impl

import android.content.Context

object DisplayMetricsUtils {

    @JvmStatic
    fun getDensity(context: Context): Int = context.resources.displayMetrics.densityDpi
}
