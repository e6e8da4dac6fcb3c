package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusMorePopup;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.campus.adapter.PaymentCompanyAdapter;
import com.mivaro.mobile.epa.input.AmountValidateWatcher;
import com.mivaro.mobile.epa.input.IndexSelectedListener;
import com.mivaro.mobile.epa.input.PopupHelper;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.common.city.CityChooseFragment;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.request.FunctionNoticeRequest;
import com.mivaro.mobile.epa.model.campus.CampusAreaBean;
import com.mivaro.mobile.epa.model.campus.CampusBean;
import com.mivaro.mobile.epa.model.campus.CampusDualPaymentBean;
import com.mivaro.mobile.epa.model.campus.Cityinfo;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CampusDialog;
import com.mivaro.mobile.epa.dialog.CancelCallback;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import textkit.edit.input.util.EditTextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Description :首次缴费
 */
public class CampusFirstChargeFragment extends BaseFragment implements IndexSelectedListener, View.OnClickListener, CampusTopWidget.OnTopWidgetListener {

    private CommonPrefs locationService = null;
    private View rootView;

    private LinearLayout firstLayout;
    private LinearLayout areaLayout;
    private LinearLayout schoolLayout;

    private TextView areaName;
    private TextView schoolName;

    private EditText moneyEdit;
    private EditText numberEdit;
    private EditText nameEdit;

    private Button nextButton;
    private CampusTopWidget topWidget;

    private CampusMorePopup popupWindow;

    private LinearLayout advisementLayout;

    private BaseActivity activity;
    /*城市信息*/
    private List<Cityinfo> cityList;
    /*选中的城市*/
    private Cityinfo selectedCity;
    /*选中的学校*/
    private CampusBean selectedSchool;

    private PaymentCallback paymentCallback;
    private CampusRequest<CampusDualPaymentBean> paymentRequest;

    private FunctionNoticeRequest noticeRequest;
    private String noticeText;

    private String studentNo;
    private String studentName;
    private String rechargeAmount;

    private CancelCallback dialogCallback = new CancelCallback() {

        @Override
        public void onCancelDialog() {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts as an empty Cityinfo, not null, until AreaCallback puts a real city here.
        selectedCity = new Cityinfo();
        // The progress dialog stays up until AreaCallback dismisses it, whatever the response.
        showLoading(true);
        CampusRequest<CampusAreaBean> request = new CampusRequest<>();
        request.setDataClass(CampusAreaBean.class);
        request.setCallbackListener(new AreaCallback());
        request.queryAreaAndSchool();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*选择城市*/
            case R.id.camp_area_layout:
                //选择城市
                showCitySelector();
                break;
            /*选择学校*/
            case R.id.camp_school_layout:
                // A school can only be picked after the city label is filled. Otherwise the user
                // is told to choose a city first.
                if (TextUtils.isEmpty(areaName.getText().toString())) {
                    ToastUtil.showMessage(R.string.camp_city_select_first);
                    return;
                }
                // Message 2 is the only one the handler acts on; it opens the school dialog for
                // selectedCity.
                handler.sendEmptyMessage(2);
                break;
            /*广告*/
            case R.id.camp_top_adviment:
                //添加广告页面
                CampusAdvFragment advFragment = new CampusAdvFragment();
                activity.addFragment(advFragment, CampusAdvFragment.class.getSimpleName(), true);
                break;
            /*确认按钮*/
            case R.id.camp_next_layout:
                // studentName and rechargeAmount are only refreshed by InputWatcher, so validation
                // uses the trimmed text from the last edit. The request below reads the raw field
                // text instead.
                if (!isValidStudentName(studentName)) {
                    ToastUtil.showMessage(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.error_input_right_realname));
                    return;
                }
                if (!EpaCommonUtils.isWithinOneToFiveHundred(rechargeAmount)) {
                    ToastUtil.showMessage(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_first_money_toast));
                    return;
                }
                // With no school chosen, the click does nothing and shows no message.
                if (selectedSchool != null) {
                    showLoading(true);
                    paymentCallback = new PaymentCallback();
                    // The request object comes from onCreate and is reused. Each tap only replaces
                    // its callback.
                    paymentRequest.setDataClass(CampusDualPaymentBean.class);
                    paymentRequest.setCallbackListener(paymentCallback);
                    Map<String, String> requestInfo = new HashMap<>();
                    requestInfo.put("cardNo", numberEdit.getText().toString());
                    requestInfo.put("studentNo", numberEdit.getText().toString());
                    requestInfo.put("studentName", nameEdit.getText().toString());
                    requestInfo.put("schoolId", selectedSchool.getSchoolId());
                    // The server gets the value from yuanToFen. The confirm screen later gets the
                    // amount text as typed.
                    String amountInFen= com.mivaro.mobile.epa.common.helper.CommonUtils2.yuanToFen(moneyEdit.getText().toString());
                    requestInfo.put("rechargeAmount", amountInFen);
                    // The account number comes from the current RandomPassManager session, cast to
                    // ExchangeRmdNumBean.
                    ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    requestInfo.put("userNo", currentInfo.getAccountNo());
                    paymentRequest.applyOrder(requestInfo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 校验姓名：长度2到20，不以“·”开头或结尾，每个字符须为“·”、英文字母或通过 EpaUtils.isChinese 校验
     */
    private boolean isValidStudentName(String name) {
        // Rules: not null, 2 to 20 characters, no leading or trailing "·". For example "张三" passes
        // and "·张三" fails.
        if (name == null || name.startsWith("·") || name.endsWith("·") || name.length() > 20 || name.length() < 2) {
            return false;
        }
        // Each character must be "·", an ASCII letter, or accepted by EpaUtils.isChinese. A digit
        // or space rejects the whole name.
        for (int index = 0; index < name.length(); index++) {
            char ch = name.charAt(index);
            if (ch != '·'
                    && !Pattern.compile("[A-Za-z]").matcher(String.valueOf(ch)).find()
                    && !EpaUtils.isChinese(String.valueOf(ch))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        locationService = new CommonPrefs(activity);
        paymentRequest = new CampusRequest<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout is not attached to container here.
        rootView = inflater.inflate(R.layout.campus_fragment_firstcharge, null);
        interceptViewClickListener(rootView);
        dismissHeadTitle();
        firstLayout = (LinearLayout) rootView.findViewById(R.id.camp_first_layout);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.camp_area_layout);
        schoolLayout = (LinearLayout) rootView.findViewById(R.id.camp_school_layout);
        areaName = (TextView) rootView.findViewById(R.id.camp_area_name);
        schoolName = (TextView) rootView.findViewById(R.id.camp_school_name);
        moneyEdit = (EditText) rootView.findViewById(R.id.camp_first_money);
        numberEdit = (EditText) rootView.findViewById(R.id.camp_first_number);
        advisementLayout = (LinearLayout) rootView.findViewById(R.id.camp_top_adviment);
        nameEdit = (EditText) rootView.findViewById(R.id.camp_first_name);
        areaLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        advisementLayout.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.camp_next_layout);
        nextButton.setOnClickListener(this);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_first_charge_top);
        topWidget.setItemContent(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_charge_title), 0, 1);
        topWidget.setTopWidgetListener(this);
        topWidget.setItemVisibility(0, 0);

        // One watcher per field, but each one re-reads all three fields, so editing any field
        // updates the button.
        numberEdit.addTextChangedListener(new InputWatcher());
        moneyEdit.addTextChangedListener(new InputWatcher());
        nameEdit.addTextChangedListener(new InputWatcher());
        // Watchers run in the order they were added, so the InputWatcher on moneyEdit runs before
        // this one.
        moneyEdit.addTextChangedListener(new AmountValidateWatcher(moneyEdit));
        popupWindow = new CampusMorePopup(activity, -1, -1);
        PopupHelper.dismissOnTouchOutside(popupWindow);
        popupWindow.setListener(this);
        noticeRequest = new FunctionNoticeRequest();
        noticeRequest.setNoticeObserver(new NoticeObserver());
        // The notice result is handled by NoticeObserver, which does nothing once the fragment is
        // detached.
        noticeRequest.sendNoticeActivateRequest("oneCard");
        noticeText = com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_notice_campusonecard);
        return rootView;

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.campus_first_infoputed));
        super.onResume();
    }

    /**
     * 1)选学校后返回时刷新  2：从城市列表返回以后刷新
     */
    @Override
    public void refreshFragment(Bundle bundle) {
        dismissHeadTitle();
        topWidget.setItemContent(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_charge_title), 0, 1);
        // A school in the bundle takes priority over a city. A null bundle only resets the title
        // bar.
        if (bundle == null) {
            return;
        }
        if (bundle.getSerializable("school") != null) {
            selectedSchool = (CampusBean) bundle.getSerializable("school");
            schoolName.setText(selectedSchool.getSchoolName());
        } else if (!TextUtils.isEmpty(bundle.getString("city"))) {
            String name = bundle.getString("city");
            areaName.setText(name);
            // If no city has this name, the label changes but selectedCity and selectedSchool keep
            // their old values.
            for (Cityinfo city : cityList) {
                if (city.getCityName().equals(name)) {
                    selectedCity = city;
                    // On a city match the first school of that city is picked automatically.
                    selectSchool(0);
                    return;
                }
            }
        }

    }

    /**
     * 点击选择城市
     */

    public void showCitySelector() {
        // Any open progress dialog is closed before the city list is pushed.
        showLoading(false);
        CityChooseFragment cityFragment = new CityChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CityChooseFragment.class.getSimpleName(), CampusFirstChargeFragment.class.getSimpleName());
        cityFragment.setArguments(bundle);
        activity.addFragment(cityFragment, null, true);
        // The index is built after the fragment has been added, from the list AreaCallback loaded.
        cityFragment.buildCityIndex(cityList);

    }

    private void showLoading(boolean show) {
        if (show) {
            ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, dialogCallback);
        } else {
            ProgressDialog2.dismissProgress();
        }
    }

    /**
     * 选中当前城市下指定位置的学校
     *
     */
    private void selectSchool(int position) {
        // Only selects when the current city has at least one school; otherwise the school label
        // keeps its old value.
        if (position >= 0 && selectedCity.getSchoolInfo().size() > 0) {
            selectedSchool = selectedCity.getSchoolInfo().get(position);
            schoolName.setText(selectedSchool.getSchoolName());
        }
    }

    private class PaymentCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object result) {
            CampusDualPaymentBean paymentBean = (CampusDualPaymentBean) result;
            // The loading dialog is closed before any check, so it never stays up after a
            // response.
            showLoading(false);
            if (paymentBean != null && !com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusFirstChargeFragment.this)) {
                // An empty response code shows nothing. Only "0000" moves on to the confirm
                // screen, and any other code shows the server message.
                if (!TextUtils.isEmpty(paymentBean.getResponseCode())) {
                    if ("0000".equals(paymentBean.getResponseCode())) {
                        CampusConfirmFragment campusConfirmFragment = new CampusConfirmFragment();
                        Bundle fragBund = new Bundle();
                        // The receiving fragment looks up values by these exact key strings,
                        // including "schooName" and "schooLogoUrl", so keep the spellings.
                        fragBund.putString("cardNo", numberEdit.getText().toString());
                        fragBund.putString("studentNo", numberEdit.getText().toString());
                        fragBund.putString("studentName", nameEdit.getText().toString());
                        fragBund.putString("schoolId", selectedSchool.getSchoolId());
                        fragBund.putString("schoolCode", selectedSchool.getSchoolCode());
                        fragBund.putString("schooName", schoolName.getText().toString());
                        fragBund.putString("schooLogoUrl", selectedSchool.getSchoolPicUrl());
                        fragBund.putString("rechargeAmount", moneyEdit.getText().toString());
                        fragBund.putString("applySerial", paymentBean.getResponseData().getApplySerial());
                        fragBund.putString("providerOrderId", paymentBean.getResponseData().getProviderOrderId());
                        fragBund.putString("promotionId", paymentBean.getResponseData().getPromotionId());
                        fragBund.putString("discountAmount", paymentBean.getResponseData().getDiscountAmount());
                        campusConfirmFragment.setArguments(fragBund);
                        activity.addFragment(campusConfirmFragment, CampusConfirmFragment.class.getSimpleName(), true);
                    } else {
                        ToastUtil.showMessage(paymentBean.getResponseMsg());
                    }
                }


            }
        }
    }

    private class AreaCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object result) {
            CampusAreaBean response = (CampusAreaBean) result;
            showLoading(false);
            // The response is dropped if the screen has gone, so views are not touched after the
            // fragment is invalid.
            if (response != null && !com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusFirstChargeFragment.this)) {
                if ("0000".equals(response.getResponseCode())) {
                    cityList = response.getResponseData();
                    //根据cityCode 获取当前位置
                    String cityCode = locationService.getCurrentCityCode();
                    // The list is sorted before the search because binarySearchCity only works on
                    // an ordered list.
                    Collections.sort(cityList, new CityCodeComparator(CampusFirstChargeFragment.this));
                    selectedCity = binarySearchCity(0, cityList.size() - 1, cityCode);
                    if (selectedCity != null) {
                        areaName.setText(selectedCity.getCityName());
                        selectSchool(0);
                    } else {
                        Collections.sort(cityList, new CityCodeComparator(CampusFirstChargeFragment.this));
                        // When the stored city code is not in the list, the entry with code "025"
                        // is used and the label is set to a fixed name.
                        selectedCity = binarySearchCity(0, cityList.size() - 1, "025");
                        areaName.setText("南京");
                        if (selectedCity != null) {
                            selectSchool(0);
                        }
                    }

                } else {
                    // A failed query with an empty message fails silently.
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                }

            }
        }
    }


    @Override
    public void onTopAction(int dir) {
        // 0 closes the activity, 2 opens the more-options popup, and other values are ignored.
        switch (dir) {
            case 0:
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 2:
                popupWindow.showAtLocation(firstLayout, 81, 0, 0);
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemSelected(int index) {
        // Items 1 to 3 open a screen and then close the popup; item 4 only closes it.
        switch (index) {
            case 1:
                Intent balanceIntent = new Intent(getActivity(), CampusBalanceQueryActivity.class);
                getActivity().startActivity(balanceIntent);
                popupWindow.dismiss();
                break;
            case 2:
                Intent intent = new Intent(getActivity(), CampusRechargeRecordActivity.class);
                getActivity().startActivity(intent);
                popupWindow.dismiss();
                break;
            case 3:
                Intent callIntent = new Intent(getActivity(), H5UCBaseActivity.class);
                callIntent.putExtra("url", ServerUrls.getInstance().fipinfoRouteUrl + "chnCd=all&sndCatCd=czzx_xyykt");
                startActivity(callIntent);
                popupWindow.dismiss();
                break;
            case 4:
                popupWindow.dismiss();

                break;
            default:
                break;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Tapping the school row before any city exists does nothing.
                if (selectedCity == null) return;
                CampusDialog campusDialog = CampusDialog.create(getFragmentManager());
                campusDialog.setCampuses(selectedCity.getSchoolInfo());
                campusDialog.setTag(CampusFirstChargeFragment.class.getSimpleName());
                campusDialog.setAdapter(new PaymentCompanyAdapter(getActivity()));
                campusDialog.showDialog();

            }
        }
    };

    /**
     * 使用二分查找法查找是否存在已选的城市
     *
     * @param first   开始值
     * @param last    结束值
     * @param keyCode 获取的当前城市
     */

    private Cityinfo binarySearchCity(int first, int last, String keyCode) {
        // Relies on cityList being sorted in the same order as compareToIgnoreCase on city code,
        // or matches can be missed. An empty list gives (0, -1) and returns null at once.
        if (first <= last) {
            // Midpoint of the inclusive range, e.g. first 0 and last 9 give 4.
            int midIndex = (first + last) >> 1;/**>>等同于除2*/
            Cityinfo temp = cityList.get(midIndex);

            if (keyCode.compareToIgnoreCase(temp.getCityCode()) == 0) {
                return temp;
            } else if (keyCode.compareToIgnoreCase(temp.getCityCode()) < 0) {
                return binarySearchCity(first, midIndex - 1, keyCode);
            } else if (keyCode.compareToIgnoreCase(temp.getCityCode()) > 0) {
                return binarySearchCity(midIndex + 1, last, keyCode);
            }
        }
        return null;
    }

    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            studentNo = EditTextUtils.getTrimmedText(numberEdit);
            studentName = EditTextUtils.getTrimmedText(nameEdit);
            rechargeAmount = EditTextUtils.getTrimmedText(moneyEdit);
            // The button is enabled only when number, name and amount are all non-empty after
            // trimming. It does not check whether they are valid.
            if (!TextUtils.isEmpty(studentNo) && !TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(rechargeAmount)) {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(nextButton, true);
            } else {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(nextButton, false);
            }
        }
    }

    private class NoticeObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object response) {
            NoticeResponse noticeResponse = (NoticeResponse) response;
            // Skips the notice when the activity is gone or finishing, or the fragment is
            // detached.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            // A notice is shown only for code "0000" with non-empty notice text.
            if (noticeResponse != null && "0000".equals(noticeResponse.getResponseCode())) {
                if (!TextUtils.isEmpty(noticeResponse.getNoticeInfo())) {
                    NotificationHelper.showNotice(getActivity(), noticeResponse, R.id.layout_notice);
                    NotificationHelper.setClickEventTag(noticeText);
                }
            }
        }
    }

}
