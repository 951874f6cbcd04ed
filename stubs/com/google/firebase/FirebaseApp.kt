// Stand-in for Firebase's FirebaseApp (firebase-common), which can't be had here: the app only
// calls FirebaseApp.initializeApp(context) at start. The first call makes the one FirebaseApp for
// the application's context and logs it; later calls give that same one.
package com.google.firebase

import android.content.Context
import android.util.Log

class FirebaseApp private constructor(private val applicationContext: Context) {

    override fun toString() = "FirebaseApp(${applicationContext.packageName})"

    companion object {

        private const val TAG = "FirebaseApp"

        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            instance ?: FirebaseApp(context.applicationContext ?: context).also {
                instance = it
                Log.i(TAG, "Initialized $it")
            }
        }
    }
}
