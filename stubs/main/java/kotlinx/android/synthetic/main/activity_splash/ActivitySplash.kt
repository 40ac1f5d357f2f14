// Stand-in for the Kotlin Android Extensions library, which is not served: splash views.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import com.dalvitor.app.R
import com.qmuiteam.qmui.widget.QMUIEmptyView

val Activity.tvVersionName: TextView get() = findViewById(R.id.tvVersionName)
val Activity.mQMUIEmptyView: QMUIEmptyView get() = findViewById(R.id.mQMUIEmptyView)
