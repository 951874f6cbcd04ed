/*
 * Holds the process start time; mutable and shared through App.getSession.
 */
package com.norlerio.wordoftheday.data

import java.util.Date

data class Session(
    var currentDate: Date
)
