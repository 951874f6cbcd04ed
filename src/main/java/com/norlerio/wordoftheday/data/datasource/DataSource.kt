/*
 * Contract for loading one date's word, listing opened or selected words, and setting a word's
 * selection flag.
 */
package com.norlerio.wordoftheday.data.datasource

import com.norlerio.wordoftheday.data.model.Word
import com.norlerio.wordoftheday.data.model.WordListItem
import java.util.Date

interface DataSource {
    fun getWord(date: Date): Word
    fun getAllOpenedWords(): List<WordListItem>
    fun getSelectedWords(): List<WordListItem>
    fun updateWordSelection(wordId: Int, isSelected: Boolean)
}
