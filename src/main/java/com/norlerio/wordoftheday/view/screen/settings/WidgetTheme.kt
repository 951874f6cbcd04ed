/*
 * Widget themes keyed by a stored integer id, with NA returned for any unknown id.
 */
package com.norlerio.wordoftheday.view.screen.settings

enum class WidgetTheme(val id: Int) {
    NA(-1),
    NEW(1),
    OLD(2);

    companion object {
        fun findById(id: Int): WidgetTheme {
            return values().firstOrNull { it.id == id } ?: NA
        }
    }
}
