package com.mivaro.mobile.epa.eticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.eticket.R;
import com.mivaro.mobile.epa.eticket.adapter.ETicketCouponListAdapter;
import com.mivaro.mobile.epa.eticket.common.EticketNetWorkConfig;
import com.mivaro.mobile.epa.eticket.model.EticketSwitchBean;
import com.mivaro.mobile.epa.eticket.model.NewETicketBean;
import com.mivaro.mobile.epa.eticket.model.NewETicketTypeBean;
import com.mivaro.mobile.epa.eticket.presenter.ETicketSwitchPresenter;
import com.mivaro.mobile.epa.eticket.util.EticketNetworkDataUtils;
import com.mivaro.mobile.epa.eticket.util.EticketRouteUtils;
import com.mivaro.mobile.epa.eticket.view.EticketPullupListView;
import com.mivaro.mobile.epa.eticket.view.EticketRefreshView;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Coupon list screen with two dropdown filters, coupon type and usage status, over a paged list
 * that supports pull-to-refresh and pull-up loading. It also observes the switch presenter to show
 * or hide the two entry buttons.
 */
public class NewETicketActivity extends Activity implements EticketRefreshView.PullToRefreshListener, EticketPullupListView.OnPullupListener, Observer {

    /**
     * Tracks which dropdown's content fills the shared select list. GONE means neither dropdown is
     * open.
     */
    enum SHOWWHICH {TYPE_SHOW, STATUS_SHOW, GONE}

    private TextView mSelectedTypeTV;
    private LinearLayout mTypeSelectll, mUseSelectll, mSelectHeadll;
    private ImageView mTypeUpDownIV, mUseUpDownIV;
    private TextView mUseTypeTV;
    private View hoverview;
    private ListView mSelectListView;
    private MyAdapter mSelectAdapter;
    private EticketPullupListView mListView;
    private EticketRefreshView mRefreshView;
    private Button mCouponCodeBtn;
    private Button mCouponCenterBtn;
    private ETicketCouponListAdapter mTicketListAdapter;

    private SHOWWHICH mCurrentShow = SHOWWHICH.GONE;

    /**
     * Defaults for the first load: page 1, status 2 (the first entry of mStatusArray) and type 0.
     */
    private int page = 1;
    private int couponStatus = 2;
    private int couponType = 0;

    private List<String> mTypeArray = new ArrayList<>();
    /**
     * The order must match the position-to-status mapping in mSelectListListener: 0→2, 1→4, 2→5.
     */
    private List<String> mStatusArray = new ArrayList<>(Arrays.asList("可使用", "已使用", "已过期"));
    private List<NewETicketBean> listBeans = new ArrayList<NewETicketBean>();
    private List<NewETicketTypeBean> typeBeans = new ArrayList<NewETicketTypeBean>();

    private AdapterView.OnItemClickListener mDataListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only statuses 2 and 4 open the details page. Clicks on rows fetched with status 5 do
            // nothing.
            if(couponStatus == 2 || couponStatus == 4){
                CustomStatisticsProxy.setCustomEventOnClick("clickno", "301002");
                NewETicketBean bean = listBeans.get(position);
                Bundle bundle = new Bundle();
                // The bean goes into a Bundle under "bean", and that Bundle goes into the intent
                // under "data".
                bundle.putSerializable("bean", bean);
                Intent intent = new Intent(NewETicketActivity.this, NewETicketDetailsActivity.class);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        }
    };

    private AdapterView.OnItemClickListener mSelectListListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This dialog cannot be dismissed by the user. Only the list request's response or
            // error handler closes it.
            ProgressViewDialog.getInstance().showProgressDialog(NewETicketActivity.this);
            ProgressViewDialog.getInstance().setCannotDissmis();
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            page = 1;

            //点击后更改状态
            TextView text = (TextView) view.findViewById(R.id.item_tv_id);
            switch (mCurrentShow) {
                case TYPE_SHOW:
                    mSelectedTypeTV.setText(text.getText());
                    mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                    mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                    // typeBeans and mTypeArray share positions because mTypeArray is built from
                    // typeBeans in order. The code must be a decimal integer string, otherwise
                    // Integer.valueOf throws.
                    couponType = Integer.valueOf(typeBeans.get(position).code);
                    break;
                case STATUS_SHOW:
                    mUseTypeTV.setText(text.getText());
                    mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                    mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                    // This maps a row of mStatusArray to the server status value. Unknown
                    // positions fall back to 2.
                    switch (position) {
                        case 0:
                            couponStatus = 2;
                            break;
                        case 1:
                            couponStatus = 4;
                            break;
                        case 2:
                            couponStatus = 5;
                            break;
                        default:
                            couponStatus = 2;
                            break;
                    }
                    break;
                case GONE:
                    break;
            }
            // After any pick the dropdown closes and the list reloads with the new filters from
            // page 1.
            mCurrentShow = SHOWWHICH.GONE;
            hoverview.setVisibility(View.GONE);
            mSelectListView.setVisibility(View.GONE);
            mListView.resetFooterFlag();

            sendQueryTicketListReq();

        }
    };

    private View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.eticket_type_select_id) {
                // Filter taps are ignored while a pull-to-refresh is running, so the filters
                // cannot change under an in-flight first-page request.
                if (mRefreshView.isRefreshing()) return;

                //点击后更改状态
                switch (mCurrentShow) {
                    // Opening from closed also shows the overlay and select list. Switching from
                    // the other dropdown only swaps content and arrow states, because both views
                    // are already visible.
                    case GONE:
                        mCurrentShow = SHOWWHICH.TYPE_SHOW;
                        hoverview.setVisibility(View.VISIBLE);
                        mSelectListView.setVisibility(View.VISIBLE);
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_3399ff));
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow_up);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        // The current label is passed so the adapter can highlight the matching
                        // entry.
                        mSelectAdapter.setData(mTypeArray, mSelectedTypeTV.getText().toString());
                        break;
                    case STATUS_SHOW:
                        mCurrentShow = SHOWWHICH.TYPE_SHOW;
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_3399ff));
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow_up);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        mSelectAdapter.setData(mTypeArray, mSelectedTypeTV.getText().toString());
                        break;
                    // Tapping the header of the open dropdown closes it without reloading.
                    case TYPE_SHOW:
                        mCurrentShow = SHOWWHICH.GONE;
                        hoverview.setVisibility(View.GONE);
                        mSelectListView.setVisibility(View.GONE);
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        break;
                }
            } else if (v.getId() == R.id.eticket_use_select_id) {
                if (mRefreshView.isRefreshing()) return;

                switch (mCurrentShow) {
                    case GONE:
                        mCurrentShow = SHOWWHICH.STATUS_SHOW;
                        hoverview.setVisibility(View.VISIBLE);
                        mSelectListView.setVisibility(View.VISIBLE);
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_3399ff));
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow_up);
                        mSelectAdapter.setData(mStatusArray, mUseTypeTV.getText().toString());
                        break;
                    case STATUS_SHOW:
                        mCurrentShow = SHOWWHICH.GONE;
                        hoverview.setVisibility(View.GONE);
                        mSelectListView.setVisibility(View.GONE);
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        break;
                    case TYPE_SHOW:
                        mCurrentShow = SHOWWHICH.STATUS_SHOW;
                        mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_3399ff));
                        mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                        mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                        mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow_up);
                        mSelectAdapter.setData(mStatusArray, mUseTypeTV.getText().toString());
                        break;
                }
            }
        }
    };


    /**
     * Packs type, status and page into one value through builderPBEParam and sends it as the
     * single "data" query parameter. If packing throws, the exception is logged and the URL
     * carries no "data" parameter.
     */
    private String getQueryTicketListReqUrl() {
        String params = "";
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("couponType", couponType + "");
            paramsMap.put("couponStatus", couponStatus + "");
            paramsMap.put("pageNo", page + "");
            params = EticketNetworkDataUtils.builderPBEParam(paramsMap);
            parameters.add(new BasicNameValuePair("data", params));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // The path ends in '?' because builderUrl appends the encoded pairs with no separator.
        String url = builderUrl(Environment_Config.getInstance().ftisUrl, "coupons/queryCouponListByPage.do?",
                parameters);
        return url;
    }


    /**
     * There are no query parameters, so passing null makes builderUrl skip encoding.
     */
    private String getQueryTypeReqUrl() {
        return builderUrl(Environment_Config.getInstance().ftisUrl, "coupons/queryCouponTypeList.do", null);
    }


    private void initListener() {
        mTypeSelectll.setOnClickListener(mSelectListener);
        mUseSelectll.setOnClickListener(mSelectListener);
        // Tapping the dim overlay closes either dropdown and resets colours and arrows. The
        // filters stay unchanged and nothing reloads.
        hoverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentShow = SHOWWHICH.GONE;
                hoverview.setVisibility(View.GONE);
                mSelectListView.setVisibility(View.GONE);
                mSelectedTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                mUseTypeTV.setTextColor(getResources().getColor(R.color.eticket_color_333333));
                mTypeUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
                mUseUpDownIV.setImageResource(R.drawable.eticket_select_arrow);
            }
        });
        findViewById(R.id.eticket_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeadRightBtn("兑换码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        ResUtil.getString(NewETicketActivity.this, R.string.statistics_eticket_coupon_code));
                EticketRouteUtils.gotoH5PageRouter(NewETicketActivity.this,
                        EticketNetWorkConfig.getConfigNetwork().couponCodeUrl);
            }
        });
        mCouponCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        ResUtil.getString(NewETicketActivity.this, R.string.statistics_eticket_coupon_center));
                EticketRouteUtils.gotoH5PageRouter(NewETicketActivity.this,
                        EticketNetWorkConfig.getConfigNetwork().couponCenterUrl);
            }
        });
    }

    /**
     * The observer is added before the switch request, so any notification that request triggers
     * reaches update().
     */
    private void initObserver(){
        ETicketSwitchPresenter.getInstance().addObserver(this);
        ETicketSwitchPresenter.getInstance().getEticketSwitch(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.eticket_title)).setText("我的优惠券");
        mCouponCodeBtn = (Button) findViewById(R.id.eticket_right_btn);
        mCouponCenterBtn = (Button) findViewById(R.id.eticket_duihuan_id);
        mSelectHeadll = (LinearLayout) findViewById(R.id.eticket_select_ll);
        mTypeSelectll = (LinearLayout) findViewById(R.id.eticket_type_select_id);
        mSelectedTypeTV = (TextView) findViewById(R.id.eticket_select_type);
        mTypeUpDownIV = (ImageView) findViewById(R.id.eticket_type_up_down);
        mUseSelectll = (LinearLayout) findViewById(R.id.eticket_use_select_id);
        mUseTypeTV = (TextView) findViewById(R.id.eticket_select_use);
        mUseUpDownIV = (ImageView) findViewById(R.id.eticket_use_up_down);
        hoverview = findViewById(R.id.eticket_hover_view_id);
        mSelectListView = (ListView) findViewById(R.id.eticket_select_listview);
        mSelectListView.setDivider(new ColorDrawable(getResources().getColor(R.color.eticket_color_e8e8e8)));
        mSelectListView.setDividerHeight(1);
        mSelectAdapter = new MyAdapter(this);
        mSelectListView.setAdapter(mSelectAdapter);
        mSelectListView.setOnItemClickListener(mSelectListListener);

        mListView = (EticketPullupListView) findViewById(R.id.eticket_list);
        mRefreshView = (EticketRefreshView) findViewById(R.id.eticket_refresh_view_id);

        mListView.setOnPullUpLoadListener(this);
        mRefreshView.setOnRefreshListener(this, 0);
        mTicketListAdapter = new ETicketCouponListAdapter(this);
        mListView.setAdapter(mTicketListAdapter);
        mListView.setOnItemClickListener(mDataListClickListener);
        mListView.setEmptyView(findViewById(R.id.eticket_empty_view_id));
        // Both entry buttons start hidden. update() shows each one only when its switch reads
        // "open".
        mCouponCodeBtn.setVisibility(View.INVISIBLE);
        mCouponCenterBtn.setVisibility(View.INVISIBLE);
    }

    private void sendQueryTicketListReq() {
        final NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.GET, getQueryTicketListReqUrl(),
                null, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // The dialog is dismissed first so it closes even when the activity is already
                // destroyed and the rest is skipped.
                if (ActivityLifeCycleUtil.isActivityDestory(NewETicketActivity.this))
                    return;
                try {
                    if (mRefreshView.isRefreshing()) mRefreshView.finishRefreshing();
                    if (response != null && response.result != null) {
                        String code = response.result.optString("responseCode");
                        // optString returns "" for a missing key, so a missing responseCode counts
                        // as failure. On failure the server message is shown and the current list
                        // is kept.
                        if (!code.equals("0000")) {
                            ToastUtil.showMessage(response.result.optString("responseMsg"));
                            if (page > 1) page--;
                            mListView.hideFooterView();
                            return;
                        }
                        String totalPages = response.result.optString("totalPages");
                        if (totalPages != null) {
                            // A non-numeric totalPages makes parseInt throw. The outer catch logs
                            // it and the list stays as it was.
                            int totalPage = Integer.parseInt(totalPages);
                            // page was already incremented by onPullUpLoading. For example, with
                            // totalPages 3, requesting page 4 ends pull-up loading without
                            // appending anything. Page 1 is excluded so an empty first page still
                            // replaces the list.
                            if (page != 1 && page == totalPage + 1) {
                                mListView.onPullUpLoadFinished(true);
                                return;
                            }
                        }
                        JSONObject json = response.result.getJSONObject("respMsg");
                        if (json == null) return;
                        String couponList = json.optString("couponList");
                        if (couponList == null) return;

                        Type type = new TypeToken<List<NewETicketBean>>() {}.getType();
                        List<NewETicketBean> couponBeanList = gson.fromJson(couponList, type);
                        // Page 1 replaces the list and later pages append to it. Every bean is
                        // stamped with the status filter that fetched it, as a string (for example
                        // "4").
                        if (page == 1) {
                            listBeans.clear();
                            if(couponBeanList != null) {
                                int size = couponBeanList.size();
                            }
                            listBeans = couponBeanList != null ? couponBeanList : new ArrayList<NewETicketBean>();
                            if(listBeans != null) {
                                for(NewETicketBean bean : listBeans){
                                    bean.couponStatuss = couponStatus + "";
                                }
                            }
                            mTicketListAdapter.refreshData(listBeans);
                        } else {
                            // A later page with no items ends pull-up loading and leaves the list
                            // as it is.
                            if (couponBeanList == null || couponBeanList.size() == 0) {
                                mRefreshView.finishRefreshing();
                                mListView.onPullUpLoadFinished(true);
                                return;
                            }
                            mRefreshView.finishRefreshing();
                            mListView.onPullUpLoadFinished(false);
                            listBeans.addAll(couponBeanList);
                            if(listBeans != null) {
                                // This re-stamps every row, including rows from earlier pages,
                                // with the current status filter.
                                for(NewETicketBean bean : listBeans){
                                    bean.couponStatuss = couponStatus + "";
                                }
                            }
                            mTicketListAdapter.setData(listBeans);
                        }
                    } else {
                        // A null response or result ends pull-up loading so the footer stops
                        // waiting.
                        ToastUtil.showMessage("返回结果为NULL");
                        mListView.onPullUpLoadFinished(true);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (page > 1) page--;
                mRefreshView.finishRefreshing();
                mListView.hideFooterView();
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * Loads the type dropdown entries from "respMsg" and shows the first name as the selected
     * label. If parsing yields null, mTypeArray keeps its previous entries while typeBeans becomes
     * null.
     */
    private void sendQueryTypeReq() {
        final NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.GET, getQueryTypeReqUrl(), null, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                try {
                    if (response != null && response.result != null) {
                        String couponStr = response.result.optString("respMsg");
                        Type type = new TypeToken<List<NewETicketTypeBean>>() {
                        }.getType();
                        typeBeans = gson.fromJson(couponStr, type);
                        if (typeBeans != null) {
                            mTypeArray.clear();
                            for (NewETicketTypeBean bean : typeBeans) {
                                mTypeArray.add(bean.name);
                            }
                        }
                        if(mTypeArray != null && mTypeArray.size() != 0){
                            mSelectedTypeTV.setText(mTypeArray.get(0));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }


    /**
     * Sets the label and click action of the right header button, which is mCouponCodeBtn.
     */
    private void setHeadRightBtn(String text, View.OnClickListener listener) {
        mCouponCodeBtn.setText(text);
        mCouponCodeBtn.setOnClickListener(listener);
    }

    /**
     * true makes the button VISIBLE. false makes it GONE, so it takes no space.
     */
    private void showHeadRightBtn(Boolean flag) {
        Button btn = (Button) findViewById(R.id.eticket_right_btn);
        if (flag) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
    }


    private Gson gson;

    /**
     * Returns baseUrl, then urlPart, then the pairs URL-encoded as UTF-8, joined with no
     * separator. Null pairs leave base plus part. For example, pairs [("data", "a b")] append
     * "data=a+b".
     */
    protected String builderUrl(String baseUrl, String urlPart, List<NameValuePair> nameValuePairs) {
        StringBuffer url = new StringBuffer(baseUrl);
        url.append(urlPart);
        if (nameValuePairs != null) {
            String param = URLEncodedUtils.format(nameValuePairs, "UTF-8");
            url.append(param);
        }
        LogUtils.d(url.toString());
        return url.toString();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eticket_activity);
        // gson has to exist before either request is sent, because both response handlers parse
        // with it.
        gson = new Gson();
        initView();
        initObserver();
        initListener();
        // The type and list requests are independent and sent together. The first list load uses
        // the default filters.
        sendQueryTypeReq();
        sendQueryTicketListReq();
    }

    @Override
    protected void onDestroy() {
        // The presenter is a shared Observable that holds its observers. Removing this one stops
        // update() from touching the views of a destroyed activity.
        ETicketSwitchPresenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPullUpLoading() {
        // page advances before the request. The response handler detects the step past the last
        // page.
        ++page;
        sendQueryTicketListReq();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the current filters and replaces the list.
        page = 1;
        sendQueryTicketListReq();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the exact value "open" shows a button. Empty, null or any other value hides it with
        // GONE.
        if(!TextUtils.isEmpty(EticketSwitchBean.getInstance().getSwitchStatus("CouponCodeExchangeEntrySwitch")) &&
                "open".equals(EticketSwitchBean.getInstance().getSwitchStatus("CouponCodeExchangeEntrySwitch"))){
            mCouponCodeBtn.setVisibility(View.VISIBLE);
        } else {
            mCouponCodeBtn.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(EticketSwitchBean.getInstance().getSwitchStatus("voucherCenter")) &&
                "open".equals(EticketSwitchBean.getInstance().getSwitchStatus("voucherCenter"))){
            mCouponCenterBtn.setVisibility(View.VISIBLE);
        } else {
            mCouponCenterBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter for the shared dropdown list. It highlights the entry equal to selectString.
     */
    private class MyAdapter extends BaseAdapter {

        private List<String> list;

        private Context context;

        private String selectString;

        public MyAdapter(Context context) {
            this.context = context;
            this.list = new ArrayList<>();
        }

        /**
         * This keeps the given list by reference, so it reflects later changes to mTypeArray once
         * notified.
         */
        public void setData(List<String> list, String selectString) {
            this.list = list;
            this.selectString = selectString;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so rows that are not selected keep the layout's
            // default colour without an explicit reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.eticket_ticket_type_status, null);
            TextView itemTv = (TextView) convertView.findViewById(R.id.item_tv_id);
            String string = getItem(position).toString();
            itemTv.setText(string);
            if (!TextUtils.isEmpty(selectString)) {
                if (selectString.equals(string)) {
                    itemTv.setTextColor(getResources().getColor(R.color.eticket_color_3399ff));
                }
            }
            return convertView;
        }
    }
}
