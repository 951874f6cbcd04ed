/*
 * Declares the settings contract: whether notifications are on, their time of day, and the widget
 * theme and transparency, each with a paired read and save call.
 */
package com.norlerio.wordoftheday.data.storage

import com.norlerio.wordoftheday.view.screen.settings.WidgetTheme

interface SettingsStorage {

    /**
     * Hour and minute of the daily notification, with no range check made here.
     */
    class NotificationTime(
        val hour: Int,
        val minute: Int
    )

    fun isNotificationEnabled(): Boolean
    fun saveNotificationEnabled(enabled: Boolean)
    fun getNotificationTime(): NotificationTime
    fun saveNotificationTime(notificationTime: NotificationTime)

    fun getWidgetTheme(): WidgetTheme
    fun saveWidgetTheme(theme: WidgetTheme)
    fun getTransparency(): Int
    fun saveTransparency(value: Int)
}
