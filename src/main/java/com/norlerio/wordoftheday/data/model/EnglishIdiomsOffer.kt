/*
 * Drawer offer settings: enabled defaults to false, and both texts must be passed, possibly null.
 */
package com.norlerio.wordoftheday.data.model

data class EnglishIdiomsOffer(
    val enabled: Boolean = false,
    val drawerText: String?,
    val drawerButtonText: String?
)
