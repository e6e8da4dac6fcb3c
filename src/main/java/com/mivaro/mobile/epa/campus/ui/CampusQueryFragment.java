package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.adapter.PaymentCompanyAdapter;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.common.city.CityChooseFragment;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.campus.CampusAreaBean;
import com.mivaro.mobile.epa.model.campus.CampusBalanceBean;
import com.mivaro.mobile.epa.model.campus.CampusBean;
import com.mivaro.mobile.epa.model.campus.Cityinfo;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.CampusDialog;
import com.mivaro.mobile.epa.dialog.CancelCallback;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import ext.ui.widget.text.TextHelper;

import java.util.ArrayList;

/**
 * 校园卡缴费查询界面
 */
public class CampusQueryFragment extends BaseFragment {
    private View rootView;
    private CommonPrefs locationHelper = null;
    //城市及学校列表
    private ArrayList<Cityinfo> cityList;
    //当前选中城市
    Cityinfo selectedCity;
    //当前选中学校
    private CampusBean selectedSchool;
    //当前选中学校文本
    private TextView schoolNameText;
    //当前选中城市文本
    private TextView cityText;
    //校园卡号
    EditText cardNoEdit;
    //下一步
    Button nextButton;

    /**
     * Runs after onCreateView, so rootView is already inflated here. Wires the city, school, card
     * and next-step controls, then starts the area-and-school query.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts as an empty Cityinfo so reads before the city list arrives have an object;
        // CityListCallback later replaces it.
        selectedCity = new Cityinfo();
        locationHelper = new CommonPrefs(getActivity());
        setHeadLeftBtn();
        ((TextView) rootView.findViewById(R.id.campus_query_tost)).setText(String.format(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_demand_toast), ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName()));
        //选择城市
        cityText = (TextView) rootView.findViewById(R.id.ccr_city_value);
        rootView.findViewById(R.id.ccr_city_layout).setOnClickListener(new FirstActionClickListener(this));
        //选择学校
        schoolNameText = (TextView) rootView.findViewById(R.id.school_name_value);
        rootView.findViewById(R.id.ccr_school_layout).setOnClickListener(new SecondActionClickListener(this));
        //输入卡号
        cardNoEdit = (EditText) rootView.findViewById(R.id.campus_card_edit);
        cardNoEdit.addTextChangedListener(new CardNoTextWatcher(this));
        //下一步
        nextButton = (Button) rootView.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new ThirdActionClickListener(this));


        //查询校园信息(学校列表和默认学校卡图片)
        final CampusRequest<CampusAreaBean> cityRequest = new CampusRequest<>();
        cityRequest.setDataClass(CampusAreaBean.class);
        cityRequest.setCallbackListener(new CityListCallback());
        // 设置进度条取消监听器
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false,
                new CampusQueryCancelListener(this, cityRequest));
        // The progress dialog is shown before the request is sent. Cancelling it cancels this
        // request through CampusQueryCancelListener, and CityListCallback dismisses it on any
        // reply.
        cityRequest.queryAreaAndSchool();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_campus_query, null);
        return rootView;
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.campus_balance_query));
        super.onResume();
    }

    /**
     * Applies a choice handed back to this page. A "school" entry takes precedence over "city". A
     * city name is matched against the cached cityList by exact name, and choosing a city also
     * selects its first school. A name with no match changes only the label text.
     */
    @Override
    public void refreshFragment(Bundle bundle) {
        setHeadTitle(R.string.camp_demand_title);
        if (bundle != null) {
            if (bundle.getSerializable("school") != null) {
                selectedSchool = (CampusBean) bundle.getSerializable("school");
                schoolNameText.setText(selectedSchool.getSchoolName());
            } else if (!TextUtils.isEmpty(bundle.getString("city"))) {
                String cityName = bundle.getString("city");
                cityText.setText(cityName);
                for (Cityinfo cityinfo : cityList) {
                    if (cityName.equals(cityinfo.getCityName())) {
                        selectedCity = cityinfo;
                        // The first school is assigned here and again by selectSchool(0), which
                        // also updates the school label.
                        if (selectedCity.getSchoolInfo().size() > 0) {
                            selectedSchool = (CampusBean) selectedCity.getSchoolInfo().get(0);
                        }
                        selectSchool(0);
                        break;
                    }
                }
            }
        }
    }

    //显示城市列表
    final void showCityList() {
        CityChooseFragment fragment = new CityChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CityChooseFragment.class.getSimpleName(), CampusQueryFragment.class.getSimpleName());
        fragment.setArguments(bundle);
        ((BaseActivity) getActivity()).addFragment(fragment, null, true);
        // The index is built from the last list stored by a successful area query, after the
        // fragment has been added.
        fragment.buildCityIndex(cityList);
    }

    //显示当前城市的学校列表
    void showSchoolList() {
        CampusDialog dialog = CampusDialog.create(getFragmentManager());
        dialog.setCampuses(selectedCity.getSchoolInfo());
        dialog.setTag(CampusQueryFragment.class.getSimpleName());
        dialog.setAdapter(new PaymentCompanyAdapter(getActivity()));
        dialog.showDialog();
    }

    //选择学校
    private void selectSchool(int position) {
        // A negative position, or a city with no schools, leaves the previous selection and label
        // untouched.
        if (position >= 0 && selectedCity.getSchoolInfo().size() > 0) {
            selectedSchool = (CampusBean) selectedCity.getSchoolInfo().get(position);
            schoolNameText.setText(selectedSchool.getSchoolName());
        }
    }

    //根据城市编码查找城市，找不到返回null
    private Cityinfo findCityByCode(String cityCode) {
        if (cityList != null && cityList.size() > 0) {
            for (Cityinfo cityinfo : cityList) {
                if (cityinfo.getCityCode().equals(cityCode)) {
                    return cityinfo;
                }
            }
        }
        return null;
    }

    //查询学校和学校卡图片返回结果回调
    private class CityListCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            CampusAreaBean dataBean = (CampusAreaBean) obj;
            // Progress is dismissed before the validity check, so the dialog also closes when a
            // null body or a gone fragment makes the reply be dropped.
            ProgressDialog2.dismissProgress();
            if (dataBean == null || com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusQueryFragment.this))
                return;
            // "0000" means success. Any other code shows the server message only when it is
            // non-empty.
            if ("0000".equals(dataBean.getResponseCode())) {
                //缓存列表够默认当前位置
                cityList = dataBean.getResponseData();
                // The default city is the entry whose code equals the stored current city code.
                String cityCode = locationHelper.getCurrentCityCode();
                selectedCity = findCityByCode(cityCode);
                if (selectedCity != null) {
                    cityText.setText(selectedCity.getCityName());
                    selectSchool(0);
                } else {
                    // Otherwise falls back to the entry with code "025". The label text is fixed
                    // here rather than read from that entry.
                    selectedCity = findCityByCode("025");
                    cityText.setText("南京");
                    if (selectedCity != null) {
                        selectSchool(0);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(dataBean.getResponseMsg()))
                    ToastUtil.showMessage(dataBean.getResponseMsg());
            }
        }
    }

    //校园卡余额查询结果回调
    private class QueryResultCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            CampusBalanceBean dataBean = (CampusBalanceBean) obj;
            ProgressDialog2.dismissProgress();
            if (dataBean == null || com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusQueryFragment.this))
                return;

            // On "0000" the trimmed card number and the selected school's logo and name are copied
            // into the response. selectedSchool must already be set when a balance reply arrives.
            if ("0000".equals(dataBean.getResponseCode())) {
                //进入结果界面
                dataBean.getResponseData().setCardNum(cardNoEdit.getText().toString().trim());
                //补充缴费过程新加的参数
                dataBean.getResponseData().setLogoUrl(selectedSchool.getSchoolPicUrl());
                dataBean.getResponseData().setSchoolName(selectedSchool.getSchoolName());
                // The same trimmed card number is stored both as card number and as number.
                dataBean.getResponseData().setNumber(cardNoEdit.getText().toString().trim());

                // The enriched bean is passed to CampusBalanceFragment under the key "data".
                Fragment fragment = new CampusBalanceFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", dataBean);
                fragment.setArguments(bundle);
                ((BaseActivity) getActivity()).addFragment(fragment, CampusBalanceFragment.class.getSimpleName(), true);

            } else if ("0002".equals(dataBean.getResponseCode())) {
                // "0002" opens the retry/give-up dialog. Every other failure code shows the
                // message as a toast, even when it is empty.
                showErrorDialog(dataBean.getResponseMsg());
            } else {
                ToastUtil.showMessage(dataBean.getResponseMsg());
            }

        }
    }

    /**
     * The right (retry) button only closes the dialog, so the user stays here to edit and
     * resubmit. The left (give up) button closes it and finishes the hosting activity. Both
     * listeners are set before showHotLine.
     */
    private void showErrorDialog(String str) {
        Bundle bundle = new Bundle();
        HotLineDialog.putRightBtnText(bundle, R.string.camp_query_re);
        bundle.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_query_give_up));
        bundle.putString("content", str);

        HotLineDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotLineDialog.dismissDialog();
            }
        });
        HotLineDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotLineDialog.dismissDialog();
                getActivity().finish();
            }
        });
        HotLineDialog.showHotLine(getFragmentManager(), bundle);
    }


    /**
     * The same trimmed input is sent as both cardNo and studentNo. studentName comes from the
     * current session user. With no school selected, schoolId and schoolCode are left out of the
     * bundle.
     */
    final void submitQuery() {
        // 创建request
        final CampusRequest<CampusBalanceBean> balanceRequest = new CampusRequest<>();
        balanceRequest.setDataClass(CampusBalanceBean.class);
        balanceRequest.setCallbackListener(new QueryResultCallback());
        // 设置进度条取消监听器
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false,
                new CancelCallback() {
                    @Override
                    public void onCancelDialog() {
                        // Cancelling the progress dialog cancels only this balance request.
                        balanceRequest.cancelPendingRequests();
                    }
                });

        String cardNum = TextHelper.getTrimmedText(cardNoEdit);
        Bundle bundle = new Bundle();
        bundle.putCharSequence("cardNo", cardNum);
        bundle.putCharSequence("studentNo", cardNum);
        bundle.putCharSequence("studentName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
        if (selectedSchool != null) {
            bundle.putCharSequence("schoolId", selectedSchool.getSchoolId());
            bundle.putCharSequence("schoolCode", selectedSchool.getSchoolCode());
        }
        balanceRequest.queryBalance(bundle);
    }
}
