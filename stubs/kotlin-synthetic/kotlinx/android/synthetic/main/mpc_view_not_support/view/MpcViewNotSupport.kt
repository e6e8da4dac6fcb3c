// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_view_not_support: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_view_not_support.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.R

val View.not_support_view: LinearLayout get() = findViewById(R.id.not_support_view)!!
val View.recommand_city: TextView get() = findViewById(R.id.recommand_city)!!
val View.recommand_layout: LinearLayout get() = findViewById(R.id.recommand_layout)!!
