// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_invoice_announce: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_invoice_announce

import android.app.Dialog
import android.widget.CheckBox
import android.widget.TextView
import com.mivaro.mobile.epa.R

val Dialog.cb_announce_is_agree: CheckBox get() = findViewById(R.id.cb_announce_is_agree)!!
val Dialog.tv_announce_agree: TextView get() = findViewById(R.id.tv_announce_agree)!!
val Dialog.tv_announce_reject: TextView get() = findViewById(R.id.tv_announce_reject)!!
val Dialog.tv_announce_protocol: TextView get() = findViewById(R.id.tv_announce_protocol)!!
