/*
 * Keeps the word-of-the-day entries in an SQLite table and turns rows back into Word and
 * WordListItem objects. Every stored text value has each character shifted up by one code unit.
 * Building the helper opens the writable database at once, so a new install runs onCreate, which
 * creates the table and fills it from DB_WORDS, and an older install runs onUpgrade, which replays
 * each missed version step in order. Both queries compare the encoded form of a formatted date
 * against the stored text. getWord reads one day's full entry, getAllWordListItems reads a sorted
 * window of days, and updateWordSelection sets a row's selected flag.
 */
package com.norlerio.wordoftheday.data.datasource.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import java.util.Date
import timber.log.Timber

class DbHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * This is the handle used by the query and update methods; init sets it, so it is ready before
     * any public method can run.
     */
    private lateinit var db: SQLiteDatabase

    init {
        Timber.d("[db] Init db")
        // Reading writableDatabase runs onCreate or onUpgrade during construction, so any failure
        // to open the file comes out of the constructor. Those callbacks get their own db argument
        // because this field is not yet assigned while they run.
        db = writableDatabase;
    }

    companion object {
        private const val DATABASE_NAME = "wotd.db"
        /**
         * onUpgrade runs one step for each version from the installed one plus one up to this
         * value, so a new version needs a matching when branch to change any data.
         */
        private const val DATABASE_VERSION = 8

        /**
         * These table and column names are used directly in the SQL below, and createTableWords
         * only runs on a new database, so renaming one would not match tables that already exist.
         */
        private const val WORDS_TABLE_NAME = "a"

        private const val WORD_ID = "aa"
        private const val WORD_EXTERNAL_ID = "ab"
        private const val WORD_DATE = "ac"
        private const val WORD_TEXT = "ad"
        private const val WORD_OTHERTEXT = "ae"
        private const val WORD_ETYMOLOGY = "ag"
        private const val WORD_MEANING = "af"
        private const val WORD_SAMPLES = "ah"
        private const val WORD_SELECTED = "ai"
        private const val WORD_SELECTED_COUNT = "aj"
    }

    // region Class methods

    // Simple logical encoding to make the stored data less meaningful
    private fun encodeString(srcString: String?): String {
        // A null input throws here, whereas decodeString turns null into an empty string.
        val src = srcString!!.toCharArray()
        var dest = ""

        for (char in src) {
            // Char plus Int gives the following code unit, so "2020" is stored as "3131".
            dest += char + 0x01
        }

        // '&' shifts to a single quote, so quotes are doubled to keep the text valid inside a
        // quoted SQL literal; for example "a&b" becomes "b'c" and then "b''c".
        return if (dest.indexOf("'") >= 0)
            dest.replace("'", "''")
        else
            dest
    }

    /**
     * This undoes encodeString by shifting each character down by one. A NULL column, such as a
     * missing other text, comes back as an empty string.
     */
    private fun decodeString(srcString: String?): String {
        if (srcString == null) {
            return ""
        }

        val src = srcString.toCharArray()
        var dest = ""

        for (char in src) {
            dest += char - 0x01
        }

        return dest
    }

    /**
     * Returns the row whose stored date equals the encoded formatted date, or null when no row
     * matches or its date cannot be parsed; if several rows share a date, only the first one is
     * used.
     */
    fun getWord(date: Date): Word? {
        var result: Word? = null

        val columns =
            arrayOf(
                WORD_ID,
                WORD_DATE,
                WORD_TEXT,
                WORD_OTHERTEXT,
                WORD_ETYMOLOGY,
                WORD_MEANING,
                WORD_SAMPLES,
                WORD_SELECTED
            )
        // A plain equality test works here because the encoding maps each character one to one, so
        // the same date always gives the same stored string.
        val where = "$WORD_DATE = '${encodeString(DateTimeUtils.formatDate(date))}'";

        val cursor = db.query(WORDS_TABLE_NAME, columns, where, null, null, null, null)
        if (cursor.moveToFirst()) {
            val wordDate =
                DateTimeUtils.parseDate(decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_DATE))))
            if (wordDate == null) {
                Timber.e("Illegal date")
                return null
            }

            val wordId = cursor.getInt(cursor.getColumnIndexOrThrow(WORD_ID))
            val wordText = decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_TEXT)))
            val wordOtherText =
                decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_OTHERTEXT)))
            val wordEtymology =
                decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_ETYMOLOGY)))
            val wordMeaning =
                decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_MEANING)))
            val wordSamples =
                decodeString(cursor.getString(cursor.getColumnIndexOrThrow(WORD_SAMPLES)))
            // Only a stored 1 counts as selected; insertWord never sets this column.
            val isSelected =
                cursor.getInt(cursor.getColumnIndexOrThrow(WORD_SELECTED)) == 1

            result = Word(
                wordId,
                wordDate,
                wordText,
                isSelected,
                otherText = wordOtherText,
                meaning = wordMeaning,
                etymology = wordEtymology,
                samples = wordSamples
            )
        }
        cursor.close()

        return result
    }

    /**
     * Stores 1 or 0 for the row with this id, passed as a bound argument. An unknown id updates
     * nothing, and exceptions are printed rather than thrown, so callers get no sign of failure.
     */
    fun updateWordSelection(wordId: Int, isSelected: Boolean) {
        try {
            val values = ContentValues()
            values.put(WORD_SELECTED, if (isSelected) 1 else 0)

            db.update(
                WORDS_TABLE_NAME, values, "$WORD_ID = ?",
                arrayOf(wordId.toString())
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the id, date, text and flag of words in the date window, optionally only selected
     * ones, sorted by word text. Any exception is printed and the list gathered so far, which may
     * be empty, is returned.
     */
    fun getAllWordListItems(startUsingDate: Date, todayDate: Date, onlySelected: Boolean): MutableList<WordListItem> {
        val result = mutableListOf<WordListItem>()

        try {
            val columns =
                arrayOf(WORD_ID, WORD_DATE, WORD_TEXT, WORD_SELECTED)

            val where = StringBuilder()
            // Shifting every character by the same amount keeps their order, so the encoded date
            // strings compare the same way the formatted ones do.
            val startDateStr = encodeString(DateTimeUtils.formatDate(startUsingDate))
            val todayDateStr = encodeString(DateTimeUtils.formatDate(todayDate))

            // Assume only one year difference between start date and today date
            val yearDiff = todayDate.year - startUsingDate.year
            // Cases: if start sorts after today and yearDiff is 1, the window wraps, so rows at or
            // after start OR at or before today match. If start sorts at or before today and
            // yearDiff is 0 or less, rows between the two bounds match, both inclusive. Every
            // other combination, such as a yearDiff of 2, adds no date filter.
            if (startDateStr > todayDateStr) {
                // Invert results if start date sorts after today
                if (yearDiff > 1) {
                    // No date filter
                } else if (yearDiff == 1) {
                    // The parentheses keep the OR together when the selection test is appended
                    // with AND below.
                    val str = String.format(
                        "(%s >= '%s' OR %s <= '%s')", WORD_DATE, startDateStr, WORD_DATE, todayDateStr
                    )
                    where.append(str)
                }
            } else {
                // Get results if start date sorts before or equal to today
                if (yearDiff <= 0) {
                    val str =
                        String.format("%s >= '%s' AND %s <= '%s'", WORD_DATE, startDateStr, WORD_DATE, todayDateStr)
                    where.append(str)
                }
            }

            // With no date filter the condition is only the selection test. With neither, the
            // empty string leaves the query without a WHERE clause, so it returns every row.
            if (onlySelected) {
                if (where.isNotEmpty()) where.append(" AND ")
                where.append("$WORD_SELECTED = 1")
            }

            // Ordering by the encoded text gives the same order as the plain text, because every
            // character moves up by one.
            val cursor = db.query(
                WORDS_TABLE_NAME,
                columns,
                where.toString(),
                null,
                null,
                null,
                WORD_TEXT
            )

            if (cursor.moveToFirst()) {
                do {
                    val wordDate =
                        DateTimeUtils.parseDate(decodeString(cursor.getString(cursor.getColumnIndexOrThrow(
                            WORD_DATE))))

                    // Inside a do-while, continue jumps to the moveToNext condition, so a row with
                    // a bad date is skipped and the loop still moves on.
                    if (wordDate == null) {
                        Timber.e("Illegal date")
                        continue
                    }

                    val item =
                        WordListItem(cursor.getInt(cursor.getColumnIndexOrThrow(
                            WORD_ID)),
                            wordDate,
                            decodeString(cursor.getString(cursor.getColumnIndexOrThrow(
                                WORD_TEXT))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(
                                WORD_SELECTED)) == 1)

                    result.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return result
    }
    // endregion

    // region SQLiteOpenHelper methods
    override fun onCreate(db: SQLiteDatabase) {
        // Exceptions from creating or filling the table are printed here and not thrown.
        try {
            createTableWords(db)
            insertWords(db)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Each missed step runs in ascending order, so a database at version 3 going to 8 runs
        // steps 4 through 8.
        for (i in oldVersion + 1..newVersion) {
            when (i) {
                2 -> updateWords_v1_v2(db)
                3 -> updateWords_v2_v3(db)
                4 -> updateWords_v3_v4(db)
                5 -> updateWords_v4_v5(db)
                6 -> updateWords_v5_v6(db)
                7 -> updateWords_v6_v7(db)
                8 -> updateWords_v7_v8(db)
            }
        }
    }
    // endregion

    // region Internal utils (db)
    private fun encodeOrNull(srcValue: String): String {
        // The marker text "NULL" becomes a bare SQL NULL, and any other value becomes an encoded
        // quoted literal; for example "x" becomes 'y'.
        return if (srcValue != "NULL") "'${encodeString(srcValue)}'" else srcValue
    }

    /**
     * WORD_EXTERNAL_ID ties each row to its DB_WORDS entry, and the upgrade steps use it to find
     * rows.
     */
    private fun createTableWords(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $WORDS_TABLE_NAME (" +
                    "$WORD_ID integer primary key autoincrement," +
                    "$WORD_EXTERNAL_ID integer," +
                    "$WORD_DATE text," +
                    "$WORD_TEXT text," +
                    "$WORD_OTHERTEXT text," +
                    "$WORD_ETYMOLOGY text," +
                    "$WORD_MEANING text," +
                    "$WORD_SAMPLES text," +
                    "$WORD_SELECTED integer," +
                    "$WORD_SELECTED_COUNT integer" +
                    ");"
        )
    }

    private fun insertWord(
        db: SQLiteDatabase,
        externalId: Int,
        date: String,
        word: String,
        otherText: String,
        etymology: String,
        meaning: String,
        samples: String
    ) {
        // Date, word and meaning are always encoded and quoted. Other text, etymology and samples
        // go through encodeOrNull and may be stored as NULL.
        db.execSQL(
            "INSERT INTO $WORDS_TABLE_NAME " +
                    "($WORD_EXTERNAL_ID," +
                    "$WORD_DATE," +
                    "$WORD_TEXT," +
                    "$WORD_OTHERTEXT," +
                    "$WORD_ETYMOLOGY," +
                    "$WORD_MEANING," +
                    "$WORD_SAMPLES)" +
                    " VALUES (" +
                    "$externalId" +
                    ", '${encodeString(date)}'" +
                    ", '${encodeString(word)}'" +
                    ", ${encodeOrNull(otherText)}" +
                    ", ${encodeOrNull(etymology)}" +
                    ", '${encodeString(meaning)}'" +
                    ", ${encodeOrNull(samples)}" +
                    ")"
        )
    }

    // One row of DB_WORDS for each day of a leap year, in date order: its external id is its index plus one
    private fun insertWords(db: SQLiteDatabase) {
        // Destructuring takes the first five components of each entry; samples are always passed
        // as the "NULL" marker.
        DB_WORDS.forEachIndexed { index, (date, word, otherText, etymology, meaning) ->
            insertWord(db, index + 1, date, word, otherText, etymology, meaning, "NULL")
        }
    }

    // Sets the words of the given external ids to what insertWords ships; their selection stays
    private fun updateWords(db: SQLiteDatabase, vararg externalIds: Int) {
        for (externalId in externalIds) {
            // External id n reads DB_WORDS index n - 1, the reverse of the index + 1 used by
            // insertWords. The date component is ignored, so the row keeps its stored date.
            val (_, word, otherText, etymology, meaning) = DB_WORDS[externalId - 1]
            // The values go in as bound arguments, and the "NULL" marker becomes a real null
            // instead of text.
            db.execSQL(
                "UPDATE $WORDS_TABLE_NAME SET $WORD_TEXT = ?, $WORD_OTHERTEXT = ?, $WORD_ETYMOLOGY = ?, " +
                        "$WORD_MEANING = ? WHERE $WORD_EXTERNAL_ID = ?",
                arrayOf(
                    encodeString(word),
                    if (otherText != "NULL") encodeString(otherText) else null,
                    if (etymology != "NULL") encodeString(etymology) else null,
                    encodeString(meaning),
                    externalId
                )
            )
        }
    }

    /**
     * Reloads external ids 1, 2 and 3 from DB_WORDS.
     */
    private fun updateWords_v1_v2(db: SQLiteDatabase) = updateWords(db, 1, 2, 3)

    /**
     * Replaces the encoded meaning of external id 14. The next step writes the same text again.
     */
    private fun updateWords_v2_v3(db: SQLiteDatabase) {
        db.execSQL(
            "UPDATE $WORDS_TABLE_NAME SET $WORD_MEANING = '${
                encodeString("<p>превращение, преобразование, полная перемена (например, <i>с ним произошла метаморфоза — он стал следить за собой</i>).</p>" +
                        "<p>Согласно верованиям древних греков, боги могли превращать себя и людей в животных, растения, камни, созвездия. " +
                        "Рассказы о превращениях были излюбленным сюжетом в эллинистической, а затем и в римской литературе («Метаморфозы» Овидия).</p>" +
                        "<p>В биологии метаморфоз — видоизменение, переход в иную форму развития с приобретением нового внешнего вида и функций (например, <i>метаморфоз гусеницы в бабочку</i>)</p>"
            )
            }' WHERE $WORD_EXTERNAL_ID = 14"
        )
    }

    private fun updateWords_v3_v4(db: SQLiteDatabase) {
        db.execSQL(
            "UPDATE $WORDS_TABLE_NAME SET $WORD_MEANING = '${
                encodeString("<p>превращение, преобразование, полная перемена (например, <i>с ним произошла метаморфоза — он стал следить за собой</i>).</p>" +
                        "<p>Согласно верованиям древних греков, боги могли превращать себя и людей в животных, растения, камни, созвездия. " +
                        "Рассказы о превращениях были излюбленным сюжетом в эллинистической, а затем и в римской литературе («Метаморфозы» Овидия).</p>" +
                        "<p>В биологии метаморфоз — видоизменение, переход в иную форму развития с приобретением нового внешнего вида и функций (например, <i>метаморфоз гусеницы в бабочку</i>)</p>"
            )
            }' WHERE $WORD_EXTERNAL_ID = 14"
        )
    }

    /**
     * Replaces only the meaning of external id 223.
     */
    private fun updateWords_v4_v5(db: SQLiteDatabase) {
        db.execSQL(
            "UPDATE $WORDS_TABLE_NAME SET $WORD_MEANING = '${
                encodeString("<p>мучить, терзать (о чувствах, переживаниях).</p><p><quot>Ты вянешь и молчишь; печаль тебя снедает;<br/>На девственных устах улыбка замирает…<br/>А. С. Пушкин</p>"
                )
            }' WHERE $WORD_EXTERNAL_ID = 223"
        )
    }

    /**
     * Replaces only the word text of external ids 285 and 13; their other columns stay as they
     * are.
     */
    private fun updateWords_v5_v6(db: SQLiteDatabase) {
        db.execSQL(
            "UPDATE $WORDS_TABLE_NAME SET $WORD_TEXT = '${
                encodeString("Аутсо*рсинг"
                )
            }' WHERE $WORD_EXTERNAL_ID = 285"
        )

        db.execSQL(
            "UPDATE $WORDS_TABLE_NAME SET $WORD_TEXT = '${
                encodeString("Сплин"
                )
            }' WHERE $WORD_EXTERNAL_ID = 13"
        )
    }

    /**
     * Reloads external id 100 from DB_WORDS.
     */
    private fun updateWords_v6_v7(db: SQLiteDatabase) = updateWords(db, 100)

    /**
     * Reloads external ids 200 and 366, the last DB_WORDS entry.
     */
    private fun updateWords_v7_v8(db: SQLiteDatabase) = updateWords(db, 200, 366)

}
// endregion
