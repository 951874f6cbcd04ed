/*
 * Sets a Toolbar, found by id in an activity layout or a fragment view, as the support action bar
 * with Up enabled. For a `NavigationDrawerActivity`, the fragment variant also passes the toolbar
 * to the drawer setup.
 */
package com.norlerio.wordoftheday.view.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.norlerio.wordoftheday.view.screen.main.NavigationDrawerActivity

object ToolbarHelper {

    fun initToolbar(activity: AppCompatActivity, toolbarId: Int) {
        // The cast throws if the id is missing or the view is not a Toolbar.
        val toolbar = activity.findViewById<View>(toolbarId) as Toolbar
        initToolbar(activity, toolbar)
    }

    fun initToolbar(
        activity: FragmentActivity,
        fragmentView: View,
        toolbarId: Int,
    ) {
        val toolbar = fragmentView.findViewById<View>(toolbarId) as Toolbar

        if (activity is AppCompatActivity) {
            initToolbar(activity, toolbar)
        }

        // This check is separate from the one above, so a drawer activity gets both the action bar
        // setup and the drawer setup.
        if (activity is NavigationDrawerActivity) {
            activity.setupDrawer(toolbar)
        }
    }

    private fun initToolbar(activity: AppCompatActivity, toolbar: Toolbar?) {
        toolbar?.let {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
