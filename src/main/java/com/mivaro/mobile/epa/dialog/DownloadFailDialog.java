package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

public class DownloadFailDialog extends DialogFragment {

    private TextView cancelView;

    private TextView storeView;

    public interface DownloadFailListener {
        void onCancel();

        void onStore();
    }

    DownloadFailListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.updatefaildialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_md5_download_fail, container, false);

        cancelView = (TextView) contentView.findViewById(R.id.download_fail_cancel);
        storeView = (TextView) contentView.findViewById(R.id.download_fail_to_store);

        cancelView.setOnClickListener(new ActionAClickListener(this));
        storeView.setOnClickListener(new ActionBClickListener(this));


        return contentView;
    }

    public void setListener(DownloadFailListener listener) {
        this.listener = listener;
    }
}
