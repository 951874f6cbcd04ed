/*
 * Wraps Android SharedPreferences so that callers pass a file name and key on each call instead of
 * holding a SharedPreferences instance. Each read and write opens the file in private mode, and
 * writes are applied asynchronously. A key must be read with the getter matching the type putValue
 * stored, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.norlerio.wordoftheday.data.storage.preferences

import android.content.Context
import android.content.SharedPreferences

object PreferencesManager {

    fun getValue(context: Context, fileName: String, key: String?): String? {
        // An absent key yields an empty string, not null.
        return getPreferences(context, fileName).getString(key, "")
    }

    fun putValue(context: Context, fileName: String, key: String?, value: Any) {
        val editor = getPreferences(context, fileName).edit()
        // Long, Int and Boolean keep their native types, and Long is checked before Int. Any other
        // value is stored as its toString text, so it can only be read back through getValue.
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        commit(editor)
    }

    fun getInt(context: Context, fileName: String, key: String?, defaultValue: Int): Int {
        return getPreferences(context, fileName).getInt(key, defaultValue)
    }

    fun getLong(context: Context, fileName: String, key: String?, defaultValue: Long): Long {
        return getPreferences(context, fileName).getLong(key, defaultValue)
    }

    fun getBoolean(
        context: Context,
        fileName: String,
        key: String?,
        defaultValue: Boolean
    ): Boolean {
        return getPreferences(context, fileName).getBoolean(key, defaultValue)
    }

    fun removeValue(context: Context, fileName: String, key: String?) {
        val editor = getPreferences(context, fileName).edit()
        editor.remove(key)
        commit(editor)
    }

    private fun getPreferences(context: Context, fileName: String): SharedPreferences {
        // Using the application context keeps this object from holding on to an Activity.
        return context.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    private fun commit(editor: SharedPreferences.Editor) {
        doAPI9StyleCommit(editor)
    }

    private fun doAPI9StyleCommit(editor: SharedPreferences.Editor) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting success or failure.
        editor.apply()
    }
}
