// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_view_title: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_view_title.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.R

val View.titleText: TextView get() = findViewById(R.id.titleText)!!
val View.leftImageView: ImageView get() = findViewById(R.id.leftImageView)!!
val View.rightButton: Button get() = findViewById(R.id.rightButton)!!
