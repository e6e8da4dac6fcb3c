package com.mivaro.mobile.epa.unionpay.code.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivaro.mobile.epa.unionpay.code.R
import java.util.HashMap

/**
 * 首页顶部栏。
 */
class UnionPayCodeHomeTitleView : FrameLayout {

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
     * 初始化页面显示。
     */
    private fun initViews() {
        FrameLayout.inflate(context, R.layout.union_pay_code_home_title, this);

        (findCachedView(R.id.unionPayCode_title_back) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The host closes only when this view's context is itself an Activity; a wrapped
                // context such as a ContextThemeWrapper makes back a no-op.
                val activeContext : Context? = context;
                if(activeContext != null && activeContext is Activity) {
                    activeContext.finish();
                }
            }
        });
    }

    /**
     * 设置“更多”按钮的触发点击事件。
     */
    fun setMoreClickListener(listener : OnClickListener) {
        // The null check skips layouts lacking the more button; the cast still requires an
        // ImageView.
        if (findCachedView(R.id.unionPayCode_title_more) != null) {
            (findCachedView(R.id.unionPayCode_title_more) as ImageView).setOnClickListener(listener);
        }
    }

    /**
     * 显示“更多”按钮。
     */
    fun showMoreButton() {
        // Only ever sets VISIBLE; nothing in this class hides the button again.
        if (findCachedView(R.id.unionPayCode_title_more) != null) {
            (findCachedView(R.id.unionPayCode_title_more) as ImageView).visibility = View.VISIBLE;
        }
    }

    /**
     * 从页面上查找组件，如果已经存在已经缓存的对象，则尝试从缓存上获取。
     */
    fun findCachedView(id: Int): View? {
        // Created on first lookup; viewCache's initializer runs before each constructor body, so
        // initViews starts with an empty cache.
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
