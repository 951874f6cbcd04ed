/*
 * Serves words from DbHelper and adds a date window for list queries. Single-word lookups and
 * selection updates pass straight through. Both list methods share one private query whose range
 * runs from the adjusted start-using date to today.
 */
package com.norlerio.wordoftheday.data.datasource.db

import android.content.Context
import com.norlerio.wordoftheday.application.App
import com.norlerio.wordoftheday.application.Config
import com.norlerio.wordoftheday.data.datasource.DataSource
import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.model.WordListItem
import com.norlerio.wordoftheday.data.storage.Storage
import com.norlerio.wordoftheday.data.utils.DateTimeUtils
import java.util.Date

class DbDataSource(
    context: Context,
) : DataSource {

    private val dbHelper: DbHelper = DbHelper(context)
    /**
     * Resolved through App, so App must assign its storage before it constructs this.
     */
    private val storage: Storage = App.getStorage(context)

    /**
     * A null from DbHelper becomes an IllegalStateException, so callers get either a non-null Word
     * or an exception.
     */
    override fun getWord(date: Date): Word = dbHelper.getWord(date) ?: throw IllegalStateException("Unable to load word for date $date")

    override fun getAllOpenedWords(): List<WordListItem> = getAllWordListItems(onlySelected = false)
    override fun getSelectedWords(): List<WordListItem> = getAllWordListItems(onlySelected = true)

    private fun getAllWordListItems(onlySelected: Boolean): List<WordListItem> {
        // Both bounds have their time reset. The end comes from the clock on each call, so the
        // window grows as days pass.
        val startDate = DateTimeUtils.applyDaysBeforeStart(
            DateTimeUtils.resetTime(Date(storage.getStartUsingDate())),
            Config.CALENDAR_DAYS_BEFORE_START_USING
        )
        val endDate = DateTimeUtils.resetTime(Date())
        return dbHelper.getAllWordListItems(startDate, endDate, onlySelected)
    }

    override fun updateWordSelection(wordId: Int, isSelected: Boolean) {
        dbHelper.updateWordSelection(wordId, isSelected)
    }
}
