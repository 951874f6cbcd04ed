/*
 * Sets up the process-wide services when the application starts: crash logging, Firebase, two ad
 * SDKs, storages, the word data source, the interstitial ad and rate-us managers, a session and
 * analytics. onCreate builds each object once and keeps it in a lateinit field. The companion
 * getters reach those fields from any Context through its applicationContext cast to App. Objects
 * must be created in dependency order, because some constructors, such as DbDataSource, look up
 * others through these getters.
 */
package com.norlerio.wordoftheday.application

import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlerio.wordoftheday.data.Session
import com.norlerio.wordoftheday.data.datasource.DataSource
import com.norlerio.wordoftheday.data.datasource.db.DbDataSource
import com.norlerio.wordoftheday.data.storage.SettingsStorage
import com.norlerio.wordoftheday.data.storage.Storage
import com.norlerio.wordoftheday.data.storage.preferences.PreferencesSettingsStorage
import com.norlerio.wordoftheday.data.storage.preferences.PreferencesStorage
import com.norlerio.wordoftheday.view.utils.CrashReportingTree
import com.norlerio.wordoftheday.view.utils.RateUsManager
import com.norlerio.wordoftheday.view.utils.ads.interstitial.AdmobInterstitialAds
import com.norlerio.wordoftheday.view.utils.ads.interstitial.InterstitialAdsManager
import com.norlerio.wordoftheday.view.utils.ads.interstitial.YandexInterstitialAds
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import timber.log.Timber
import java.util.Date

class App : MultiDexApplication() {

    private lateinit var storage: Storage
    private lateinit var settingsStorage: SettingsStorage
    private lateinit var dataSource: DataSource
    private lateinit var interstitialAdsManager: InterstitialAdsManager
    private lateinit var rateUsManager: RateUsManager
    private lateinit var session: Session

    override fun onCreate() {
        super.onCreate()

        // Planted before the SDK setup below so that later Timber calls, such as the ad init
        // callbacks, go through CrashReportingTree.
        Timber.plant(CrashReportingTree())

        // Each non-main process needs its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check; the
            // main process is named after the package and keeps the default directory.
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }

        FirebaseApp.initializeApp(this)
        // Crashlytics collection is forced on at runtime, after FirebaseApp has been initialized
        // above.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Both ad SDK init callbacks only log, and nothing here waits for them before the ad
        // objects below are created.
        MobileAds.initialize(this) {
            Timber.d("[ads][admob] Admob ads SDK initialized")
        }
        // An app volume of 0 mutes ad audio.
        MobileAds.setAppVolume(0f)

        com.yandex.mobile.ads.common.MobileAds.initialize(this) {
            Timber.d("[ads][yandex] Yandex ads SDK initialized")
        }

        // Storage must be assigned before DbDataSource is built, because that constructor calls
        // App.getStorage, which would throw on an unset lateinit field.
        storage = PreferencesStorage(this)
        settingsStorage = PreferencesSettingsStorage(this)
        dataSource = DbDataSource(this)
        val admobInterstitialAds = AdmobInterstitialAds(
            context = this,
            admobInterstitialUnitId = Config.AdsConfig.ADMOB_INTERSTITIAL_UNIT_ID
        )
        val yandexInterstitialAds = YandexInterstitialAds(
            context = this,
            interstitialUnitId = Config.AdsConfig.YANDEX_INTERSTITIAL_UNIT_ID
        )
        // Both ad providers go to one manager, along with the 30-second interval from Config.
        interstitialAdsManager = InterstitialAdsManager(
            showAdIntervalSec = Config.AdsConfig.SHOW_INTERSTITIAL_AD_INTERVAL_IN_SEC,
            admobInterstitialAds = admobInterstitialAds,
            yandexInterstitialAds = yandexInterstitialAds
        )
        // Shares the storage above and uses thresholds of 10 launches and 5 days. The launch
        // counter is bumped once per onCreate, which runs once per process start.
        rateUsManager = RateUsManager(
            storage = storage,
            params = RateUsManager.Params(
                launchesUntilOffer = Config.RateUsConfig.LAUNCHES_UNTIL_OFFER,
                daysUntilOffer = Config.RateUsConfig.DAYS_UNTIL_OFFER
            )
        )
        rateUsManager.incLaunchesCount()
        // Holds the time of this process start and is not refreshed here.
        session = Session(currentDate = Date())

        YandexMetrica.activate(
            applicationContext,
            YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        )
        YandexMetrica.enableActivityAutoTracking(this)
    }

    companion object {

        /**
         * Each getter throws if it is called before onCreate has assigned its field.
         */
        fun getStorage(context: Context): Storage = context.application.storage

        fun getSettingsStorage(context: Context): SettingsStorage = context.application.settingsStorage

        fun getDataSource(context: Context): DataSource = context.application.dataSource

        fun getInterstitialAdsManager(context: Context): InterstitialAdsManager = context.application.interstitialAdsManager

        fun getRateUsManager(context: Context): RateUsManager = context.application.rateUsManager

        fun getSession(context: Context): Session = context.application.session

        /**
         * Fails with ClassCastException if the context's applicationContext is not this App.
         */
        private val Context.application: App
            get() = applicationContext as App
    }
}
