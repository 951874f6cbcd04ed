/*
 * Supplies the Firebase Remote Config settings block as a reusable function, setting a one-hour
 * (3600 s) minimum fetch interval.
 */
package com.norlerio.wordoftheday.view.screen.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object MainActivityOnCreateConfigSettingsClosure : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 3600L
    }
}
