/*
 * List row for one word: id, date, text and a mutable selection flag.
 */
package com.norlerio.wordoftheday.data.model

import java.util.Date

data class WordListItem(
    val wordID: Int,
    val date: Date,
    val text: String,
    @get:JvmName("isSelected")
    var isSelected: Boolean
)
