package com.mivaro.mobile.epa.launcher.home.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;
import com.mivaro.mobile.epa.launcher.home.presenter.AppHomePresenter;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:HomeAddIconUtil
 */
public class HomeAddIconUtil {

    /**
     * Single shared instance holding one request at a time. A new addIconByKey overwrites the
     * listener, activity and key of any request still running.
     */
    private static HomeAddIconUtil mInstance = null;
    private AppHomePresenter homePresenter;
    private Activity mActivity;
    private HomeAddIconListener mListener;
    private String mKey;
    /**
     * 是否修改过首页icon
     */
    private boolean mHasModifiedIcon = false;

    private HomeAddIconUtil(){
        homePresenter = new AppHomePresenter();
    }

    /**
     * 添加Icon方法
     *
     * @param activity
     * @param key         Icon的appFunction，通过传入，找到唯一的icon
     * @param listener
     */
    public static void addIconByKey(Activity activity, String key, HomeAddIconListener listener){

        // Without a listener nothing happens: no dialog is shown and no result is reported.
        if(listener == null){
            return ;
        }
        // A null activity or empty key fails at once, with no dialog and no network request.
        if(activity == null || TextUtils.isEmpty(key)){
            listener.callBack(HomeAddIconResult.FAIL);
            return ;
        }
        // 先判断用户是否已经添加过该Icon，如果添加过，直接添加成功
        String label = getExistedIconName(key);
        if(!TextUtils.isEmpty(label)){
            // 已经添加过，提示用户添加icon已经存在
            HomeAddIconHintDialog.showSuccessDialog(activity.getFragmentManager(), label,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeAddIconHintDialog.dismissDialog();
                            listener.callBack(HomeAddIconResult.SUCCESS);
                        }
                    });
            return ;
        }
        if(null == mInstance) {
            synchronized (HomeAddIconUtil.class){
                if(null == mInstance){
                    mInstance = new HomeAddIconUtil();
                }
            }
        }
        mInstance.setData(listener, activity, key);
        mInstance.startAddProcess();
    }

    /**
     * 请求开始
     */
    private void startAddProcess() {
        // mActivity is cleared once a result is reported, so a retry after that does nothing.
        if(mActivity != null){
            // 展示loading对话框
            HomeAddIconLoadingDialog.showLoadingDialog(mActivity.getFragmentManager());
            // 调用接口获取全量Icon并添加到本地及首页
            homePresenter.sendAppHomeIconsReq(allIconCB);
        }
    }

    /**
     * 设置数据
     */
    private void setData(HomeAddIconListener listener, Activity activity, String key){
        this.mListener = listener;
        this.mActivity = activity;
        this.mKey = key;
    }

    // 网络请求callback
    private AppHomePresenter.AppHomeIconsQueryCallBack allIconCB = new AppHomePresenter.AppHomeIconsQueryCallBack() {

        @Override
        public void querySuccess(ApiResponse response) {
            if(response == null){
                setResultFail();
                return;
            }
            // A cached response is skipped and the loading dialog stays open; only a non-cache
            // response continues.
            if(response.isCacheData()) {
                return;
            }
            HomeAddIconLoadingDialog.dismissDialog();
            // The instance is discarded; the lookup below reads the static
            // LauncherMode.mAllIconWithH5Map.
            new LauncherMode(mActivity, 3);

            if(LauncherMode.mAllIconWithH5Map.containsKey(mKey)){
                Icon icon = LauncherMode.mAllIconWithH5Map.get(mKey);
                addIconToHome(icon);
            } else {
                // 无法找到对应的icon，提示
                HomeAddIconHintDialog.showNotExistDialog(mActivity.getFragmentManager(),
                        new View.OnClickListener() { // 取消添加
                            @Override
                            public void onClick(View v) {
                                HomeAddIconHintDialog.dismissDialog();
                                setResultFail();
                            }
                        },
                        new View.OnClickListener() { // 重试
                            @Override
                            public void onClick(View v) {
                                // A retry repeats the whole request with the same key and
                                // listener, showing the loading dialog again.
                                HomeAddIconHintDialog.dismissDialog();
                                startAddProcess();
                            }
                        });
            }
        }

        @Override
        public void queryFail(String code, String msg) {
            HomeAddIconLoadingDialog.dismissDialog();

            HomeAddIconHintDialog.showFailDialog(mActivity.getFragmentManager(),
                    new View.OnClickListener() { // 取消添加
                        @Override
                        public void onClick(View v) {
                            HomeAddIconHintDialog.dismissDialog();
                            setResultFail();
                        }
                    },
                    new View.OnClickListener() { // 重试
                        @Override
                        public void onClick(View v) {
                            HomeAddIconHintDialog.dismissDialog();
                            startAddProcess();
                        }
                    });
        }
    };

    /**
     * 设置失败结果
     */
    private void setResultFail(){
        if(mListener != null)
            mListener.callBack(HomeAddIconResult.FAIL);
        // Clearing the activity ends the request; see startAddProcess.
        mActivity = null;
    }

    /**
     * 设置成功结果
     */
    private void setResultSuccess(String label){
        // Set before the dialog, so hasModifiedIcon reports the change even if the button is never
        // pressed.
        mHasModifiedIcon = true;
        HomeAddIconHintDialog.showSuccessDialog(mActivity.getFragmentManager(),
                label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeAddIconHintDialog.dismissDialog();
                        if(mListener != null)
                            mListener.callBack(HomeAddIconResult.SUCCESS);
                        mActivity = null;
                    }
                });
    }

    /**
     * 添加对应的icon到首页
     */
    private void addIconToHome(final Icon icon){
        final HomeIconsModel iconsModel = HomeIconsModel.getInstance();
        // Works on a copy; the model only changes through resetIconList.
        final List<Icon> iconList = new ArrayList<>();
        if(null != iconsModel && iconsModel.getIconList() != null && iconsModel.getIconList().size() > 0) {
            iconList.addAll(iconsModel.getIconList());
            final int size = iconList.size();
            // With exactly 20 icons the second-to-last one (index 18) is offered for replacement,
            // and the last icon keeps its place.
            if (size == 20) {
                // 首页icon个数为20，则展示替换对话框，用户选择后，再完善
                HomeAddIconRepaceDialog.showReplaceDialog(mActivity.getFragmentManager(), icon,
                        iconList.get(size - 2),
                        new View.OnClickListener() { // 取消替换
                            @Override
                            public void onClick(View v) {
                                HomeAddIconRepaceDialog.dismissDialog();
                                setResultFail();
                            }
                        },
                        new View.OnClickListener() { // 确定替换
                            @Override
                            public void onClick(View v) {
                                HomeAddIconRepaceDialog.dismissDialog();
                                // 替换列表中的icon
                                iconList.remove(size - 2);
                                iconList.add(size - 2, icon);
                                iconsModel.resetIconList(iconList);
                                setResultSuccess(icon.getAppFunctionName());
                            }
                        });
            } else { // 首页icon小于20个
                // Inserts before the last icon. For example, with 5 icons the new one goes to
                // index 4 and the former last moves to index 5.
                iconList.add(size - 1, icon);
                iconsModel.resetIconList(iconList);
                setResultSuccess(icon.getAppFunctionName());
            }
        }
    }

    /**
     * 判断Icon是否已经存在
     * @param appFunction
     * @return 若已经存在返回名称
     */
    public static String getExistedIconName(String appFunction){
        // Returns the display name of the first icon whose appFunction equals the key. Returns
        // null for an empty key, an empty home list or no match.
        if(!TextUtils.isEmpty(appFunction)) {
            final HomeIconsModel iconsModel = HomeIconsModel.getInstance();
            final List<Icon> iconList = new ArrayList<>();
            if(null != iconsModel && iconsModel.getIconList() != null && iconsModel.getIconList().size() > 0){
                iconList.addAll(iconsModel.getIconList());
                final int size = iconList.size();
                for(int i = 0; i < size; i++){
                    Icon icon = iconList.get(i);
                    if(appFunction.equals(icon.getAppFunction()))
                        return icon.getAppFunctionName();
                }
            }
        }
        return null;
    }

    /**
     * 获取首页修改状态
     * @return
     */
    private boolean getModifyIconStatus(){
        // Read-and-reset: true once after a modification, then false until the next one.
        if(mHasModifiedIcon){
            mHasModifiedIcon = false;
            return true;
        }
        return false;
    }

    /**
     * 获取首页修改状态
     * @return
     */
    public static boolean hasModifiedIcon(){
        // Creates the instance if needed, so this can be called before any add.
        if(null == mInstance) {
            synchronized (HomeAddIconUtil.class){
                if(null == mInstance){
                    mInstance = new HomeAddIconUtil();
                }
            }
        }
        return mInstance.getModifyIconStatus();
    }

    /**
     * 判断Icon是否已经存在
     * @param appFunction
     * @return 若已经存在返回true
     */
    public static boolean isIconExisted(String appFunction){
        // Same match as getExistedIconName, returning only whether a match exists.
        if(!TextUtils.isEmpty(appFunction)) {
            final HomeIconsModel iconsModel = HomeIconsModel.getInstance();
            final List<Icon> iconList = new ArrayList<>();
            if(null != iconsModel && iconsModel.getIconList() != null && iconsModel.getIconList().size() > 0){
                iconList.addAll(iconsModel.getIconList());
                final int size = iconList.size();
                for(int i = 0; i < size; i++){
                    Icon icon = iconList.get(i);
                    if(appFunction.equals(icon.getAppFunction()))
                        return true;
                }
            }
        }
        return false;
    }
}
