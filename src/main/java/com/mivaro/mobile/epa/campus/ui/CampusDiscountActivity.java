package com.mivaro.mobile.epa.campus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.dialog.DialogManager;
import com.mivaro.mobile.epa.utils.CheckUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 校园折扣界面
 */
public class CampusDiscountActivity extends BaseActivity {

    /**
     * These two arrays are parallel by position, and their order fixes the click cases: 0 is the
     * one-card entry, 1 is the new-student package.
     */
    int[] iconIds = {R.drawable.icon_campus_one_card, R.drawable.icon_campus_friend};

    int[] titleIds = {R.string.my_bills_title_campus, R.string.camp_discount};

    private CampusTypeAdapter adapter;

    private LineGridView typeGrid;

    /**
     * Grid setup runs from a message sent in initView, so it happens after onCreate returns. The
     * adapter must already exist by then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                typeGrid = (LineGridView) findViewById(R.id.campus_type);
                typeGrid.setVisibility(View.VISIBLE);
                typeGrid.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                typeGrid.setOnItemClickListener(itemClickListener);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:// 一卡通
                    // One-card opens only after the channel check calls back with a non-null
                    // response.
                    LogonProxyUtil.getInstance().checkChannelEvent(CampusDiscountActivity.this, new UpdateCallback() {
                        @Override
                        public void onUpdate(Object info) {

                            ApiResponse apiResponse = (ApiResponse) info;
                            // The callback can arrive after the user has left this screen.
                            if (CommonUtils2.isActivityFinished(CampusDiscountActivity.this)) {
                                return;
                            }
                            if (apiResponse != null) {
                                openOneCardActivity();
                            }
                        }
                    });
                    break;
                case 1:// 新生套餐
                    openStudentActivity();
                    break;
            }
        }
    };

    /**
     * 进入新生套餐
     */
    private void openStudentActivity() {
        // Both entries stop here when the account check fails.
        if (!CheckUtils.checkAccountNotClosed("studentActivity")) {
            return;
        }
        // The intent only picks which statistics event is recorded. The page opens either way.
        if (getIntent() != null) {// 新生套餐活动
            // entranceType 2 records the home-page student event. Any other value, or a missing
            // extra (default 0), records the generic one.
            if (2 == getIntent().getIntExtra("entranceType", 0)) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_home_student_activity));
            } else {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getString(R.string.statistics_student));
            }
        }
        String url = ServerUrls.getInstance().channelUrl;
        Intent intent = new Intent(CampusDiscountActivity.this, H5UCBaseActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 进入一卡通
     */
    private void openOneCardActivity() {
        if (!CheckUtils.checkAccountNotClosed("oneCard")) {
            return;
        }
        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getString(R.string.statistics_campus));
        // This requires RandomPassManager to hold an ExchangeRmdNumBean for the current user.
        ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        // 未实名弹框
        if (!currentInfo.isUserInfoFull()) {
            View.OnClickListener dialogCallback = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog button starts real-name authentication, then closes the dialog.
                    AuthManager2.getInstance().startAuth(CampusDiscountActivity.this, AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT);
                    HotLineDialog.dismissDialog();
                }
            };
            HotLineDialog.showRealNameDialog(getSupportFragmentManager(), false, dialogCallback);
        } else {
            // Users with full real-name info go to CampusSwitchActivity, which picks the charge
            // page.
            Intent intent1 = new Intent(CampusDiscountActivity.this, CampusSwitchActivity.class);
            startActivity(intent1);
        }
    }

    protected void initView() {
        setHeadTitle(CommonUtils2.getString(R.string.camp_zone));
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusDiscountActivity.this.finish();
            }
        }, "");
        // The adapter must be built before the message below is handled, because the handler
        // attaches it to the grid.
        adapter = new CampusTypeAdapter(iconIds, titleIds);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Posting rather than calling directly defers grid setup to the next main-loop pass.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so the header and campus_type views exist.
        setContentView(R.layout.activity_campus_discount);
        initView();
    }

    private class CampusTypeAdapter extends BaseAdapter {

        private int[] icons, titles;

        private LayoutInflater inflater;

        /**
         * Shared holder field. It is only meaningful during one getView call.
         */
        private TypeViewHolder holder;

        public CampusTypeAdapter(int[] iconIds, int[] titleIds) {
            this.icons = iconIds;
            this.titles = titleIds;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count follows icons alone, so titles needs at least as many entries. A null
            // icons array gives an empty grid.
            return icons != null ? icons.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows reuse the holder stored in their tag, which avoids repeated
            // findViewById calls.
            if (v == null) {
                v = inflater.inflate(R.layout.list_item_payment_select, null);
                //带图标
                holder = new TypeViewHolder();
                holder.icon = (ImageView) v.findViewById(R.id.icon);
                holder.title = (TextView) v.findViewById(R.id.icon_title);
                v.setTag(holder);
            } else {
                holder = (TypeViewHolder) v.getTag();
            }
            holder.icon.setImageResource(icons[position]);
            holder.title.setText(CommonUtils2.getString(titles[position]));
            return v;
        }

        private class TypeViewHolder {
            public TextView title;

            public ImageView icon;
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity is torn down.
        DialogManager.dismissDialogs(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the statistics page time covers only the visible period.
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, CommonUtils2.getString(R.string.campus_home));
    }
}
