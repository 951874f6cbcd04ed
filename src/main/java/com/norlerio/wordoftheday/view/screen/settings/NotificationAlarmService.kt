/*
 * Runs as a background job that loads the word for the current date and posts a notification
 * showing it. Tapping the notification opens MainActivity. Callers go through start, which
 * enqueues work under the fixed job ID. onHandleWork then runs off the main thread and passes the
 * word to showNotification. On Android O and later, showNotification first registers the channel
 * and then builds the notification against that same channel ID.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.norlerio.wordoftheday.R
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import com.norlerio.wordoftheday.view.screen.main.MainActivity
import com.norlerio.wordoftheday.view.utils.WordFormatter
import java.util.Date

class NotificationAlarmService : JobIntentService() {

    companion object {
        /**
         * JobIntentService requires one constant job ID for all work enqueued to this class.
         */
        private const val JOB_ID = 1000
        /**
         * The notification channel and the builder must share this ID, or the notification has no
         * channel on O and later.
         */
        private const val CHANNEL_ID = "WOTD_CHANNEL_ID"

        fun start(context: Context) {
            val intent = Intent(context, NotificationAlarmService::class.java)
            enqueueWork(context, NotificationAlarmService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // The word is fetched on the job's worker thread, so a blocking data source does not stall
        // the UI.
        val word = App.getDataSource(applicationContext).getWord(Date())
        showNotification(word)
    }

    private fun showNotification(word: Word) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created on every run. Creating a channel with an existing ID does not
        // make a duplicate.
        if (SDK_INT >= O) {
            val channelTitle = getString(R.string.notification_channel_title)
            val channelDescription = getString(R.string.notification_channel_description)

            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                channelTitle,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = channelDescription
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The title takes the form "<app name> — <today's date>".
        val contentTitle = StringBuilder().let {
            it.append(resources.getString(R.string.app_name))
            it.append(" — ")
            it.append(DateTimeUtils.getDateAsString(Date()))
            it.toString()
        }

        val notification = NotificationCompat.Builder(
            this, CHANNEL_ID
        )
            .setContentTitle(contentTitle)
            .setContentText(WordFormatter.getFormattedName(word.text))
            .setColor(resources.getColor(R.color.colorPrimary))
            .setColorized(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                this,
                0,
                MainActivity.createIntent(this),
                PendingIntentUtils.getPendingIntentFlags()
                )
            )
            .build()

        // The fixed ID 1 makes each day's notification replace the one still showing.
        notificationManager.notify(1, notification)
    }
}
