package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayProtocolActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 协议显示弹框.
 */
public class DealInfoDialog extends BasePopUpWindow implements View.OnClickListener {
    private ListView protocolList;
    private Button   cancelButton;

    /**
     * Inflates the protocol layout and fills the whole window in both directions.
     */
    public DealInfoDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.paysdk2_protocol_pop, null), WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

    }

    /**
     * Returns without touching the list when there are no agreements. Entries missing a name or a
     * URL are dropped, so list positions index the filtered list, not dealInfos.
     */
    public void showProtocols(final Context context, ArrayList<DealInfo> dealInfos) {
        if (dealInfos == null || dealInfos.size() < 1) {
            return;
        }
        //添加协议列表
        final LinkedList<HashMap<String, String>> protocolMaps = new LinkedList<>();

        for (DealInfo dealInfo : dealInfos) {
            HashMap<String, String> protocolMap = new HashMap<>();
            if (!TextUtils.isEmpty(dealInfo.getDealName()) && !TextUtils.isEmpty(dealInfo.getDealURL())) {
                protocolMap.put("name", dealInfo.getDealName());
                protocolMap.put("url", dealInfo.getDealURL());
                protocolMaps.add(protocolMap);
            }
        }

        //新建一个SimpleAdapter
        int[] protocolViews = {R.id.protocol_name};
        // Only the "name" key is bound to a view; "url" travels in the same map for the click
        // handler.
        SimpleAdapter arrayAdapter = new SimpleAdapter(context, protocolMaps, R.layout.paysdk2_protocol_item, new String[]{"name"}, protocolViews);

        protocolList.setAdapter(arrayAdapter);
        // A tap opens the agreement page with its url and name as extras, then closes this popup.
        protocolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position <= protocolMaps.size() && !TextUtils.isEmpty(protocolMaps.get(position).get("url"))) {
                    Intent intent = new Intent(context, QPayProtocolActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", protocolMaps.get(position).get("url"));
                    bundle.putString("name", protocolMaps.get(position).get("name"));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    dismissPopup();
                } else {
                    ToastUtil.showMessage("协议链接地址为空");
                }
            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        protocolList = (ListView) findViewById(R.id.protocols);
        cancelButton = (Button) findViewById(R.id.pop_cancel);
    }

    /**
     * Dismisses only while showing, so calling it repeatedly does nothing extra.
     */
    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismissPopup();
    }

    /**
     * Anchored to the bottom of the window with no offset; the view only supplies the window.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
