// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_dialog_advert: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_dialog_advert

import android.app.Dialog
import android.widget.ImageView
import com.mivaro.mobile.epa.R

val Dialog.iv_advert_img: ImageView get() = findViewById(R.id.iv_advert_img)!!
val Dialog.iv_advert_close: ImageView get() = findViewById(R.id.iv_advert_close)!!
