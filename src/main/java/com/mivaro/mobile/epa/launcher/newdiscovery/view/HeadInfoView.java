package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ItemListener;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class HeadInfoView extends LinearLayout {
    private View rootView ;
    private ItemListener itemListener;

    // The click listener is created in every constructor but not kept
    {
        new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null || v.getTag() == null) return;

                if (v.getTag() instanceof DiscoveryEvent) {
                    DiscoveryEvent de = (DiscoveryEvent) v.getTag();

                    CommonUtils2.trackCommonClick("JR010505002100030005", "div20191010103713680", de.elementCode, null, null, null, null);
                }
            }
        };
    }
    /**
     * Each constructor runs initView after super, so the layout is inflated once per instance.
     */
    public HeadInfoView(Context context) {
        super(context);
        this.initView(context);
    }

    public HeadInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public HeadInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Inflates the head layout into this view.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate returns the root, so rootView is this view itself rather
        // than the layout's top element.
        rootView = inflater.inflate(R.layout.discovery_head_info_layout, this);
        TextView newdis_head_name = (TextView) rootView.findViewById(R.id.newdis_head_name);
        TextView newdis_head_flag = (TextView) rootView.findViewById(R.id.newdis_head_flag);
        TextView newdis_head_value = (TextView) rootView.findViewById(R.id.newdis_head_value);
        TextView newdis_head_value_mark = (TextView) rootView.findViewById(R.id.newdis_head_value_mark);
        TextView newdis_head_btn_left = (TextView) rootView.findViewById(R.id.newdis_head_btn_left);
        TextView newdis_head_btn_right = (TextView) rootView.findViewById(R.id.newdis_head_btn_right);



    }
}
