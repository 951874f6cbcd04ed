// Stand-in for Yandex Metrica (AppMetrica), which can't be had here: nothing is sent anywhere.
// activate(context, config) and enableActivityAutoTracking(application) keep what they were last
// given, readable as activatedContext, activatedConfig and autoTrackedApplication, and log it.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

object YandexMetrica {

    private const val TAG = "YandexMetrica"

    @Volatile
    var activatedContext: Context? = null
        private set

    @Volatile
    var activatedConfig: YandexMetricaConfig? = null
        private set

    @Volatile
    var autoTrackedApplication: Application? = null
        private set

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        activatedContext = context
        activatedConfig = config
        Log.i(TAG, "Activated for ${context.packageName} with $config")
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        autoTrackedApplication = application
        Log.i(TAG, "Activity auto tracking enabled for ${application.packageName}")
    }
}
