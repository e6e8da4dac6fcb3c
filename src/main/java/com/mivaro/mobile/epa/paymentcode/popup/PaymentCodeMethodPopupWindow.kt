package com.mivaro.mobile.epa.paymentcode.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.util.Util
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.main.PayMethodList
import com.mivaro.mobile.epa.paymentcode.main.PaymentCodeMainActivity
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter
import image.loader.core.ImageLoader2
import text.CommonUtils2

class PaymentCodeMethodPopupWindow private constructor() : PopupWindow() {

    companion object {

        val instance: PaymentCodeMethodPopupWindow by lazy { PaymentCodeMethodPopupWindow() }

        /**
         * Shared by every caller of show(). Each call replaces the model and listener, and the
         * adapter always reads whichever was set last.
         */
        private var mMethodModel: PayMethodList? = null
        private var itemClickListener: AdapterView.OnItemClickListener? = null

        fun show(context: Context, parentView: View, model: PayMethodList, listener: AdapterView.OnItemClickListener) {
            mMethodModel = model
            itemClickListener = listener
            instance.showPopup(context, parentView)
        }
    }
    private var contentView: View? = null

    private fun showPopup(context: Context, parentView: View) {
        val manager = this

        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        (service as LayoutInflater).also { inflater ->
            if (contentView == null || contentView!!.context !== context) {
                contentView = inflater.inflate(R.layout.popup_window_payment_code_method, null, false)
            }
            // The view is inflated for the showing context and released on dismiss. Its click
            // listeners and a fresh adapter are rebound on every show, so a new model appears
            // even while the view is reused.
            contentView!!.also {
                val backButton = it.findViewById<View>(R.id.btn_back)
                backButton.setOnClickListener(DismissClickListener(manager))
                val addBankCard = it.findViewById<View>(R.id.addBankCard)
                val packageName = CommonUtils2.getPackageNameOf("EpaKitsApplication.getInstance()")
                // The add-card entry is only offered inside the host app package
                if (!CommonUtils2.equalsConcatPrefix("packageName=====>", packageName, "com.mivaro.mobile.epa", packageName)) {
                    addBankCard.visibility = View.GONE
                }
                addBankCard.setOnClickListener(AddCardClickListener(manager, context))
                val listView = it.findViewById<View>(R.id.pay_list) as ListView
                val adapter = MethodAdapter(context)
                listView.adapter = adapter
                listView.onItemClickListener = ItemClickListener(manager)
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Focusable lets the popup take key input, so the back key reaches it rather than the
            // Activity underneath.
            isFocusable = true
            // Alpha 0xB0 is 176 of 255, about 69% opaque black, dimming the screen behind the
            // full-screen popup.
            setBackgroundDrawable(ColorDrawable(0xB0000000.toInt()))
            setOnDismissListener {
                setContentView(null)
                contentView = null
            }
            // A show() while the popup is already visible only rebinds the list and does not
            // reposition the popup. The content view is attached when it is not already the current one.
            if (!isShowing) {
                if (getContentView() !== contentView) {
                    setContentView(contentView)
                }
                showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    private class ItemClickListener(private val popup: PaymentCodeMethodPopupWindow) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The caller's listener runs before dismissal, so it still sees the popup as showing.
            itemClickListener?.onItemClick(parent, view, position, id)
            popup.dismiss()
        }

    }

    private class AddCardClickListener(private val popup: PaymentCodeMethodPopupWindow, private val context: Context) : View.OnClickListener {

        override fun onClick(v: View?) {
            popup.openBankCardPage(context)
            popup.dismiss()
        }

    }

    private class DismissClickListener(private val popup: PaymentCodeMethodPopupWindow) : View.OnClickListener {

        override fun onClick(v: View?) {
            popup.dismiss()
        }

    }

    class MethodAdapter(private val context: Context) : BaseAdapter() {

        override fun getCount(): Int {
            if (mMethodModel != null) {
                return mMethodModel!!.getMethodList().size
            }
            return 0
        }

        override fun getItem(position: Int): Any {
            if (mMethodModel != null) {
                return mMethodModel!!.getMethodList()[position]
            }
            // With no model, the position itself is returned as a placeholder item.
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                view = (service as LayoutInflater).inflate(R.layout.item_payment_code_method, null)
                holder = ViewHolder()
                view.tag = holder
                holder.iconView = view.findViewById<View>(R.id.pay_img) as ImageView
                holder.nameView = view.findViewById<View>(R.id.pay_name) as TextView
                holder.infoView = view.findViewById<View>(R.id.pay_info) as TextView
                holder.checkedView = view.findViewById<View>(R.id.pay_checked) as ImageView
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            // Non-null here because getCount returns 0 until show() has set a model, so no rows
            // are requested before that.
            val bean = mMethodModel!!.getMethodList()[position]
            // Image loads are skipped once the Activity is gone, so no load starts against a
            // destroyed context.
            if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
                val imageUrl: String = bean.getIconUrl() ?: ""
                val imageView: ImageView? = holder.iconView
                if (imageView != null) {
                    if (Util.isOnMainThread() && context is Activity) {
                        // Activity.isDestroyed exists only from API 17, so older devices fall back
                        // to isFinishing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!context.isDestroyed) {
                                CommonUtils2.loadImageSized(
                                        R.drawable.payment_bank_default,
                                        ImageLoader2.with(context).load(imageUrl),
                                        imageView
                                )
                            }
                        } else {
                            if (!context.isFinishing) {
                                CommonUtils2.loadImageSized(
                                        R.drawable.payment_bank_default,
                                        ImageLoader2.with(context).load(imageUrl),
                                        imageView
                                )
                            }
                        }
                    } else {
                        CommonUtils2.loadImageSized(
                                R.drawable.payment_bank_default,
                                ImageLoader2.with(context).load(imageUrl),
                                imageView
                        )
                    }
                }
            }
            holder.nameView?.text = bean.getPayTypeName()
            holder.infoView?.text = bean.getCardNoSuffix()
            // Only the first row gets the check mark, so list order decides which method appears
            // selected. The reset in the else branch is needed because recycled rows keep their
            // old visibility.
            if (position == 0) {
                holder.checkedView!!.visibility = View.VISIBLE
            } else {
                holder.checkedView!!.visibility = View.GONE
            }

            return view

        }

    }

    private class ViewHolder {
        var nameView: TextView? = null
        var infoView: TextView? = null
        var iconView: ImageView? = null
        var checkedView: ImageView? = null
    }

    private fun openBankCardPage(context: Context) {
        GoBankcardProxy.goBankcard("", ModuleRouter.terminalType(), ModuleRouter.version(), context, null,
                true, "quickpay", BankCardCallback(context), null)
    }

    private class BankCardCallback(private val context: Context) : GoBankcardProxy.ProxyCallback {
        override fun callBack(bankCardResult: GoBankcardProxy.ResultCode2, s: String) {
            // Success reopens the main payment-code screen; any other result only shows the
            // returned message.
            if (bankCardResult.value == "success") {
                val intent = Intent(context, PaymentCodeMainActivity::class.java)
                context.startActivity(intent)
            } else {
                ToastUtil.showMessage(s)
            }
        }

        override fun jumpFunction(jumpResult: GoBankcardProxy.JumpType, url: String) {
            when (jumpResult) {
                // Only H5 jumps are handled, and only when a handler is registered; every other
                // jump type is ignored.
                GoBankcardProxy.JumpType.TOH5 -> ModuleRouter.getH5Router()?.also {
                    it.gotoH5WebVIew(context, url)
                }
                else -> {
                }
            }
        }

    }

}
