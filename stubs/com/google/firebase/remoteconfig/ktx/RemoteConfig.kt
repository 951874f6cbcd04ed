// Stand-in for Firebase Remote Config's Kotlin extensions (firebase-config-ktx), which can't be had
// here: Firebase.remoteConfig gives the one FirebaseRemoteConfig, and remoteConfigSettings { ... }
// builds settings from what the block sets on a FirebaseRemoteConfigSettings.Builder.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
