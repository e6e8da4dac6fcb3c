package com.mivaro.mobile.epa.lifepaycost.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.lifepayment.LifePaymentAccountActivity;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.api.LifePaymentNewNetHelper;
import com.mivaro.mobile.epa.lifepaycost.config.SffsUrlConfig;
import com.mivaro.mobile.epa.lifepaycost.dialog.DialogHelper;
import com.mivaro.mobile.epa.lifepaycost.model.ChargeInfoBean;
import com.mivaro.mobile.epa.lifepaycost.model.CostModelBean;
import com.mivaro.mobile.epa.lifepaycost.model.CostOption;
import com.mivaro.mobile.epa.lifepaycost.model.CostOptionGroup;
import com.mivaro.mobile.epa.lifepaycost.model.CostType;
import com.mivaro.mobile.epa.lifepaycost.model.LifePayHomeBean;
import com.mivaro.mobile.epa.lifepaycost.model.LifePaymentSwitchBean;
import com.mivaro.mobile.epa.lifepaycost.model.ModeExtensionBean;
import com.mivaro.mobile.epa.lifepaycost.model.NoticeBean;
import com.mivaro.mobile.epa.lifepaycost.model.PaymentArea;
import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;
import com.mivaro.mobile.epa.lifepaycost.view.NoScrollListView;
import com.mivaro.mobile.epa.lifepaycost.view.NoticeViewUtil;
import com.mivaro.mobile.epa.common.swipelayout.SwipeLayout;
import com.mivaro.mobile.epa.lifepaycost.view.custom_view.ImageCycleView;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 缴费app首页
 */
public class LifePaymentHistroyActivity extends BaseActivity {
    private TextView managerView;
    private NoScrollListView historyList;
    private HistoryAdapter historyAdapter;
    private View historyLayout;
    private View helpView;
    private TextView cityNameView;
    private AccountListener accountCallback;
    private List<RemindBean> paymentAccounts;
    private PayTypeAdapter payTypeAdapter;
    int[] iconResIds = new int[]{R.drawable.lifepaycost_icon_water_b, R.drawable.lifepaycost_icon_elec_b, R.drawable.lifepaycost_icon_gas_b, R.drawable.lifepaycost_icon_fixed_b, R.drawable.lifepaycost_icon_broad_b,
            R.drawable.lifepaycost_icon_phone_b};
    int[] greyIconResIds = new int[]{R.drawable.lifepaycost_icon_water_b_grey, R.drawable.lifepaycost_icon_elec_b_grey, R.drawable.lifepaycost_icon_gas_b_grey, R.drawable.lifepaycost_icon_fixed_b_grey, R.drawable.lifepaycost_icon_broad_b_grey,
            R.drawable.lifepaycost_icon_phone_b_grey};
    int[] titleResIds = new int[]{R.string.water_title, R.string.electric_title, R.string.gas_title, R.string.fixed_title, R.string.broad_title, R.string.property_title};
    final String typeCodes[] = new String[]{"01", "02", "03", "04", "05", "06"};
    List<String> allTypeCodes = new ArrayList<>();
    String enabledTypeCodes = "";
    private TextView paymentButton;
    private TextView areaNameView;
    LifePaymentNewNetHelper paymentRequest;
    private PopupWindow areaPopup;
    private String locationCity;
    private ImageView goBackView;
    String selectedType = "";
    private GridView payTypeGrid;
    private ImageCycleView bannerView;
    LayoutInflater inflater;
    CostModelBean currentProduct;
    PaymentArea paymentArea;
    private LifePaymentSwitchBean switchBean;
    RemindBean currentAccount;
    List<ModeExtensionBean> modeExtensions;
    private ArrayList<ModeExtensionBean> validExtensions;
    LifePayHomeBean homeData;
    private NoticeListener noticeCallback;
    private String statisticsNotice;
    public CostOptionGroup cityData;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    historyLayout.setVisibility(View.VISIBLE);
                    //页面刷新的时候清除掉同步中的通知
                    NoticeViewUtil.clearNotice();
                    paymentRequest.requestAdvert(homeResponseListener);
                    historyAdapter.notifyDataSetChanged();
                    if (areaDataJson == null) {
                        paymentRequest.setAreaListener(switchListener);
                        paymentRequest.requestAreas();
                    }

                    break;
                case 5:
                    ProductPermissionUtil.showProductPermissionDialog(LifePaymentHistroyActivity.this, getFragmentManager(), "location", "lifepaycost", R.string.lifepaycost_permission_location, new ProductPermissionUtil.ProductPermissionListener() {
                        @Override
                        public void onConfirm() {
                            parseCityList(areaDataJson);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                case 3:
                    if (paymentAccounts == null || paymentAccounts.size() == 0) {
                        return;
                    }
                    int pos = -1;
                    for (int i = paymentAccounts.size() - 1; i >= 0; i--) {
                        if (paymentAccounts.get(i).getRemindId() == msg.obj) {
                            pos = i;
                        }
                    }
                    if (pos != -1) {
                        paymentAccounts.remove(pos);
                        initTypeCodes();
                        historyAdapter.notifyDataSetChanged();
                    }
                    if (paymentAccounts.size() == 0) {
                        historyLayout.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };
    private String areaDataJson;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedType = typeCodes[position];
            int titleId = titleResIds[position];
            onTypeClicked(selectedType, titleId, false);

        }
    };

    private void onTypeClicked(String type, int titleId, boolean showError) {
        if (typeCodes != null && (!TextUtils.isEmpty(type))) {
            if (type.equals(CostType.WATER.getType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_lifepayment_water));
            } else if (type.equals(CostType.ELEC.getType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_lifepayment_electric));
            } else if (type.equals(CostType.GAS.getType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_lifepayment_gas));
            } else if (type.equals(CostType.FIXED.getType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_lifepayment_fixed));
            } else if (type.equals(CostType.BROAD.getType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_lifepayment_broad));
            }

        }
        if (enabledTypeCodes.contains(type)) {
            if (checkServiceSwitch(type)) {
                if ("06".equals(type)) {
                    Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
                    String temp = "";
                    if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
                        temp = "";
                    } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)) {
                        temp = "";
                    }
                    intent.putExtra("url", temp);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                } else if (paymentArea == null) {
                    showProgress(true);
                    paymentRequest.setAreaListener(cityPickerListener);
                    paymentRequest.requestAreas();
                } else {
                    ProgressViewDialog.getInstance().showProgressDialog(LifePaymentHistroyActivity.this);
                    paymentRequest.requestCompanies(type, paymentArea.getCityCode());
                    paymentRequest.setCompanyListener(new TypeQueryCallback(this, type, titleId));
                }
                if (areaPopup != null && areaPopup.isShowing()) {
                    areaPopup.dismiss();
                }


            }
        } else {
            if (showError) {
                Intent intent = new Intent(this, LifePaymentErrorActivity.class);
                intent.putExtra("error_type", 1);
                intent.putExtra("error_title", "当前城市不支持该缴费类型");
                intent.putExtra("city_code", paymentArea.getCityCode());
                intent.putExtra("city_name", paymentArea.getCityName());
                startActivity(intent);
            }
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_payment) {
                // 我要缴费
                try {
                    Map<String, String> bundle = new HashMap<String, String>(1);
                    bundle.put("", "2002");
                    gotoPageRouter2(LifePaymentHistroyActivity.this, "bill", bundle);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }

            } else if (id == R.id.goBack) {
                // 返回
                activity.finish();

            } else if (id == R.id.has_histroy_help) {
                // 帮助
                Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
                String temp;
                if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
                    temp = "https://help.example/help/route.htm?chnCd=all&sndCatCd=sdmjf";
                } else {
                    temp = "https://help-pre.example/help/route.htm?chnCd=all&sndCatCd=sdmjf";
                }
                intent.putExtra("url", temp);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            } else if (id == R.id.cityName) {
                // 选择城市
                if (areaDataJson != null) {
                    Intent intent = new Intent(LifePaymentHistroyActivity.this, CitySwitchActivity.class);
                    intent.setExtrasClassLoader(PaymentArea.class.getClassLoader());
                    intent.putExtra("areaDataList", areaDataJson);
                    startActivityForResult(intent, 1000);
                } else {
                    showProgress(true);
                    paymentRequest.setAreaListener(cityListListener);
                    paymentRequest.requestAreas();
                }

            } else if (id == R.id.has_history_manager) {
                // 管理
                if (paymentAccounts != null && paymentAccounts.size() != 0) {
                    LifePaymentManagementActivity.start(LifePaymentHistroyActivity.this, paymentAccounts, switchBean);
                }
            }
        }
    };

    final void openHostUrl(String url) {
        try {
            Intent openHost = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
            openHost.putExtra("url", url);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(openHost);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    Response.Listener<EPABean> homeResponseListener = new Response.Listener<EPABean>() {

        @Override
        public void onResponse(EPABean mResponse) {
            if (mResponse == null || mResponse.getJSONObjectData() == null || ActivityLifeCycleUtil.isActivityDestory(activity))
                return;
            if ("0000".equals(mResponse.getResponseCode())) {
                homeData = new LifePayHomeBean(mResponse.getJSONObjectData());
                if (homeData.advertList != null && homeData.advertList.size() > 0) {
                    bannerView.setBackgroundResource(0);
                    bannerView.setData(homeData.advertList, new BannerImageListener(LifePaymentHistroyActivity.this));
                }
                if (homeData.notice != null) {
                    noticeCallback.onUpdate(homeData.notice);
                }


            } else {
                if (!TextUtils.isEmpty(mResponse.getResponseMsg())) {

                }
            }
        }
    };

    protected void locateCity() {
        try {
            Class<?> itr = Class.forName("com.baidu.location.BDLocation");
            if (itr != null) {
                RiskInfoProxy.fetchLocation(this, new RiskInfoProxy.LocationCallback() {

                    @Override
                    public void fail() {
                        LogUtils.d("LocationInfo", "getLocationInfo fail");
                    }

                    @Override
                    public void success(BDLocation ev) {
                        double lng = ev.getLongitude();//返回一个位置的经度
                        double lat = ev.getLatitude();//返回一个位置的纬度
                        String pro = ev.getProvince();
                        if(TextUtils.isEmpty(locationCity)) {
                            locationCity = ev.getCity();

                            RiskInfoProxy.setLocation(lng, lat, pro, locationCity);
                            //处理市名,目前百度给的名称会多一个字
                            String cityName = locationCity.substring(0, locationCity.length() - 1);
                            //可能为空
                            if (!TextUtils.isEmpty(cityName)) {
                                String matchedName = normalizeCityName(cityName);
                                //可能为空，不匹配
                                if (matchedName != null) {
                                    String cityCode = "";
                                    //找一个相同的并取出code
                                    if (cityData != null && cityData.primaryItems != null) {
                                        for (int i = 0; i < cityData.primaryItems.size(); i++) {
                                            if (matchedName.equals(cityData.primaryItems.get(i).name)) {
                                                cityCode = cityData.primaryItems.get(i).code;
                                                break;
                                            }
                                        }
                                    }
                                    paymentArea = new PaymentArea(cityCode,
                                            matchedName);
                                    queryArea(false, paymentArea);
                                }
                            }


                        }
                    }
                });
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1000 && resultCode == 1001) {
            if (data == null) {
                return;
            }
            if (data.hasExtra("paymentAreaData")) {
                paymentArea = data.getParcelableExtra("paymentAreaData");
                if (paymentArea != null) {
                    queryArea(false, paymentArea);
                }
            }
        } else if (requestCode == 1005 && resultCode == 1001) {
            if (data == null) {
                return;
            }
            if (data.hasExtra("paymentAreaData")) {
                paymentArea = data.getParcelableExtra("paymentAreaData");
                if (paymentArea != null) {
                    queryArea(true, paymentArea);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SffsUrlConfig.getInstance().bizType = DeviceInfoUtil.getVerName(activity);
        SffsUrlConfig.getInstance().bizCode = getPackageName();
        setContentView(R.layout.lifepaycost_activity_payment_of_life);
        setHeadTitle(ResUtil.getString(activity, R.string.payment_of_life));
        payTypeAdapter = new PayTypeAdapter(iconResIds, titleResIds);
        paymentButton = (TextView) findViewById(R.id.btn_payment);
        goBackView = (ImageView) findViewById(R.id.goBack);
        goBackView.setOnClickListener(clickListener);
        paymentButton.setOnClickListener(clickListener);
        historyLayout = findViewById(R.id.has_histroy_layout);
        helpView = findViewById(R.id.has_histroy_help);
        historyList = (NoScrollListView) findViewById(R.id.payment_history);
        managerView = (TextView) findViewById(R.id.has_history_manager);
        managerView.setOnClickListener(clickListener);
        historyAdapter = new HistoryAdapter();
        TextView tv = new TextView(activity);
        tv.setHeight(0);
        historyList.addFooterView(tv);
        historyList.setAdapter(historyAdapter);
        cityNameView = (TextView) findViewById(R.id.cityName);
        if (paymentArea != null && !TextUtils.isEmpty(paymentArea.getCityName())) {
            cityNameView.setText(paymentArea.getCityName());
        } else {
            cityNameView.setText("");
        }

        cityNameView.setOnClickListener(clickListener);
        helpView.setOnClickListener(clickListener);
        bannerView = (ImageCycleView) findViewById(R.id.banner);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ads);
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        adjustBannerHeight(bannerView);
        Intent ctx = getIntent();

        switchBean = new LifePaymentSwitchBean();
        if (savedInstanceState == null && ctx != null) {
            savedInstanceState = ctx.getExtras();
        }
        if (savedInstanceState != null) {
            switchBean.waterSwitch = savedInstanceState.getBoolean("waterSwitch", true);
            switchBean.waterSwitchMsg = savedInstanceState.getString("waterSwitchMsg");
            switchBean.elcSwitch = savedInstanceState.getBoolean("elcSwitch", true);
            switchBean.elcSwitchMsg = savedInstanceState.getString("elcSwitchMsg");
            switchBean.gasSwitch = savedInstanceState.getBoolean("gasSwitch", true);
            switchBean.gasSwitchMsg = savedInstanceState.getString("gasSwitchMsg");
            switchBean.telSwitch = savedInstanceState.getBoolean("telSwitch", true);
            switchBean.telSwitchMsg = savedInstanceState.getString("telSwitchMsg");
            switchBean.wideBandSwitch = savedInstanceState.getBoolean("wideBandSwitch", true);
            switchBean.wideBandSwitchMsg = savedInstanceState.getString("wideBandSwitchMsg");
            switchBean.commuSwitch = savedInstanceState.getBoolean("commuSwitch", true);
            switchBean.commuSwitchMsg = savedInstanceState.getString("commuSwitchMsg");
            switchBean.lifeRechargeGateWaySwitch = savedInstanceState.getBoolean("lifeRechargeGateWaySwitch", false);

            LogUtils.d("LifePaymentHistroyActivity","lifePaymentSwitchBean.ftis2Switch == "+switchBean.lifeRechargeGateWaySwitch);
            switchBean.lifeRechargeGateWaySwitchMsg = savedInstanceState.getString("lifeRechargeGateWaySwitchMsg");

        }

        initTypeCodes();
        paymentRequest = new LifePaymentNewNetHelper();
        paymentRequest.context = activity;
        accountCallback = new AccountListener();
        paymentRequest.setHistoryListener(accountCallback);
        ProgressViewDialog.getInstance().showProgressDialog(activity, EpaKitsApplication.getInstance(), -1);
        paymentRequest.requestHistory();
        noticeCallback = new NoticeListener();
        statisticsNotice = ResUtil.getString(activity, R.string.statistics_notice_lifepayment);
        payTypeGrid = (GridView) findViewById(R.id.pay_type);
        paymentRequest.requestAdvert(homeResponseListener);
        payTypeGrid.setAdapter(payTypeAdapter);
        payTypeAdapter.notifyDataSetChanged();
        payTypeGrid.setOnItemClickListener(itemClickListener);
        if (areaDataJson == null) {
            paymentRequest.setAreaListener(switchListener);
            paymentRequest.requestAreas();
        }

    }

    @Override
    public void onDestroy() {
        Crouton.clearCroutonsForActivity(activity);
        super.onDestroy();
    }

    private class PayTypeAdapter extends BaseAdapter {
        private int[] iconResIds;
        private int[] titleResIds;
        private PayTypeViewHolder holder;
        private LayoutInflater inflater;

        public PayTypeAdapter(int[] iconResIds, int[] titleResIds) {
            this.iconResIds = iconResIds;
            this.titleResIds = titleResIds;
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return iconResIds != null ? iconResIds.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lifepaycost_list_item_payment_select, null);
                holder = new PayTypeViewHolder();

                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.icon_title);
                convertView.setTag(holder);
            } else {
                holder = (PayTypeViewHolder) convertView.getTag();
            }
            holder.iconView.setImageResource(enabledTypeCodes.contains(typeCodes[position]) ? iconResIds[position] : greyIconResIds[position]);
            holder.titleView.setText(ResUtil.getString(activity, titleResIds[position]));

            return convertView;
        }

        private class PayTypeViewHolder {
            public TextView titleView;
            public ImageView iconView;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onPause() {
        super.onPause();
        NoticeViewUtil.clearNotice();
        CustomStatisticsProxy.onPauseForSA(this, "", "", CustomStatisticsProxy.getSANewPageName("", "", null), "", null);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length < 1) {
            return;
        }
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locateCity();
            } else {
                return;
            }
        }
    }

    @Override
    public void onRestart() {
        paymentRequest.setHistoryListener(accountCallback);
        paymentRequest.requestHistory();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (homeData != null)
            if (homeData.notice != null) {
                noticeCallback.onUpdate(homeData.notice);
            }
        CustomStatisticsProxy.onResumeForSA(this, "", CustomStatisticsProxy.getSANewPageName("", "", null), null);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private class HistoryViewHolder {
        public TextView companyNameView;
        public TextView numberView;
        public TextView accountNameView;
        public TextView deleteView;
        public TextView editView;
        public ImageView typeImageView;
        public ImageView nextView;
    }

    private class HistoryAdapter extends BaseAdapter {
        private HistoryViewHolder holder;

        @Override
        public int getCount() {
            return paymentAccounts != null ? paymentAccounts.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return paymentAccounts != null ? paymentAccounts.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (position < paymentAccounts.size()) {


                if (convertView == null || convertView.getTag() == null) {
                    convertView = inflater.inflate(R.layout.lifepaycost_histroy_lifepay, null);
                    holder = new HistoryViewHolder();
                    holder.companyNameView = (TextView) convertView.findViewById(R.id.company_name);
                    holder.accountNameView = (TextView) convertView.findViewById(R.id.tv_payment_account_name);
                    holder.numberView = (TextView) convertView.findViewById(R.id.tv_payment_number);
                    holder.deleteView = (TextView) convertView.findViewById(R.id.btn_del);
                    holder.editView = (TextView) convertView.findViewById(R.id.btn_edit);
                    holder.typeImageView = (ImageView) convertView.findViewById(R.id.type_image);
                    holder.nextView = (ImageView) convertView.findViewById(R.id.goNext);
                    convertView.setTag(holder);
                } else {
                    holder = (HistoryViewHolder) convertView.getTag();
                }
                final RemindBean account = paymentAccounts.get(position);
                String type = account.getChargeType();

                if (CostType.WATER.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_water_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.water_title));
                } else if (CostType.ELEC.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_elec_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.electric_title));
                } else if (CostType.GAS.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_gas_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.gas_title));
                } else if (CostType.FIXED.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_fixed_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.fixed_title));
                } else if (CostType.BROAD.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_broad_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.broad_title));
                } else if (CostType.PHONE.getType().equals(type)) {
                    holder.typeImageView.setImageResource(R.drawable.lifepaycost_icon_phone_b);
                    holder.companyNameView.setText(ResUtil.getString(activity, R.string.property_title));
                }
                String remark = account.getRemark();
                if (TextUtils.isEmpty(remark) || "null".equals(remark)) {
                    remark = "";
                    holder.accountNameView.setText(remark);
                } else {
                    CommonUtils2.setTextConcat("", remark, holder.accountNameView);
                }
                String chargeAccount = account.getChargeAccount();
                if (chargeAccount.length() > 12) {
                    chargeAccount = chargeAccount.substring(0, 12) + "***";
                }

                holder.numberView.setText(chargeAccount);

                final SwipeLayout swipeView = (SwipeLayout) convertView;

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(account, swipeView);
                    }
                });
                holder.editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView instanceof SwipeLayout) {
                            swipeView.close();
                        }
                        openAccountEditor(account);
                    }
                });

                holder.numberView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView instanceof SwipeLayout) {
                            swipeView.close();
                        }

                        currentAccount = account;
                        paymentRequest.setModeListener(accountQueryListener);
                        paymentRequest.requestModes(account.getChargeType(), account.getCompanyCode(), account.getAreaCode(), account.getChargeAccount());
                    }
                });
                holder.companyNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView instanceof SwipeLayout) {
                            swipeView.close();
                        }
                        currentAccount = account;
                        paymentRequest.setModeListener(accountQueryListener);
                        paymentRequest.requestModes(account.getChargeType(), account.getCompanyCode(), account.getAreaCode(), account.getChargeAccount());
                    }
                });
                holder.accountNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView instanceof SwipeLayout) {
                            swipeView.close();
                        }
                        currentAccount = account;
                        paymentRequest.setModeListener(accountQueryListener);
                        paymentRequest.requestModes(account.getChargeType(), account.getCompanyCode(), account.getAreaCode(), account.getChargeAccount());
                    }
                });
                holder.nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView instanceof SwipeLayout) {
                            swipeView.close();
                        }
                        currentAccount = account;
                        paymentRequest.setModeListener(accountQueryListener);
                        paymentRequest.requestModes(account.getChargeType(), account.getCompanyCode(), account.getAreaCode(), account.getChargeAccount());
                    }
                });

            }

            return convertView;
        }
    }

    class AccountListener implements LifePaymentNewNetHelper.UpdateListener {

        // The screen, for the log-on callback that reloads its history.
        final LifePaymentHistroyActivity activity = LifePaymentHistroyActivity.this;

        @Override
        public void onUpdate(EPABean responseStatus) {
            EPABean mResponse = (EPABean) responseStatus;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(activity) || mResponse == null) {
                return;
            }
            if (mResponse != null) {
                if ("5015".equals(mResponse.getResponseCode())) {
                    EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new HistoryAutoLoginListener(this));
                    return;
                }
                if (mResponse.getData() != null) {
                    paymentAccounts = (List<RemindBean>) mResponse.getData();
                }
                if (paymentAccounts != null && paymentAccounts.size() > 0) {
                    handler.sendEmptyMessage(2);
                } else if ("5015".equals(mResponse.getResponseCode())) {
                    // 跳登录模块
                    EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                } else {
                    historyLayout.setVisibility(View.GONE);
                }


            }

        }
    }

    private void openAccountEditor(RemindBean remindBean) {
        String chargeType = remindBean.getChargeType();

        if (checkServiceSwitch(chargeType)) {
            Bundle bundle = new Bundle();
            bundle.putString("areaName", remindBean.getAreaName());
            bundle.putString("companyName", remindBean.getCompanyName());
            bundle.putString("companyCode", remindBean.getCompanyCode());
            bundle.putString("chargeAccount", remindBean.getChargeAccount());
            bundle.putString("areaCode", remindBean.getAreaCode());
            bundle.putString("companyId", remindBean.getCompanyId());
            bundle.putString("modeCode", remindBean.getModeCode());
            bundle.putString("typeCode", remindBean.getChargeType());
            int index = -1;
            for (int i = typeCodes.length - 1; i >= 0; i--) {
                if (typeCodes[i].equals(chargeType)) {
                    index = i;
                    break;
                }

            }
            bundle.putString("title", ResUtil.getString(activity, titleResIds[index]));
            bundle.putBoolean("isEdit", true);
            Intent intent = new Intent(LifePaymentHistroyActivity.this, LifePaymentAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 确定删除一条历史记录
     */
    private void confirmDelete(RemindBean remindBean, View swipeView) {

        Bundle bundle = new Bundle();
        DialogHelper.putRightButtonText(activity, bundle, R.string.dialog_ok);
        bundle.putString("leftBtnTxt", ResUtil.getString(activity, R.string.dialog_cancel));
        bundle.putString("content", ResUtil.getString(activity, R.string.account_delete_marked_words));
        DialogHelper.setRightClickListener(new HistoryDeleteListener(this, swipeView, remindBean));
        DialogHelper.setLeftClickListener(new DialogDismissListener(this));
        DialogHelper.create(getFragmentManager(), bundle);
    }

    /**
     * 初始化缴费类型列表
     */
    private void initTypeCodes() {
        allTypeCodes = new ArrayList<String>();
        allTypeCodes.add("01");
        allTypeCodes.add("02");
        allTypeCodes.add("03");
        allTypeCodes.add("04");
        allTypeCodes.add("05");
        allTypeCodes.add("06");
    }

    private void queryArea(final boolean isNewArea, final PaymentArea area) {
        cityNameView.setText(area.getCityName());

        if (areaNameView != null) {
            areaNameView.setText(area.getCityName());
        }
        showProgress(true);
        if (isNewArea) {
            paymentRequest.setPayFeesListener(enabledTypesRefreshListener);
        } else {
            paymentRequest.setPayFeesListener(enabledTypesListener);
        }

        paymentRequest.requestPayFees(area.getCityCode());

    }

    private LifePaymentNewNetHelper.UpdateListener cityListListener = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean status) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            EPABean response = (EPABean) status;
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            String code = response.getResponseCode();
            if ("0000".equals(code)) {
                Intent intent = new Intent(LifePaymentHistroyActivity.this, CitySwitchActivity.class);
                intent.setExtrasClassLoader(PaymentArea.class.getClassLoader());
                intent.putExtra("areaDataList", (String) response.getData());
                startActivityForResult(intent, 1000);
                showProgress(false);

            } else if ("5015".equals(code)) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            } else {
                String msg = response.getResponseMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(activity, msg);
                }
            }

        }
    };

    public String normalizeCityName(String cityName) {
        if (cityName.contains("")) {
            return cityName.replace("", "");

        } else {
            return cityName;
        }
    }

    protected boolean checkServiceSwitch(String type) {
        if (type.equals(CostType.WATER.getType()) && !switchBean.waterSwitch) {
            ToastUtil.showMessage(activity, TextUtils.isEmpty(switchBean.waterSwitchMsg) ? ResUtil.getString(activity, R.string.lifepayment_default_switch_msg) : switchBean.waterSwitchMsg);
            return false;
        }
        if (type.equals(CostType.ELEC.getType()) && !switchBean.elcSwitch) {
            ToastUtil.showMessage(activity, TextUtils.isEmpty(switchBean.elcSwitchMsg) ? ResUtil.getString(activity, R.string.lifepayment_default_switch_msg) : switchBean.elcSwitchMsg);
            return false;
        }
        if (type.equals(CostType.GAS.getType()) && !switchBean.gasSwitch) {
            ToastUtil.showMessage(activity, TextUtils.isEmpty(switchBean.gasSwitchMsg) ? ResUtil.getString(activity, R.string.lifepayment_default_switch_msg) : switchBean.gasSwitchMsg);
            return false;
        }
        if (type.equals(CostType.FIXED.getType()) && !switchBean.telSwitch) {
            ToastUtil.showMessage(activity, TextUtils.isEmpty(switchBean.telSwitchMsg) ? ResUtil.getString(activity, R.string.lifepayment_default_switch_msg) : switchBean.telSwitchMsg);
            return false;
        }
        if (type.equals(CostType.BROAD.getType()) && !switchBean.wideBandSwitch) {
            ToastUtil.showMessage(activity, TextUtils.isEmpty(switchBean.wideBandSwitchMsg) ? ResUtil.getString(activity, R.string.lifepayment_default_switch_msg) : switchBean.wideBandSwitchMsg);
            return false;
        }
        return true;
    }

    private LifePaymentNewNetHelper.UpdateListener cityPickerListener = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean status) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            EPABean response = (EPABean) status;
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            String code = response.getResponseCode();
            if ("0000".equals(code)) {
                Intent intent = new Intent(LifePaymentHistroyActivity.this, CitySwitchActivity.class);
                intent.setExtrasClassLoader(PaymentArea.class.getClassLoader());
                intent.putExtra("areaDataList", (String) response.getData());
                startActivityForResult(intent, 1005);
                showProgress(false);

            } else if ("5015".equals(code)) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            } else {
                String msg = response.getResponseMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(activity, msg);
                }
            }

        }
    };
    private LifePaymentNewNetHelper.UpdateListener switchListener = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean status) {
            EPABean response = (EPABean) status;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            String code = response.getResponseCode();
            if ("0000".equals(code)) {
                areaDataJson = (String) response.getData();
                handler.sendEmptyMessage(5);
                showProgress(false);
            } else if ("5015".equals(code)) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            } else {
                String msg = response.getResponseMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(activity, msg);
                }
            }


        }
    };
    private LifePaymentNewNetHelper.UpdateListener enabledTypesListener = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean status) {
            EPABean response = (EPABean) status;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            String code = response.getResponseCode();
            if ("0000".equals(code)) {
                enabledTypeCodes = (String) response.getData();
                if (!enabledTypeCodes.contains("06")) {
                    enabledTypeCodes += "06";
                }
                payTypeAdapter.notifyDataSetChanged();
                showProgress(false);
            } else if ("5015".equals(code)) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            } else {
                String msg = response.getResponseMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(activity, msg);
                }
            }


        }
    };

    private LifePaymentNewNetHelper.UpdateListener enabledTypesRefreshListener = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean status) {
            EPABean response = (EPABean) status;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            String code = response.getResponseCode();
            if ("0000".equals(code)) {
                enabledTypeCodes = (String) response.getData();
                if (!enabledTypeCodes.contains("06")) {
                    enabledTypeCodes += "06";
                }
                payTypeAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(selectedType)) {
                    int titleId = -1;
                    for (int i = 0; i < typeCodes.length; i++) {
                        if (typeCodes[i].equals(selectedType)) {
                            titleId = titleResIds[i];
                            break;
                        }
                    }
                    if (titleId > 0) {
                        onTypeClicked(selectedType, titleId, false);
                    }
                }
                showProgress(false);

            } else if ("5015".equals(code)) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            } else {
                String msg = response.getResponseMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(activity, msg);
                }
            }


        }
    };
    private LifePaymentNewNetHelper.UpdateListener accountQueryListener = new LifePaymentNewNetHelper.UpdateListener() {


        @Override
        public void onUpdate(EPABean object) {
            EPABean epaBean = (EPABean) object;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ("1205".equals(epaBean.getResponseCode())) {
                Intent intent = new Intent(LifePaymentHistroyActivity.this, LifePaymentErrorActivity.class);
                intent.putExtra("error_type", 1);
                intent.putExtra("error_title", epaBean.getResponseMsg());
                intent.putExtra("city_code", currentAccount.getAreaCode());
                intent.putExtra("city_name", currentAccount.getAreaName());

                startActivity(intent);
            } else if ("0000".equals(epaBean.getResponseCode())) {
                ArrayList<CostModelBean> info = (ArrayList<CostModelBean>) epaBean.getData();
                if (info != null && info.size() > 0) {

                    currentProduct = info.get(0);
                    String isChargeTime = currentProduct.getIsChargeTime();


                    modeExtensions = currentProduct.getExt1List();


                    if (modeExtensions != null && modeExtensions.size() > 0) {
                        filterExtensions(modeExtensions);
                    }

                    showProgress(true);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("typeCode", currentProduct.getTypeCode());
                    params.put("areaCode", currentProduct.getAreaCode());
                    params.put("companyId", currentProduct.getCompanyId());
                    params.put("companyCode", currentProduct.getCompanyCode());
                    params.put("productCode", currentProduct.getProductCode());
                    if (currentProduct.getProviderCode() != null) {
                        params.put("providerCode", currentProduct.getProviderCode());
                    }
                    if (modeExtensions != null && modeExtensions.size() > 0) {
                        params.put("",
                                ModeExtensionBean.toJsonString(modeExtensions));
                    }
                    if ("4".equals(currentProduct.getModeCode())) {
                        params.put("chargeAccount", currentAccount.getChargeAccount());
                    } else {
                        params.put("chargeAccount", currentAccount.getChargeAccount());
                    }
                    params.put("modeCode", currentProduct.getModeCode());
                    params.put("modelId", currentProduct.getModelId());
                    paymentRequest.setBillListener(accountFetchListener);
                    paymentRequest.requestBills(params);


                }

            }


        }
    };
    private LifePaymentNewNetHelper.UpdateListener accountFetchListener = new LifePaymentNewNetHelper.UpdateListener() {
        @Override
        public void onUpdate(EPABean object) {
            EPABean accountResponse = (EPABean) object;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ("0000".equals(accountResponse.getResponseCode())) {
                ArrayList<ChargeInfoBean> beans = (ArrayList<ChargeInfoBean>) accountResponse.getData();
                if (beans != null && beans.size() > 0) {
                    if (currentProduct != null) {
                        Bundle bundle = new Bundle();
                        if ("4".equals(currentProduct.getModeCode())) {
                            bundle.putString("chargeAccount", currentAccount.getChargeAccount());
                        } else {
                            bundle.putString("chargeAccount", currentAccount.getChargeAccount());
                        }
                        bundle.putString("typeCode", currentProduct.getTypeCode());
                        if (!TextUtils.isEmpty(currentProduct.getPayAmountRule())) {
                            bundle.putString("payAmountRule", currentProduct.getPayAmountRule());
                        }
                        if (!TextUtils.isEmpty(currentProduct.getPaymentLimit())) {
                            bundle.putString("paymentLimit", currentProduct.getPaymentLimit());
                        }
                        if (!TextUtils.isEmpty(currentProduct.getPayAmountRuleMsg())) {
                            bundle.putString("payAmountRuleMsg", currentProduct.getPayAmountRuleMsg());
                        }
                        ChargeInfoBean billBean = beans.get(0);
                        if (TextUtils.isEmpty(billBean.getRemark()) || "null".equals(billBean.getRemark())) {
                            bundle.putString("reMark", "");
                        } else {
                            bundle.putString("reMark", billBean.getRemark());
                        }
                        if (TextUtils.isEmpty(billBean.getChargeUserName()) || "null".equals(billBean.getChargeUserName())) {
                            bundle.putString("chargeUserName", "");
                        } else {
                            bundle.putString("chargeUserName", billBean.getChargeUserName());
                        }
                        if (TextUtils.isEmpty(billBean.getAccountName())) {
                            bundle.putString("accountName", "");
                        } else {
                            bundle.putString("accountName", billBean.getAccountName());
                        }
                        bundle.putString("payableAmount", billBean.getPayAmount());
                        if (!TextUtils.isEmpty(billBean.getContractNo())) {
                            bundle.putString("contractNo", billBean.getContractNo());
                        }
                        if (!TextUtils.isEmpty(billBean.getExt1())) {
                            bundle.putString("", billBean.getExt1());
                        }
                        if (!TextUtils.isEmpty(billBean.getExtValue())) {
                            bundle.putString("extValue", billBean.getExtValue());
                        }
                        bundle.putString("providerCode", currentProduct.getProviderCode());
                        bundle.putString("cityName", currentProduct.getAreaName());
                        bundle.putString("payCompany", currentProduct.getCompanyName());
                        bundle.putString("modeCode", currentProduct.getModeCode());
                        bundle.putString("modelId", currentProduct.getModelId());
                        Intent intent = new Intent(LifePaymentHistroyActivity.this, PaySelectActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("accountInfoBeanList", beans);

                        if (validExtensions != null && validExtensions.size() > 0) {
                            intent.setExtrasClassLoader(ModeExtensionBean.class.getClassLoader());
                            intent.putParcelableArrayListExtra(
                                    "",
                                    validExtensions);
                        }
                        startActivityForResult(intent, 1002);
                    }

                } else {
                    ToastUtil.showMessage(LifePaymentHistroyActivity.this,
                            R.string.lifepayment_user_info_incomplete);

                }
            } else if (!TextUtils.isEmpty(accountResponse.getResponseCode())) {
                if (!TextUtils.isEmpty(accountResponse.getResponseMsg())) {
                    String errorMsg = accountResponse.getResponseMsg();
                    Intent intent = new Intent(LifePaymentHistroyActivity.this, LifePaymentErrorActivity.class);
                    intent.putExtra("error_type", 1);
                    intent.putExtra("error_title", accountResponse.getResponseMsg());
                    intent.putExtra("city_code", currentAccount.getAreaCode());
                    intent.putExtra("city_name", currentAccount.getAreaName());

                    startActivity(intent);
                } else {
                    ToastUtil.showMessage(LifePaymentHistroyActivity.this,
                            R.string.lifepayment_service_no_response);
                }
            } else {
                ToastUtil.showMessage(LifePaymentHistroyActivity.this,
                        R.string.lifepayment_service_no_response);
            }
            showProgress(false);
        }
    };

    private void filterExtensions(List<ModeExtensionBean> extensions) {
        validExtensions = new ArrayList<>();
        int extenSize = extensions.size();
        for (int i = 0; i < extenSize; i++) {
            ModeExtensionBean bean = extensions.get(i);
            if (bean == null || bean.getIsHidden() == 1) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getValue())) {
                validExtensions.add(bean);
            }
        }
    }

    private void parseCityList(String content) {

        CostOptionGroup group = new CostOptionGroup();
        group.secondaryItems = new ArrayList();
        group.primaryItems = new ArrayList();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject option = array.getJSONObject(i);
                option.getString("firstLetter");
                if (option.getString("hotFlag").equals("1")) {
                    CostOption secondaryOption = new CostOption();
                    secondaryOption.code = option.getString("cityCode");
                    secondaryOption.value = option.getString("firstLetter");
                    secondaryOption.text = option.getString("");
                    secondaryOption.name = option.getString("cityName");
                    secondaryOption.desc = option.getString("jianPin");
                    group.secondaryItems.add(secondaryOption);
                    group.primaryItems.add(secondaryOption);


                } else {
                    CostOption primaryOption = new CostOption();
                    primaryOption.code = option.getString("cityCode");
                    primaryOption.value = option.getString("firstLetter");
                    primaryOption.text = option.getString("");
                    primaryOption.name = option.getString("cityName");
                    primaryOption.desc = option.getString("jianPin");
                    group.primaryItems.add(primaryOption);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }

        cityData = group;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            } else {
                locateCity();
            }
        }else{
            locateCity();
        }
    }

    private class NoticeListener implements NetDataListener<NoticeBean> {

        @Override
        public void onUpdate(NoticeBean status) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            if (status != null && "0000".equals(status.getResponseCode()) && !TextUtils.isEmpty(status.getAname())) {
                NoticeViewUtil.showNotice(LifePaymentHistroyActivity.this, status, R.id.payment_of_life);
                NoticeViewUtil.showNoticeText(statisticsNotice);

            }
        }

    }

    @Override
    protected void statisticsProcessor() {

    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            ProgressViewDialog.getInstance().showProgressDialog(activity, EpaKitsApplication.getInstance(), -1);
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    }

    public static void gotoPageRouter2(Activity activity, String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder("example://router.example?key=");
        sb.append(url);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                CommonUtils2.appendFourStrings(sb, "", key, "", params.get(key));
            }
        }
        LogUtils.e("", sb.toString());
        PageRouterProxy.getInstance().gotoPageRouter(activity, sb.toString(), new PageRouterProxy.PageRouterResultListener() {
            @Override
            public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                if (pageRouterResult != null) {
                    LogUtils.e("", CommonUtils2.newBuilderString("PagerRouter result==").append(pageRouterResult.getResult()).toString());
                }
                LogUtils.e("", CommonUtils2.newBuilderString("PagerRouter result code==").append(iCallBack.getCode()).append("--result msg =").append(iCallBack.getMsg()).toString());
            }
        });
    }

    protected void adjustBannerHeight(View view) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        params = view.getLayoutParams();
        params.height = (int) (screenWidth * 0.28);
        view.invalidate();
    }

}
