// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_view_spwd_edit_text: each looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.mpc_view_spwd_edit_text.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.mivaro.mobile.epa.R

val View.editText: EditText get() = findViewById(R.id.editText)!!
val View.firstView: ImageView get() = findViewById(R.id.firstView)!!
val View.secondView: ImageView get() = findViewById(R.id.secondView)!!
val View.thirdView: ImageView get() = findViewById(R.id.thirdView)!!
val View.forthView: ImageView get() = findViewById(R.id.forthView)!!
val View.fifthView: ImageView get() = findViewById(R.id.fifthView)!!
val View.sixthView: ImageView get() = findViewById(R.id.sixthView)!!
