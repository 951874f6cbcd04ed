/*
 * Checks WidgetTheme.findById: ids 1 and 2 map to NEW and OLD, and every other id tested,
 * including 0 and negatives, gives NA.
 */
package com.norlerio.wordoftheday.view.screen.settings

import org.junit.Assert.assertEquals
import org.junit.Test

class WidgetThemeTest {
    @Test
    fun findById() {
        assertEquals(WidgetTheme.NEW, WidgetTheme.findById(1))
        assertEquals(WidgetTheme.OLD, WidgetTheme.findById(2))
        assertEquals(WidgetTheme.NA, WidgetTheme.findById(-1))
        assertEquals(WidgetTheme.NA, WidgetTheme.findById(0))
        assertEquals(WidgetTheme.NA, WidgetTheme.findById(3))
    }
}
