package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R
import java.util.HashMap

/**
 * 网络故障提示。
 */
class UnionPayCodeErrorNetView : FrameLayout {

    /**
     * Null until setRetryListener is called; a retry click before then does nothing.
     */
    private var retryListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initViews()
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        initViews()
    }

    /**
     * 初始化内容。
     */
    private fun initViews() {
        FrameLayout.inflate(context, R.layout.union_pay_code_process, this)
        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_no_network)
        (findCachedView(R.id.unionPayCode_process_text) as TextView).text = "网络异常，请检查网络连接是否正常"
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "重试"

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Passes the cached retry button as the clicked view, the same button this
                // listener is attached to.
                retryListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?)
            }
        })
    }

    /**
     * 设置重试按钮监听器。
     */
    public fun setRetryListener(listener: OnClickListener) {

        // Replaces any earlier listener; only one is kept.
        retryListener = listener
    }

    /**
     * Looks up each id once and reuses the result. A lookup that finds nothing stores null, so it
     * is retried on the next call.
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
