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
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public static AdvancedAuthIdOcrPickDialog showPickDialog(FragmentManager fragmentManager, View.OnClickListener toOcrListener, View.OnClickListener toAlbumListener) {
        AdvancedAuthIdOcrPickDialog dialog = null;
        if (fragmentManager == null) {
            LogUtils.i("dialog", "paramFragmentManager == null");
        } else {
            dialog = (AdvancedAuthIdOcrPickDialog) fragmentManager.findFragmentByTag("AdvanedAuthIdOCRPickDialog");
            try {
                fragmentManager.executePendingTransactions();
                FragmentTransaction transaction = null;
                if (dialog != null) {
                    transaction = fragmentManager.beginTransaction();
                }
                if (transaction != null) {
                    transaction.remove(dialog).commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                LogUtils.d("Double remove of error dialog fragment: " + dialog);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            instance = new AdvancedAuthIdOcrPickDialog();
            instance.setStyle(2, R.style.idocr_pickdialog);
            instance.toOcrListener = toOcrListener;
            instance.toAlbumListener = toAlbumListener;
            instance.setCancelable(true);
            instance.show(fragmentManager, "AdvanedAuthIdOCRPickDialog");
            dialog = instance;
        }
        return dialog;
    }
}
