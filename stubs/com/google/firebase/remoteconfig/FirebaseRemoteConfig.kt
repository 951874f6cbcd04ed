// Stand-in for Firebase Remote Config, which can't be had here. Its "server" is a local file:
//
//   The system property `wordoftheday.remoteconfig` names the path (absolute, or relative to the
//   working directory) of a file holding one JSON object whose keys are the config keys and whose
//   values are their string values, e.g. -Dwordoftheday.remoteconfig=stubs/remote-config.json
//   (stubs/remote-config.json is the one the project ships). A value that isn't a JSON string is
//   taken as its JSON text.
//
// fetchAndActivate() reads and parses that file each time it is called and makes its values the
// active ones. Its Task (play-services-tasks) succeeds with true when that changed the active values
// (false when they were already active), and fails with the exception when the property is unset or
// the file can't be read or parsed, leaving the active values as they were. getString(key) gives the
// active value, or "" for a key that isn't held. The minimum fetch interval is kept (configSettings)
// but not enforced. The one instance (Firebase.remoteConfig) lives for the whole process.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private var activeValues: Map<String, String> = emptyMap()

    /** The settings last given to setConfigSettingsAsync (the defaults before that). */
    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        Log.i(TAG, "Settings: $settings")
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            fetch()
        } catch (e: Exception) {
            Log.w(TAG, "Fetch failed", e)
            return Tasks.forException(e)
        }
        val changed = synchronized(lock) {
            (fetched != activeValues).also { activeValues = fetched }
        }
        Log.i(TAG, "Fetched ${fetched.size} value(s), ${if (changed) "activated" else "already active"}")
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = synchronized(lock) { activeValues[key] } ?: ""

    private fun fetch(): Map<String, String> {
        val path = System.getProperty(SERVER_FILE_PROPERTY)
        check(!path.isNullOrBlank()) { "No remote config file: the system property $SERVER_FILE_PROPERTY is not set" }
        val json = JSONObject(File(path).readText())
        val values = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            values[key] = json.getString(key)
        }
        return values
    }

    companion object {

        /** The system property naming the JSON file that plays the remote config server. */
        const val SERVER_FILE_PROPERTY = "wordoftheday.remoteconfig"

        private const val TAG = "FirebaseRemoteConfig"

        internal val instance = FirebaseRemoteConfig()
    }
}
