package com.norlerio.wordoftheday.view.screen.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the daily alarm that NotificationAlarmHelper schedules and hands the work to
 * NotificationAlarmService, which posts the notification.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationAlarmService.start(context)
    }
}
