package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.unionpay.code.R
import java.util.HashMap

/**
 * 绑卡引导提示。
 */
class UnionPayCodeProcessBindCardView : FrameLayout {

    /**
     * Null until setBindCardListener runs; clicks before that are ignored.
     */
    private var bindCardListener : OnClickListener? = null;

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
     * 初始化内容。
     */
    private fun initViews() {
        // The prompt text comes from the string resource union_pay_code_tip_bind_card rather than
        // a literal, unlike the sibling views.
        FrameLayout.inflate(context, R.layout.union_pay_code_process, this);

        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_process_bind_card);
        (findCachedView(R.id.unionPayCode_process_text) as TextView).text = ResUtil.getString(context, R.string.union_pay_code_tip_bind_card);
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "立即绑卡";

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Passes the cached button itself as the clicked view.
                bindCardListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?);
            }
        });

    }

    /**
     * 立即绑卡按钮监听。
     */
    fun setBindCardListener(listener : OnClickListener) {

        // Replaces any earlier listener; only one is kept at a time.
        bindCardListener = listener;
    }

    /**
     * 从页面上查找组件，如果已经存在已经缓存的对象，则尝试从缓存上获取。
     */
    fun findCachedView(id: Int): View? {

        // Entries are never removed, so each id keeps the first view it resolved to; a null result
        // is looked up again.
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
