/*
 * Checks how Timber calls reach Crashlytics through the planted tree: each log stores "tag
 * message" as a custom key under its tag, and only error-level calls record an exception. That
 * exception is the throwable passed in, or, when there is none, one whose message is the log
 * message. Counting before the calls keeps exceptions recorded by other code out of the checks.
 */
package com.norlerio.wordoftheday.view.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CrashReportingTreeTest {
    /** App planted the tree; Timber's calls reach the crash-reporting stand-in through it. */
    @Test fun logsAreKeysErrorsAreRecorded() {
        val c = FirebaseCrashlytics.getInstance()
        val before = c.recordedExceptions.size
        Timber.tag("Tag").i("note")
        assertEquals("Tag note", c.customKeys["Tag"])
        assertEquals(before, c.recordedExceptions.size) // only errors are recorded
        val e = IllegalStateException("x")
        Timber.e(e, "failed")
        // The very throwable passed is recorded, not a wrapper.
        assertSame(e, c.recordedExceptions.last())
        Timber.tag("Tag").e("no throwable")
        assertEquals("no throwable", c.recordedExceptions.last().message)
        // The recorded exception carries the message alone, while the key keeps the tag prefix.
        assertEquals("Tag no throwable", c.customKeys["Tag"])
    }
}
