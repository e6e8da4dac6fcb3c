package com.mivaro.mobile.yunxin.ui.helper.aftersale;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;
import com.mivaro.mobile.yunxin.ui.view.template.LogisticsProgressView;

/**
 * 物流进度Dialog
 */
public class LogisticsProgressDialogHelper extends BaseDialogHelper {
    /**
     * Tag
     */
    private static final String TAG = "LogisticsProgressDialogHelper";
    /**
     * Dialog布局
     */
    private View contentView;
    /**
     * 关闭按钮
     */
    private ImageView closeIv;
    /**
     * 布局空白处
     */
    private RelativeLayout outAreaLayout;
    /**
     * 物流进度View
     */
    private LogisticsProgressView mLogisticsProgressView;
    /**
     * 点击事件监听
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        // Shared by the close button and the blank area. It only closes this dialog.
        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };

    @Override
    public View setContentView() {
        contentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_logistics_progress, null);
        return contentView;
    }

    /**
     * initView depends on contentView, which is set through setContentView during super(context).
     */
    public LogisticsProgressDialogHelper(Activity context) {
        super(context);
        initView();
    }
    /**
     * 初始化View
     */
    private void initView() {
        if (contentView == null) {
            return;
        }
        closeIv = (ImageView) contentView.findViewById(R.id.close);
        closeIv.setOnClickListener(closeListener);
        outAreaLayout = (RelativeLayout) contentView.findViewById(R.id.out_area);
        outAreaLayout.setOnClickListener(closeListener);
        mLogisticsProgressView = (LogisticsProgressView) contentView.findViewById(R.id.logistics_progress_view);
    }

    /**
     * 数据初始化
     */
    public void setData(Template2MsgEntity robotMsg) {
        // initData must come first. The title is hidden last, after showAll, and each call
        // replaces the data shown.
        mLogisticsProgressView.initData(robotMsg);
        mLogisticsProgressView.showAll();
        mLogisticsProgressView.hideTitleView();
    }
}
