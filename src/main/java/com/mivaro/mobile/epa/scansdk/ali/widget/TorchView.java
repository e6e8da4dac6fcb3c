package com.mivaro.mobile.epa.scansdk.ali.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.scansdk.R;
import com.mivaro.mobile.epa.scansdk.common.tracker.ScanTracker;

/**
 * 通用闪光灯开关UI
 */
public class TorchView extends LinearLayout implements View.OnClickListener
{
    private TorchListener listener;

    public void setTorchListener(TorchListener listener)
    {
        this.listener = listener;
    }

    public TorchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        new ScanTracker();
        // Attaching to this layout places the inflated icon and tips under the vertical
        // orientation set above.
        LayoutInflater.from(getContext()).inflate(R.layout.sc_torch_layout, this, true);
        ImageView torchImageView = findViewById(R.id.torch_image_view);
        TextView torchTipsView =  findViewById(R.id.torch_tips_view);
    }

    @Override
    public void onClick(View v)
    {
        if(null != listener)
        {
            listener.onTorchClicked();
        }
    }
    public interface TorchListener
    {
        void onTorchClicked();
    }
}
