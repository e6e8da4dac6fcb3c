// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_view_serve_point: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_view_serve_point.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.R

val View.llServePointContainer: LinearLayout get() = findViewById(R.id.llServePointContainer)!!
val View.ivRecharge: ImageView get() = findViewById(R.id.ivRecharge)!!
val View.ivTransfer: ImageView get() = findViewById(R.id.ivTransfer)!!
val View.ivWashroom: ImageView get() = findViewById(R.id.ivWashroom)!!
val View.tvRecharge: TextView get() = findViewById(R.id.tvRecharge)!!
val View.tvTransfer: TextView get() = findViewById(R.id.tvTransfer)!!
val View.tvWashroom: TextView get() = findViewById(R.id.tvWashroom)!!
