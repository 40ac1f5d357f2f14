// Stand-in for the devio hi-library, which is not served: status bar colour and flags.
package org.devio.hi.library.util

import android.app.Activity
import android.view.View

object HiStatusBar {
    fun setStatusBar(activity: Activity, darkContent: Boolean, statusBarColor: Int, translucent: Boolean) {
        val window = activity.window
        window.statusBarColor = activity.getColor(statusBarColor)
        val light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        var flags = window.decorView.systemUiVisibility
        flags = if (darkContent) flags or light else flags and light.inv()
        if (translucent) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = flags
    }
}
