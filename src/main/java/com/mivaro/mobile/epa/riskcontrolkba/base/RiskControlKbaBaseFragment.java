package com.mivaro.mobile.epa.riskcontrolkba.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.riskcontrolkba.view.UpdateViewCallback;

/**
 * KBA 任务页里每一步的页面：先 initView 找控件，再 initData 填内容；标题与换页经宿主的 UpdateViewCallback。
 */
public abstract class RiskControlKbaBaseFragment extends Fragment {

    protected RiskControlKbaBasePresenter mPresenter;

    private UpdateViewCallback updateViewCallback;

    protected abstract int getLayoutResID();

    protected void initView(View view) {
    }

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        initView(view);
        initData();
        return view;
    }

    public void setUpdateViewCallback(UpdateViewCallback callback) {
        this.updateViewCallback = callback;
    }

    public UpdateViewCallback getUpdateViewCallback() {
        if (updateViewCallback == null && getActivity() instanceof UpdateViewCallback) {
            updateViewCallback = (UpdateViewCallback) getActivity();
        }
        return updateViewCallback;
    }

    protected void refreshTitle(boolean showBack, String title) {
        if (getUpdateViewCallback() != null) {
            getUpdateViewCallback().updateTitle(showBack, title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
