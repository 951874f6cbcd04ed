/*
 * Follows the daily word notification from the settings switch to the shown notification and back,
 * then checks how the next trigger time is chosen. The first test flips the switch and expects one
 * repeating RTC_WAKEUP alarm at the stored time. It then fires the alarm so a job for
 * NotificationAlarmService is queued, runs that work by reflection and taps the notification.
 * Flipping the switch again must clear both the stored flag and the alarm. The second test calls
 * NotificationAlarmHelper directly with times just ahead of and just behind the current time.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.view.View
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.storage.SettingsStorage.NotificationTime
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.WordFormatter
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationAlarmTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Shadow of the app's AlarmManager; scheduledAlarms lists the alarms currently set.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun dailyNotification() {
        // Granted up front, so turning the switch on asks for nothing.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val storage = App.getSettingsStorage(app)
        // Saved before the activity exists, so the settings screen reads this time when it opens.
        storage.saveNotificationTime(NotificationTime(8, 30))
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(R.id.main_drawer_settings)!!.performClick()
        looper.idle()
        val switch = a.findViewById<View>(R.id.settings_notification_switch)!!
        switch.performClick()
        looper.idle()

        // single() fails on zero alarms or several, so enabling must leave exactly one.
        val alarm = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(8, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        val now = System.currentTimeMillis()
        // The next trigger lies within the coming day and never in the past.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // The alarm fires: the receiver enqueues the service's work
        alarm.operation!!.send()
        looper.idle()
        // Exactly one pending job, and it targets the notification service.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(NotificationAlarmService::class.java.name, job.service.className)

        // JobScheduler runs the work
        val service = Robolectric.buildService(NotificationAlarmService::class.java).create().get()
        // onHandleWork cannot be called from the test directly, so reflection invokes it as the
        // job would.
        NotificationAlarmService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent(app, NotificationAlarmService::class.java))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val word = App.getDataSource(app).getWord(Date()).text
        // The content text is the day's word, passed through the same formatter the app uses.
        assertEquals(WordFormatter.getFormattedName(word).toString(), shadowOf(n).contentText.toString())
        assertEquals(
            app.getString(R.string.app_name) + " — " + DateTimeUtils.getDateAsString(Date()),
            shadowOf(n).contentTitle.toString()
        )
        // Tapping the notification must start MainActivity.
        n.contentIntent.send()
        looper.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        switch.performClick()
        looper.idle()
        assertFalse(storage.isNotificationEnabled())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun nextAlarmIsTodayWhenTimeIsAheadElseTomorrow() {
        // A 61-minute shift each way keeps the target clear of the current minute, so the minute
        // ticking over mid-test cannot change which day is expected.
        for (shift in intArrayOf(61, -61)) {
            val c = Calendar.getInstance()
            c.add(Calendar.MINUTE, shift)
            // NotificationTime holds only hours and minutes, so seconds and milliseconds are
            // zeroed for comparison.
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            // Each call must replace the previous alarm, so single() still holds on the second
            // pass.
            NotificationAlarmHelper(app).scheduleNotification(NotificationTime(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE]))
            // A time that has already passed today rolls to tomorrow. For example, at 10:15 a
            // shift of -61 asks for 09:14, which falls tomorrow.
            if (shift < 0) c.add(Calendar.DATE, 1)
            // The trigger keeps the current milliseconds; compare whole seconds
            assertEquals(c.timeInMillis / 1000, alarms.scheduledAlarms.single().triggerAtTime / 1000)
        }
    }
}
