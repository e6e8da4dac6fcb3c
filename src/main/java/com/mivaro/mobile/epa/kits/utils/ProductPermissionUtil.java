/*
 * Shows a confirm/cancel dialog before a feature uses a permission, and remembers a confirmation
 * so the dialog stops appearing once the user has confirmed. Each overload builds a preference key
 * from permissionKey and productKey with CommonUtils2.concatTwo and reads it through
 * PreferencesUtils. When that flag is true, it calls the listener's onConfirm at once without a
 * dialog. Otherwise it shows a CustomAlertDialog: the confirm button stores true under the key and
 * calls onConfirm, and the cancel button calls onCancel and stores nothing. The checkbox overload
 * keeps a second flag, so a cancel with the box ticked makes later calls answer onCancel without a
 * dialog.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

import text.CommonUtils2;

import java.util.HashMap;

/**
 * 业务可调用申请权限,需要告知用户的弹窗（只弹出一次）
 */
public class ProductPermissionUtil {
    /**
     * @param context
     * @param manager
     * @param permissionKey 权限问题
     * @param productKey    产品
     * @param titleId
     * @param contentId
     * @param listener
     */
    public static void showProductPermissionDialog(@NonNull final Context context, @NonNull FragmentManager manager, String permissionKey, final  String productKey, @NonNull int titleId, int contentId, @NonNull final ProductPermissionListener listener) {
        LogUtils.i("ProductPermissionUtil","permissionKey:"+permissionKey+ " productKey:" + productKey);
        String key = "";
        // The key is built only when both inputs are non-empty; otherwise it stays empty, the
        // confirm button skips saving, and nothing written here can suppress the dialog on later
        // calls.
        if(!TextUtils.isEmpty(permissionKey) && !TextUtils.isEmpty(productKey)){
            key= CommonUtils2.concatTwo(permissionKey,productKey);
        }
        //取保存内容
        boolean hasPermissionSaved = PreferencesUtils.getBoolean(context,key,false);

        // A saved confirmation short-circuits, so onConfirm runs synchronously inside this call
        // rather than from a click.
        if(hasPermissionSaved){
            if(listener!=null){
                listener.onConfirm();
            }
            return;
        }

        // Copied into a final local so the anonymous click listeners can capture it.
        final String finalKey = key;
        CustomAlertDialog.showById(context, manager, titleId, contentId, true, R.string.kits_permission_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancel();
                }
            }
        }, R.string.kits_permission_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before notifying means a call made from inside onConfirm already sees the
                // confirmation and skips the dialog.
                if(!TextUtils.isEmpty(finalKey)){
                    PreferencesUtils.putBoolean(context, finalKey,true);
                }
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        }, false);
    }


    /**
     * Receives the dialog outcome. onConfirm also fires without a dialog once the key is saved,
     * and onCancel fires without a dialog when the checkbox overload finds its opt-out flag set.
     */
    public interface ProductPermissionListener {
        void onConfirm();
        void onCancel();
    }


    /**
     * @param context
     * @param manager
     * @param permissionKey 权限问题
     * @param productKey    产品
     * @param contentId
     * @param listener
     */
    public static void showProductPermissionDialog(@NonNull final Context context, @NonNull FragmentManager manager, String permissionKey, final String productKey, @NonNull int contentId, @NonNull final ProductPermissionListener listener) {
        // Passes 0 as the title id to the title/content overload.
        showProductPermissionDialog(context,manager,permissionKey,productKey,0,contentId,listener);
    }

    /**
     * @param context
     * @param manager
     * @param permissionKey 权限问题
     * @param productKey    产品
     * @param message
     * @param listener
     */
    public static void showProductPermissionDialog(@NonNull final Context context, @NonNull FragmentManager manager, String permissionKey, final String productKey, @NonNull String message, @NonNull final ProductPermissionListener listener) {
        // Same flow as the title/content overload, but the message text goes straight to
        // showNoTitleContentToLeftTwoBtn instead of resource ids.
        LogUtils.i("ProductPermissionUtil","permissionKey:"+permissionKey+ " productKey:" + productKey);
        String key = "";
        if(!TextUtils.isEmpty(permissionKey) && !TextUtils.isEmpty(productKey)){
            key= CommonUtils2.concatTwo(permissionKey,productKey);
        }
        boolean hasPermissionSaved = PreferencesUtils.getBoolean(context,key,false);
        if(hasPermissionSaved){
            if(listener!=null){
                listener.onConfirm();
            }
            return;
        }

        final String finalKey = key;
        CustomAlertDialog.showNoTitleContentToLeftTwoBtn(context, manager, message,  R.string.kits_permission_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancel();
                }
            }
        }, R.string.kits_permission_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(finalKey)){
                    PreferencesUtils.putBoolean(context, finalKey,true);
                }
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        }, false);
    }

    /**
     * @param context
     * @param manager
     * @param permissionKey 权限问题
     * @param productKey    产品
     * @param message
     * @param showCheckBox
     * @param checkBoxText  checkBox text
     * @param listener
     */
    public static void showProductPermissionDialog(@NonNull final Context context, @NonNull FragmentManager manager, String permissionKey, final String productKey, @NonNull String message, boolean showCheckBox, String checkBoxText,@NonNull final ProductPermissionListener listener) {
        LogUtils.i("ProductPermissionUtil","permissionKey:"+permissionKey+ " productKey:" + productKey);
        String key = "";
        // checkBoxKey is derived from key with the suffix "_SceneCheckBox" through concatTwo, so
        // it is set only when key is set, and each permission/product pair has its own opt-out
        // flag.
        String checkBoxKey = "";
        if(!TextUtils.isEmpty(permissionKey) && !TextUtils.isEmpty(productKey)){
            key= CommonUtils2.concatTwo(permissionKey,productKey);
        }
        if(!StringUtil.isEmptyOrNull(key)) {
            checkBoxKey = CommonUtils2.concatTwo(key, "_SceneCheckBox");
        }
        // Unlike the other overloads, an empty key skips the preference read and counts as not yet
        // confirmed.
        boolean hasPermissionSaved = StringUtil.isEmptyOrNull(key) ? false : PreferencesUtils.getBoolean(context,key,false);
        if(hasPermissionSaved){
            if(listener!=null){
                listener.onConfirm();
            }
            return;
        }

        // A saved confirmation takes priority over a saved opt-out because the confirmation check
        // above returns first.
        if(showCheckBox) {
            // The opt-out flag is consulted only when showCheckBox is true; once set, onCancel
            // runs synchronously and no dialog is shown.
            boolean checked = StringUtil.isEmptyOrNull(checkBoxKey) ? false : PreferencesUtils.getBoolean(context, checkBoxKey, false);
            if(checked){
                if(listener!=null){
                    listener.onCancel();
                }
                return;
            }
            final String finalCheckBoxKey = checkBoxKey;
            final String finalKey = key;
            CustomAlertDialog.showByMsgAndCheckBox(manager, message, true, checkBoxText, R.string.kits_permission_cancel,
                    new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick(View extra, boolean checkboxIsCheck, HashMap<String, Object> checkboxIsShow) {
                            // Only the cancel button records the ticked checkbox; the confirm
                            // button ignores checkboxIsCheck and saves the confirmation key
                            // instead.
                            if(checkboxIsCheck && !StringUtil.isEmptyOrNull(finalCheckBoxKey)){
                                PreferencesUtils.putBoolean(context,finalCheckBoxKey,true);
                            }
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    }, R.string.kits_permission_confirm,
                    new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick(View extra, boolean checkboxIsCheck, HashMap<String, Object> checkboxIsShow) {
                            if (!TextUtils.isEmpty(finalKey)) {
                                PreferencesUtils.putBoolean(context, finalKey, true);
                            }
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                    }, false);
        }else{
            // Without a checkbox the dialog and its saving behave as in the message-only overload,
            // and no opt-out flag is read or written.
            final String finalKey = key;
            CustomAlertDialog.showNoTitleContentToLeftTwoBtn(context, manager, message,  R.string.kits_permission_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCancel();
                    }
                }
            }, R.string.kits_permission_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(finalKey)){
                        PreferencesUtils.putBoolean(context, finalKey,true);
                    }
                    if(listener!=null){
                        listener.onConfirm();
                    }
                }
            }, false);
        }
    }

}
