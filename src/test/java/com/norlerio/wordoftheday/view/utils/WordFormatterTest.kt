/*
 * Checks WordFormatter's stress handling: '*' after the stressed vowel becomes the combining acute
 * accent U+0301 or is dropped, the surrounding text such as "(или …)" is kept, and null gives an
 * empty string.
 */
package com.norlerio.wordoftheday.view.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordFormatterTest {

    @Test
    fun stressMark() {
        assertEquals("Аде\u0301пт", WordFormatter.replaceStress("Аде*пт"))
        assertEquals("(или Я\u0301ство)", WordFormatter.getFormattedName("(или Я*ство)").toString())
        assertEquals("Адепт", WordFormatter.removeStress("Аде*пт"))
        assertEquals("", WordFormatter.replaceStress(null))
        assertEquals("", WordFormatter.removeStress(null))
    }
}
