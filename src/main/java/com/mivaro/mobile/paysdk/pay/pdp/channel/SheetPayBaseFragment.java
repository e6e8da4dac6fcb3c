package com.mivaro.mobile.paysdk.pay.pdp.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * PDP页面中的所有的非首页中的基类
 *
 */
public abstract class SheetPayBaseFragment extends BaseSheetFragment {

    protected View rootView;
    protected SheetPayTitleBar titleBar;
    protected FrameLayout contentContainer;
    protected View titleLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the shared sheet shell, places the subclass layout in its content container, then
     * calls initViews before bindData, so bindData can use every view initViews looked up, plus
     * titleBar and titleLine.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sheet_pay_pdp_fragment, null);
        interceptViewClickListener(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_pdp_titlebar);
        titleLine = rootView.findViewById(R.id.titleLine);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.paysdk_pdp_sheet_layout);
        // Inflated with no parent, so layout_ attributes on the subclass layout's root view are
        // not applied.
        View realContentView = inflater.inflate(getLayoutResId(), null);
        contentContainer.addView(realContentView);
        initViews(rootView);
        bindData();
        return rootView;
    }

    /**
     * 获取布局ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutResId();

    /**
     * 设置所有控件
     *
     * @param rootView
     */
    protected abstract void initViews(View rootView);

    /**
     * 设置控件的数据绑定
     */
    protected abstract void bindData();
}
