/*
 * Picks PendingIntent flags by mutability and API level. FLAG_UPDATE_CURRENT is always included.
 */
package com.norlerio.wordoftheday.view.screen.settings

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.S

object PendingIntentUtils {

    fun getPendingIntentFlags(isMutable: Boolean = false) =
        when {
            // FLAG_MUTABLE exists only from S and FLAG_IMMUTABLE from M. Adding the distinct bits
            // equals OR-ing them.
            isMutable && SDK_INT >= S -> FLAG_UPDATE_CURRENT + FLAG_MUTABLE
            !isMutable && SDK_INT >= M -> FLAG_UPDATE_CURRENT + FLAG_IMMUTABLE
            else -> FLAG_UPDATE_CURRENT
        }

}
