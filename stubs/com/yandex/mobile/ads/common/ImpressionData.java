// Stand-in for the Yandex Mobile Ads SDK's ImpressionData, which can't be had here: what an ad's
// impression reports, as raw JSON text. Written in Java so that Kotlin callers may read it both as
// getRawData() and as rawData.
package com.yandex.mobile.ads.common;

public interface ImpressionData {

    String getRawData();
}
