/*
 * Schedules and cancels a daily wake-up alarm that broadcasts to NotificationAlarmReceiver at the
 * user's chosen hour and minute. Both methods build their PendingIntent through one helper, so
 * cancel matches the alarm that schedule set, and a new schedule replaces the old alarm.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.norlerio.wordoftheday.data.storage.SettingsStorage
import java.util.Calendar
import timber.log.Timber

class NotificationAlarmHelper(context: Context) {
    /**
     * Keeps the application context, so the helper does not hold on to the caller's context.
     */
    private val context: Context = context.applicationContext
    private val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleNotification(notificationTime: SettingsStorage.NotificationTime) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()

            set(Calendar.HOUR_OF_DAY, notificationTime.hour)
            set(Calendar.MINUTE, notificationTime.minute)
            set(Calendar.SECOND, 0)

            // If today's time has passed, the first alarm moves to tomorrow. For example, at 10:30
            // with 09:00 chosen, it fires tomorrow at 09:00.
            if(before(Calendar.getInstance())) {
                add(Calendar.DATE, 1)
            }
        }
        Timber.d("[notification] Scheduled notification: ${calendar.time}")
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            createNotificationAlarmPendingIntent()
        )
    }

    fun cancelNotification() {
        alarmManager.cancel(createNotificationAlarmPendingIntent())
    }

    /**
     * The same receiver, request code 0 and flags give an equal PendingIntent on every call, which
     * is how cancel finds the scheduled alarm.
     */
    private fun createNotificationAlarmPendingIntent(): PendingIntent {
        val intent = Intent(context, NotificationAlarmReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntentUtils.getPendingIntentFlags()
        )
    }
}
