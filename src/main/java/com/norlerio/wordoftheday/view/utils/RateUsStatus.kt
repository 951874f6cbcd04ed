package com.norlerio.wordoftheday.view.utils

/**
 * Maps stored integers to rating answers. An unknown or missing value falls back to
 * HAVE_NOT_BEEN_SHOWN, which `RateUsManager` treats as eligible for an offer.
 */
enum class RateUsStatus(val value: Int) {
    HAVE_NOT_BEEN_SHOWN(-1), YES(0), LATER(1), NO(2);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun getByValue(value: Int): RateUsStatus {
            for (i in 0 until values().size) {
                if (values()[i].value == value) {
                    return values()[i]
                }
            }
            return HAVE_NOT_BEEN_SHOWN
        }
    }
}
