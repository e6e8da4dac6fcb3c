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
 * 实名信息录入引导。
 */
class UnionPayCodeProcessAuthView : FrameLayout {

    /**
     * Null until setAuthListener runs; earlier clicks on the button are ignored.
     */
    private var authListener : OnClickListener? = null;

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
        // Shares the process layout with the other guide views; only the image, text and label are
        // set here.
        FrameLayout.inflate(context, R.layout.union_pay_code_process, this);

        (findCachedView(R.id.unionPayCode_process_img) as ImageView).setImageResource(R.drawable.union_pay_code_process_auth);
        (findCachedView(R.id.unionPayCode_process_text) as TextView).text = "您的账户尚未完成实名认证，补全资料后即可开通银联二维码";
        (findCachedView(R.id.unionPayCode_process_btn) as TextView).text = "立即实名";

        (findCachedView(R.id.unionPayCode_process_btn) as TextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                authListener?.onClick(findCachedView(R.id.unionPayCode_process_btn) as TextView?);
            }
        });
    }

    /**
     * 立即实名按钮监听。
     */
    fun setAuthListener(listener : OnClickListener) {

        // Each call replaces the previous listener.
        authListener = listener;
    }

    /**
     * 从页面上查找组件，如果已经存在已经缓存的对象，则尝试从缓存上获取。
     */
    fun findCachedView(id: Int): View? {

        // The map is created lazily; null results are stored too, so absent ids are looked up
        // again on each call.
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
