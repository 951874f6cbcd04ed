/*
 * Turns '*' stress markers in word names into the combining acute accent U+0301, or removes them,
 * with null giving an empty string.
 */
package com.norlerio.wordoftheday.view.utils

import android.text.Html
import android.text.Spanned

object WordFormatter {

    fun getFormattedName(wordName: String?): Spanned {
        return Html.fromHtml(replaceStress(wordName))
    }

    fun replaceStress(s: String?): String {
        return (s?.replace('*', '\u0301') ?: "")
    }

    fun removeStress(s: String?): String {
        return (s?.replace("*", "") ?: "")
    }

}
