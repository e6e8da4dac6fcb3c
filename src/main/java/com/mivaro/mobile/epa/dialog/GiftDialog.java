package com.mivaro.mobile.epa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.model.MesCommandBean;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;

public class GiftDialog extends Dialog {


    private TextView receiveButton;

    private ImageView closeButton;

    GiftReceiveCallback callback;

    public interface GiftReceiveCallback {
        void doReceive(String url);
    }

    private Context context;
    MesCommandBean gift;

    private ImageView giftImage;
    private TextView giftText;

    public GiftDialog(@NonNull Context context, MesCommandBean mesCommandBean) {
        super(context, R.style.dialog);
        this.context = context;
        this.gift = mesCommandBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_gift_receivelayout, null);
        setContentView(view);
        this.receiveButton = (TextView) view.findViewById(R.id.btn_gift_receive);
        this.closeButton = (ImageView) view.findViewById(R.id.im_gift_close);
        this.receiveButton.setOnClickListener(new GiftReceiveClickListener(this));
        this.closeButton.setOnClickListener(new GiftCloseClickListener(this));

        giftText = (TextView) view.findViewById(R.id.tv_gift);
        giftImage = (ImageView) view.findViewById(R.id.im_content);

        if (gift != null) {
            giftText.setText(gift.getContent());
            EpaUtils.loadImageFromCache(giftImage, gift.getImpUrl(), R.drawable.discovery_icon_preload);

        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dpToPx(context, 280.0F);
        lp.height = DensityUtils.dpToPx(context, 450.0F);
        dialogWindow.setAttributes(lp);
    }


    public void setCallback(GiftReceiveCallback callback) {
        this.callback = callback;
    }
}
