/*
 * Full entry for one date. isSelected is mutable, and the trailing fields default to 0 or null.
 */
package com.norlerio.wordoftheday.data.model

import java.util.Date

data class Word(
    val wordID: Int,
    val date: Date,
    val text: String,
    @get:JvmName("isSelected")
    var isSelected: Boolean,
    val externalWordID: Int = 0,
    val otherText: String? = null,
    val meaning: String? = null,
    val etymology: String? = null,
    val samples: String? = null,
)
