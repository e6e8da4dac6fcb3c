package com.mivaro.mobile.epa.housingloan.view.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.housingloan.R

/**
 * A single-button notice; build it with newInstance, then call configure before showing.
 */
class TipDialog : DialogFragment() {

    private var title: String? = null
    private var content: String? = null
    private var confirmText: String? = null
    private var confirmListener: View.OnClickListener? = null

    fun configure(
        title: String?,
        confirm: String,
        content: String
    ): TipDialog {
        this.title = title
        this.confirmText = confirm
        this.content = content
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.housing_loan_confirm_dialog, container, false)
        val titleView = view.findViewById<View>(R.id.housing_loan_confirm_dialog_title) as TextView
        val contentView = view.findViewById<View>(R.id.housing_loan_confirm_dialog_content) as TextView
        val button = view.findViewById<View>(R.id.housing_loan_confirm_dialog_confirm) as Button
        // A missing title hides the view but keeps its space, because it uses INVISIBLE, not GONE.
        title?.let {
            titleView.text = it
        } ?: let {
            titleView.visibility = View.INVISIBLE
        }
        content?.let {
            contentView.text = it
        }
        confirmText?.let {
            button.text = it
        }
        confirmListener?.let {
            button.setOnClickListener(confirmListener)
        } ?: let {
            // With no listener, confirm only dismisses and clears the state.
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    reset()
                }
            })
        }
        return view
    }

    /**
     * Clears the fields so the next onCreateView on this instance starts from defaults.
     */
    private fun reset() {
        dismissAllowingStateLoss()
        title = null
        content = null
        confirmText = null
        confirmListener = null
    }

    companion object {
        fun newInstance(): TipDialog {
            val dialog = TipDialog()
            // Back and outside taps do not dismiss it, so the button is the way out.
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.housing_loan_center_dialog)
            return dialog
        }
    }

}
