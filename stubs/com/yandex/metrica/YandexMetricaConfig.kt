// Stand-in for Yandex Metrica's (AppMetrica's) YandexMetricaConfig, which can't be had here: built
// with YandexMetricaConfig.newConfigBuilder(apiKey).build(), it keeps the API key.
package com.yandex.metrica

class YandexMetricaConfig private constructor(val apiKey: String) {

    override fun toString() = "YandexMetricaConfig(apiKey=$apiKey)"

    class Builder internal constructor(private val apiKey: String) {

        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {

        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
