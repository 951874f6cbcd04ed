/*
 * Stores user settings in their own preferences file through PreferencesManager, each under a
 * short fixed key. Booleans and ints are kept natively. The notification time is joined into one
 * string by the nested formatter on save and parsed back on read. Missing values fall back to
 * defaults: notifications off, transparency 0, theme id -1 passed to WidgetTheme.findById, and
 * 12:00 for the time. The file name and keys are what locate values already saved on a device, so
 * changing them leaves earlier values unread.
 */
package com.norlerio.wordoftheday.data.storage.preferences

import android.content.Context
import com.norlerio.wordoftheday.data.storage.SettingsStorage
import com.norlerio.wordoftheday.view.screen.settings.WidgetTheme

class PreferencesSettingsStorage(private val mContext: Context) : SettingsStorage {

    companion object {
        private const val FILE_NAME = "norlerio_wotd_settings"

        private const val KEY_NOTIFICATION_ENABLED = "ne"
        private const val KEY_NOTIFICATION_TIME = "nt"
        private const val KEY_WIDGET_THEME = "wt"
        private const val KEY_WIDGET_TRANSPARENCY = "wtr"
    }

    override fun isNotificationEnabled() =
        getBoolean(KEY_NOTIFICATION_ENABLED, false)

    override fun saveNotificationEnabled(enabled: Boolean) = putBoolean(
        KEY_NOTIFICATION_ENABLED,
        enabled
    )

    override fun getNotificationTime()
            = NotificationTimeFormatter.fromString(getString(KEY_NOTIFICATION_TIME)!!)

    override fun saveNotificationTime(notificationTime: SettingsStorage.NotificationTime)
            = putString(KEY_NOTIFICATION_TIME, NotificationTimeFormatter.toString(notificationTime))

    override fun getWidgetTheme(): WidgetTheme {
        val id = getInt(KEY_WIDGET_THEME, -1)
        return WidgetTheme.findById(id)
    }

    override fun saveWidgetTheme(theme: WidgetTheme) = putInt(KEY_WIDGET_THEME, theme.id)

    override fun getTransparency() = getInt(KEY_WIDGET_TRANSPARENCY, 0)

    override fun saveTransparency(value: Int) = putInt(KEY_WIDGET_TRANSPARENCY, value)

    private fun getString(key: String): String? =
        PreferencesManager.getValue(mContext, FILE_NAME, key)

    private fun putString(key: String, value: String) =
        PreferencesManager.putValue(mContext, FILE_NAME, key, value)

    private fun getInt(key: String, default: Int): Int =
        PreferencesManager.getInt(mContext, FILE_NAME, key, default)

    private fun putInt(key: String, value: Int) =
        PreferencesManager.putValue(mContext, FILE_NAME, key, value)

    private fun getBoolean(key: String, default: Boolean): Boolean =
        PreferencesManager.getBoolean(mContext, FILE_NAME, key, default)

    private fun putBoolean(key: String, value: Boolean) =
        PreferencesManager.putValue(mContext, FILE_NAME, key, value)

    private object NotificationTimeFormatter {
        private const val DELIMITER = "##"

        private const val DEFAULT_HOUR = 12
        private const val DEFAULT_MINUTE = 0

        fun toString(time: SettingsStorage.NotificationTime): String {
            // Joins hour and minute around the delimiter without zero-padding, so 9:05 becomes
            // "9##5".
            return "" + time.hour + DELIMITER + time.minute
        }

        fun fromString(value: String): SettingsStorage.NotificationTime {
            // Any failure, whether a non-number or a missing second part, returns the 12:00
            // default instead of throwing. For example, "7##30" gives 7:30, while "7" splits to
            // one element, so ss[1] throws and the result falls back to 12:00.
            val ss = value.split(DELIMITER)
            return try {
                SettingsStorage.NotificationTime(
                    ss[0].toInt(),
                    ss[1].toInt()
                )
            } catch (e: Exception) {
                SettingsStorage.NotificationTime(
                    DEFAULT_HOUR,
                    DEFAULT_MINUTE
                )
            }
        }
    }
}
