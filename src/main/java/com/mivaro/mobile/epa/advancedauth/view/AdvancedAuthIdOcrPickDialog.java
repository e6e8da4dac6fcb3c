package com.mivaro.mobile.epa.advancedauth.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class AdvancedAuthIdOcrPickDialog extends DialogFragment {
    private static AdvancedAuthIdOcrPickDialog instance;
    private TextView toAlbumView;
    private View.OnClickListener toAlbumListener;
    private TextView toOcrView;
    private View.OnClickListener toOcrListener;

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View infateView = inflater.inflate(R.layout.advanced_auth_idocr_pickdialog, container, false);
        this.toOcrView = (TextView) infateView.findViewById(R.id.advan_toOcr);
        this.toAlbumView = (TextView) infateView.findViewById(R.id.advan_toalbum);
        this.toOcrView.setOnClickListener(this.toOcrListener);
        this.toAlbumView.setOnClickListener(this.toAlbumListener);
        return infateView;
    }

    @Override
    public void show(FragmentManager paramFragmentManager, String paramString) {
        FragmentTransaction localFragmentTransaction = paramFragmentManager.beginTransaction();
        localFragmentTransaction.add(this, paramString);
        localFragmentTransaction.commitAllowingStateLoss();
    }

    public static AdvancedAuthIdOcrPickDialog showPickDialog(FragmentManager paramFragmentManager, View.OnClickListener toOcrListener, View.OnClickListener toAlbumListener) {
        AdvancedAuthIdOcrPickDialog localIdOCRPickDialog = null;
        if (paramFragmentManager == null) {
            LogUtils.i("dialog", "paramFragmentManager == null");
        } else {
            localIdOCRPickDialog = (AdvancedAuthIdOcrPickDialog) paramFragmentManager.findFragmentByTag("AdvanedAuthIdOCRPickDialog");
            try {
                paramFragmentManager.executePendingTransactions();
                FragmentTransaction localFragmentTransaction = null;
                if (localIdOCRPickDialog != null) {
                    localFragmentTransaction = paramFragmentManager.beginTransaction();
                }
                if (localFragmentTransaction != null) {
                    localFragmentTransaction.remove(localIdOCRPickDialog).commitAllowingStateLoss();
                }
            } catch (IllegalStateException localIllegalStateException) {
                LogUtils.d("Double remove of error dialog fragment: " + localIdOCRPickDialog);
            } catch (Exception localException) {
                LogUtils.e(localException);
            }
            instance = new AdvancedAuthIdOcrPickDialog();
            instance.setStyle(2, R.style.idocr_pickdialog);
            instance.toOcrListener = toOcrListener;
            instance.toAlbumListener = toAlbumListener;
            instance.setCancelable(true);
            instance.show(paramFragmentManager, "AdvanedAuthIdOCRPickDialog");
            localIdOCRPickDialog = instance;
        }
        return localIdOCRPickDialog;
    }
}
