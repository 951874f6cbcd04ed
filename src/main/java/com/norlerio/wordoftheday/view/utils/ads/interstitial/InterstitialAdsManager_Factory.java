/*
 * Supplies InterstitialAdsManager objects to Dagger. The three providers are stored at
 * construction, and each get() call reads one value from each of them and passes the three values
 * to the manager's constructor through newInstance. The static create wraps the providers, and
 * newInstance builds a manager from values the caller already has.
 */
package com.norlerio.wordoftheday.view.utils.ads.interstitial;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialAdsManager_Factory implements Factory<InterstitialAdsManager> {
  private final Provider<Integer> showAdIntervalSecProvider;

  private final Provider<AdmobInterstitialAds> admobInterstitialAdsProvider;

  private final Provider<YandexInterstitialAds> yandexInterstitialAdsProvider;

  public InterstitialAdsManager_Factory(Provider<Integer> showAdIntervalSecProvider,
      Provider<AdmobInterstitialAds> admobInterstitialAdsProvider,
      Provider<YandexInterstitialAds> yandexInterstitialAdsProvider) {
    this.showAdIntervalSecProvider = showAdIntervalSecProvider;
    this.admobInterstitialAdsProvider = admobInterstitialAdsProvider;
    this.yandexInterstitialAdsProvider = yandexInterstitialAdsProvider;
  }

  @Override
  public InterstitialAdsManager get() {
    // The Integer from the first provider is unboxed to int here, so a null would throw
    // NullPointerException. No manager is cached, so each call builds a new one.
    return newInstance(showAdIntervalSecProvider.get(), admobInterstitialAdsProvider.get(), yandexInterstitialAdsProvider.get());
  }

  public static InterstitialAdsManager_Factory create(
      Provider<Integer> showAdIntervalSecProvider,
      Provider<AdmobInterstitialAds> admobInterstitialAdsProvider,
      Provider<YandexInterstitialAds> yandexInterstitialAdsProvider) {
    return new InterstitialAdsManager_Factory(showAdIntervalSecProvider, admobInterstitialAdsProvider, yandexInterstitialAdsProvider);
  }

  public static InterstitialAdsManager newInstance(int showAdIntervalSec,
      AdmobInterstitialAds admobInterstitialAds, YandexInterstitialAds yandexInterstitialAds) {
    return new InterstitialAdsManager(showAdIntervalSec, admobInterstitialAds, yandexInterstitialAds);
  }
}
