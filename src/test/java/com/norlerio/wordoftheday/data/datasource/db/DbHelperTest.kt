/*
 * Checks the SQLite words database that DbHelper builds, using DB_WORDS rows of [date, word, other
 * text, etymology, meaning]. The first test walks every day of the leap year 2024 on a fresh
 * database and compares each answer with its shipped row. The second test builds databases of
 * versions 1 to 7 by hand and lets DbHelper upgrade them to 8. It then checks which rows were
 * replaced by shipped text and that favourites survive. Each test runs with a fresh application
 * context.
 */
package com.norlerio.wordoftheday.data.datasource.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * External ids are 1-based, so id 1 is DB_WORDS[0]; the date is parsed from that row's
     * "MM-dd".
     */
    private fun dateOf(externalId: Int) = DateTimeUtils.parseDate(DB_WORDS[externalId - 1][0])!!

    @Test
    fun freshDatabaseAnswersEveryDayOfALeapYearWithItsShippedWord() {
        val dbHelper = DbHelper(context)
        val day = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 1) }
        for (row in DB_WORDS) {
            val word = dbHelper.getWord(day.time)!!
            assertEquals(row[0], DateTimeUtils.formatDate(day.time))
            assertEquals(row[1], word.text)
            // The literal string "NULL" in DB_WORDS stands for no value, and DbHelper is expected
            // to return an empty string for it.
            assertEquals(if (row[2] == "NULL") "" else row[2], word.otherText)
            assertEquals(if (row[3] == "NULL") "" else row[3], word.etymology)
            assertEquals(row[4], word.meaning)
            day.add(Calendar.DATE, 1)
        }
        // Stepping one day per row from 1 January 2024 ends in 2025 only after 366 rows; with 365
        // rows the walk would stop at 31 December 2024.
        assertEquals(2025, day[Calendar.YEAR])
        dbHelper.readableDatabase.rawQuery("SELECT COUNT(*), COUNT(DISTINCT ac) FROM a", null).use {
            it.moveToFirst()
            assertEquals(366, it.getInt(0))
            // Column ac holds the encoded date, so 366 distinct values means no day appears twice
            // in the table.
            assertEquals(366, it.getInt(1))
        }
    }

    @Test
    fun databasesOfVersionsOneToSevenUpgradeKeepingFavourites() {
        // The external ids each upgrade step corrects, by the version it upgrades to
        val corrected = mapOf(2 to listOf(1, 2, 3), 3 to listOf(14), 4 to listOf(14), 5 to listOf(223),
            6 to listOf(13, 285), 7 to listOf(100), 8 to listOf(200, 366))
        for (version in 1..7) {
            // Deleting the file is required because the previous iteration left an upgraded
            // version 8 database, which DbHelper would simply reopen.
            context.deleteDatabase("wotd.db")
            createOldDatabase(version, favourites = listOf(14, 100, 200))
            val dbHelper = DbHelper(context)
            assertEquals(8, dbHelper.readableDatabase.version)
            for (id in listOf(1, 2, 3, 13, 14, 100, 200, 223, 285, 366)) {
                val word = dbHelper.getWord(dateOf(id))!!
                // A row counts as corrected only by steps above the starting version. Example: id
                // 14 from version 3 is fixed by step 4 and expects shipped text; from version 4 no
                // later step lists 14, so it keeps "old 14".
                val fixed = corrected.any { (step, ids) -> step > version && id in ids }
                val shipped = DB_WORDS[id - 1]
                // Ids 13 and 285 are checked on the word text (column 1); all other ids are
                // checked on the meaning (column 4).
                val expected = if (fixed) shipped[if (id == 13 || id == 285) 1 else 4] else "old $id"
                assertEquals("v$version id $id", expected, if (id == 13 || id == 285) word.text else word.meaning)
                // Favourites are stored in column ai, and only ids 14, 100 and 200 were set there,
                // so the upgrade must carry that flag over unchanged.
                assertEquals("v$version id $id", id in listOf(14, 100, 200), word.isSelected)
            }
        }
    }

    // The words table as older versions made it, each text shifted by one as DbHelper stores it
    private fun createOldDatabase(version: Int, favourites: List<Int>) {
        // Every character moves up one code point. Example: "01-01" is stored as "12.12", because
        // '0'→'1', '1'→'2' and '-'→'.'.
        fun encode(s: String) = s.map { it + 1 }.joinToString("")
        // openOrCreateDatabase with a File needs the databases directory to exist, and DbHelper
        // has not created it yet at this point.
        val file = context.getDatabasePath("wotd.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE a (aa integer primary key autoincrement, ab integer, ac text, ad text, " +
                    "ae text, ag text, af text, ah text, ai integer, aj integer)")
            for (id in 1..366) {
                db.insert("a", null, ContentValues().apply {
                    put("ab", id)
                    put("ac", encode(DB_WORDS[id - 1][0]))
                    put("ad", encode("old $id"))
                    put("af", encode("old $id"))
                    put("ai", if (id in favourites) 1 else 0)
                })
            }
            // Setting db.version writes SQLite's user_version, which SQLiteOpenHelper reads to
            // pick the version it upgrades from.
            db.version = version
        }
    }
}
