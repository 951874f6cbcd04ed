/*
 * Contract for an activity that can attach a navigation drawer to a given toolbar.
 */
package com.norlerio.wordoftheday.view.screen.main

import androidx.appcompat.widget.Toolbar

interface NavigationDrawerActivity {
    fun setupDrawer(toolbar: Toolbar)
}
