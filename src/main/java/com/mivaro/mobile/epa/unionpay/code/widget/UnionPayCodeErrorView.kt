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
 * 数据获取异常提示。
 */
class UnionPayCodeErrorView : FrameLayout {

    /**
     * While this is null, refresh clicks are ignored.
     */
    private var refreshListener: OnClickListener? = null

    /**
     * There is no Context-only constructor, so this view always needs an AttributeSet.
     */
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
        // Uses the same layout and image as UnionPayCodeErrorNetView; only the texts and the
        // listener differ.
        FrameLayout.inflate(context, R.layout.union_pay_code_process, this)
        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_no_network)
        (findCachedView(R.id.unionPayCode_process_text) as TextView).text = "获取数据异常，请稍后重试"
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "刷新"

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                refreshListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?)
            }
        })
    }

    /**
     * Entries are never removed, so each id keeps the first view found for the life of this view.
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
