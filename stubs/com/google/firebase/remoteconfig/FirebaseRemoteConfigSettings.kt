// Stand-in for Firebase Remote Config's settings, which can't be had here: the Builder's settable
// minimumFetchIntervalInSeconds (12 hours unless set) is what build() puts in the settings.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    override fun toString() =
        "FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds=$minimumFetchIntervalInSeconds)"

    class Builder {

        var minimumFetchIntervalInSeconds: Long = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
            set(value) {
                require(value >= 0) { "The minimum fetch interval can't be negative: $value" }
                field = value
            }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    private companion object {

        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60L
    }
}
