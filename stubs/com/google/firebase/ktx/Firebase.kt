// Stand-in for Firebase's ktx entry point (firebase-common-ktx), which can't be had here: the object
// that the Kotlin extensions Firebase.analytics and Firebase.remoteConfig hang on.
package com.google.firebase.ktx

object Firebase
