// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_view_notification: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_view_notification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.R

val View.close: ImageView get() = findViewById(R.id.close)!!
val View.loudSpeaker: ImageView get() = findViewById(R.id.loudSpeaker)!!
val View.textView: TextView get() = findViewById(R.id.textView)!!
