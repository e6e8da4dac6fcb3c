package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.unionpay.code.R
import java.util.HashMap

/**
 * 开通页面
 */
class UnionPayCodeProcessApplyView : FrameLayout {

    /**
     * Both listeners start null; clicks on their targets do nothing until the matching setter
     * runs.
     */
    private var openListener : OnClickListener? = null;
    private var agreementListener : OnClickListener? = null;

    constructor(context: Context) : super(context) {
        initViews();
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initViews();
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        initViews();
    }

    /**
     * 初始化。
     */
    private fun initViews() {
        // This layout differs from the shared process layout, and no description text is set.
        FrameLayout.inflate(context, R.layout.union_pay_code_process_apply, this);

        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_process_apply)
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "立即开通"

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {

                // A missing checkbox makes this cast throw instead of returning null.
                val checkbox = findCachedView(R.id.unionPayCode_process_apply_check) as CheckBox;
                // Opening is gated on the agreement checkbox; when unchecked, a toast is shown and
                // openListener is not called.
                if (checkbox.isChecked) {
                    openListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?);
                } else {
                    ToastUtil.showMessage("同意开通协议之后才能开通银联付款码");
                }
            }
        })

        (findCachedView(R.id.unionPayCode_process_apply_agreement) as TextView).setOnClickListener(object : OnClickListener {
            // Agreement clicks are not gated by the checkbox, so the agreement can be read before
            // accepting.
            override fun onClick(v: View?) {

                agreementListener?.onClick(findCachedView(R.id.unionPayCode_process_apply_agreement) as TextView?);
            }
        })
    }

    /**
     * 立即开通按钮监听。
     */
    fun setOpenListener(listener : OnClickListener) {

        openListener = listener;
    }

    /**
     * 银联付款开通协议点击事件处理。
     */
    fun setAgreementListener(listener:OnClickListener) {

        agreementListener = listener;
    }

    /**
     * 从页面上查找组件，如果已经存在已经缓存的对象，则尝试从缓存上获取。
     */
    fun findCachedView(id: Int): View? {

        if (viewCache == null) {
            viewCache = HashMap();
        }
        var view : View? = viewCache!!.get(id);
        if(view == null) {
            view = findViewById(id);
            viewCache!!.put(id, view);
        }
        return view;
    }

    private var viewCache: HashMap<Int, View>? = null;

}
