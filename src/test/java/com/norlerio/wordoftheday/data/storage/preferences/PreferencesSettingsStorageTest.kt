/*
 * Checks the notification time kept in the "norlerio_wotd_settings" preferences under the key
 * "nt". The time reads 12:00 when nothing is stored, and saved times come back unchanged,
 * including 0:00. Any of several malformed stored strings also falls back to 12:00.
 */
package com.norlerio.wordoftheday.data.storage.preferences

import android.content.Context
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.data.storage.SettingsStorage.NotificationTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesSettingsStorageTest {
    @Test
    fun notificationTimeStoredOrNoonByDefault() {
        val app = RuntimeEnvironment.getApplication()
        val storage = App.getSettingsStorage(app)
        fun time() = storage.getNotificationTime().let { listOf(it.hour, it.minute) }
        assertEquals(listOf(12, 0), time())
        storage.saveNotificationTime(NotificationTime(7, 5))
        assertEquals(listOf(7, 5), time())
        // Saving 0:00 checks that zero values are read back as set, not mistaken for a missing
        // time.
        storage.saveNotificationTime(NotificationTime(0, 0))
        assertEquals(listOf(0, 0), time())
        val prefs = app.getSharedPreferences("norlerio_wotd_settings", Context.MODE_PRIVATE)
        // The cases cover an empty string, letters, a bare hour, "##" with no minute, a
        // non-numeric hour and a colon-separated time.
        for (malformed in listOf("", "abc", "7", "7##", "x##5", "7:05")) {
            // commit() writes synchronously, so the next read already sees the malformed value.
            prefs.edit().putString("nt", malformed).commit()
            assertEquals(malformed, listOf(12, 0), time())
        }
    }
}
