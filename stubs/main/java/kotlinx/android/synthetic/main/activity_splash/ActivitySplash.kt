// Replaces the code that the retired Kotlin Android Extensions plugin generated: the splash views.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import com.dalvitor.app.R
import com.qmuiteam.qmui.widget.QMUIEmptyView

/**
 * Each read calls findViewById anew; the plugin's generated code cached the views.
 */
val Activity.tvVersionName: TextView get() = findViewById(R.id.tvVersionName)
val Activity.mQMUIEmptyView: QMUIEmptyView get() = findViewById(R.id.mQMUIEmptyView)
