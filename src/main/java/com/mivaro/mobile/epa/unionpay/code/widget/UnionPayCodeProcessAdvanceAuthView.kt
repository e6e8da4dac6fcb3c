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
 * 高级实名入口。
 */
class UnionPayCodeProcessAdvanceAuthView : FrameLayout {

    private var upgradeListener : OnClickListener? = null;

    /**
     * 设置高级实名按钮点击监听。
     */
    fun setUpgradeListener(listener: OnClickListener?) {
        upgradeListener = listener;
    }

    /**
     * Both constructors take an AttributeSet; there is no Context-only constructor.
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
        // Shares the auth image with UnionPayCodeProcessAuthView; the text and button label
        // differ.
        FrameLayout.inflate(context, R.layout.union_pay_code_process, this)

        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_process_auth)
        (findCachedView(R.id.unionPayCode_process_text) as TextView).text = "您的账户尚未高级实名，完成高级实名即可提升交易额度"
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "立即高级实名"

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Clicks are dropped while upgradeListener is null.
                upgradeListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?);
            }
        })
    }

    /**
     * Caches by id; a missing id is cached as null and looked up again on each call.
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
