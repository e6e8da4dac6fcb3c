package com.mivaro.mobile.epa.activity.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.b.PageTracker;
import com.mivaro.mobile.epa.BaseEpaFragment;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.activity.broadband.BroadbandPaymentActivity;
import com.mivaro.mobile.epa.activity.flight.FlightActivity;
import com.mivaro.mobile.epa.activity.hotel.HotelActivity;
import com.mivaro.mobile.epa.activity.lottery.LotteryHomeActivity;
import com.mivaro.mobile.epa.activity.phone.PhoneChargeActivity;
import com.mivaro.mobile.epa.activity.sdm.BillType;
import com.mivaro.mobile.epa.activity.sdm.SDMPaymentActivity;
import com.mivaro.mobile.epa.c.WallPaperManager;
import com.mivaro.mobile.epa.utils.BitmapStorage;
import com.mivaro.mobile.epa.utils.LoginRedirector;

/**
 * Home tab of the wallet: a user header that opens the account or login, and a grid of service
 * shortcuts. The header refreshes on the logon-status broadcast while the view exists.
 */
public class MainYFBFragment extends BaseEpaFragment implements View.OnClickListener {

    TextView mUserId;

    ImageView mUserIcon;

    TextView mUserMoeny;

    private View mView;

    private ListView mListView;

    /**
     * Order matters. Each index pairs with mFunctionIcon at the same index and with the case in
     * functionEvent, so all three must change together.
     */
    String[] mFunctionName = new String[]{"充话费", "电费", "水费", "燃气费", "固话宽带", "彩票", "机票", "酒店"};

    /**
     * Must have the same length as mFunctionName. GridAdapter reads both arrays with one index.
     */
    int[] mFunctionIcon = new int[]{R.drawable.main_phone, R.drawable.main_elect, R.drawable.main_water, R.drawable.main_gas,
            R.drawable.main_braodband, R.drawable.main_lottery, R.drawable.main_flight, R.drawable.main_hotel,};

    private RelativeLayout mUserLayout;

    private BroadcastReceiver mLogonStatusChangedReceiver = new LogonStatusReceiver(this);

    /**
     * position is the flat index into mFunctionName, computed by GridAdapter as row * 4 + column.
     * An index outside 0..7 falls through and does nothing.
     */
    final void functionEvent(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), PhoneChargeActivity.class));
                break;
            case 1:
                switchToElectricityChargeActivity();
                break;
            case 2:
                switchToWaterChargeActivity();
                break;
            case 3:
                switchToGasChargeActivity();
                break;
            case 4:
                startActivity(new Intent(getActivity(), BroadbandPaymentActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), LotteryHomeActivity.class));
                break;
            case 6:
                // Only the flight entry starts for a result, with request code 0. This fragment
                // does not handle the result itself.
                startActivityForResult(new Intent(getActivity(), FlightActivity.class), 0);
                break;
            case 7:
                startActivity(new Intent(getActivity(), HotelActivity.class));
                break;
        }
    }

    /**
     * Sizes the header and the grid relative to EPApp.e(), so this needs mView to be inflated
     * first.
     */
    private void initViews() {
        // 用户信息
        LinearLayout.LayoutParams layoutParamsUser = new LinearLayout.LayoutParams(EPApp.e(), EPApp.e() * 139 / 480);
        mUserLayout = (RelativeLayout) mView.findViewById(R.id.epa_userinfo);
        mUserLayout.setLayoutParams(layoutParamsUser);

        mListView = (ListView) mView.findViewById(R.id.main_epa_icon);
        LinearLayout.LayoutParams layoutParamsList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Side margins are 1/50 of the width each, so 10 for a width of 500.
        layoutParamsList.setMargins(EPApp.e() / 50, 0, EPApp.e() / 50, 0);
        mListView.setLayoutParams(layoutParamsList);

        GridAdapter adapter = new GridAdapter(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dismissHeadTitle();
        this.getActivity().registerReceiver(mLogonStatusChangedReceiver,
                new IntentFilter("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS"));
        if (EPApp.a().m()) {
            // An empty value shows a dash placeholder instead of a blank label.
            if (TextUtils.isEmpty(EPApp.a().o().i)) {
                mUserId.setText("— —");
            } else {
                mUserId.setText(EPApp.a().o().i);
            }
            mUserIcon.setImageResource(R.drawable.gesture_userinfo_headshot);
            mUserMoeny.setText(EPApp.a().o().a);
        } else {
            mUserId.setText("欢迎使用示例钱包");
            mUserMoeny.setText("点此登陆");
            mUserIcon.setImageResource(R.drawable.userheader_nologon);
        }
        mUserLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the header is wired to this listener. Tapping it while logged in switches the
        // MainFragment found by tag to the account page. If that fragment is not found, nothing
        // happens.
        switch (v.getId()) {
            case R.id.epa_userinfo:
                if (EPApp.a().m()) {
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment") != null) {
                        ((MainFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MainFragment"))
                                .changetoMyAccount();
                    }
                } else {
                    LoginRedirector.redirectToLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_main_epa, container, false);
        mUserId = (TextView) mView.findViewById(R.id.user_nickname);
        mUserMoeny = (TextView) mView.findViewById(R.id.user_money);
        mUserIcon = (ImageView) mView.findViewById(R.id.user_icon);
        // initViews and setWallPaper both use mView and mUserLayout, so they must run after the
        // inflate and in this order.
        initViews();
        setWallPaper();
        return mView;
    }

    @Override
    public void onDestroyView() {
        displayHeadTitle();
        // This undoes the registration from onActivityCreated. Without it, the receiver would keep
        // writing to destroyed views.
        getActivity().unregisterReceiver(mLogonStatusChangedReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        PageTracker.trackPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        PageTracker.trackResume(getActivity());
        super.onResume();
    }

    /**
     * If a bitmap is already stored, it becomes the header background. Otherwise the bundled
     * default is stored under "epawallpaper" and applied through WallPaperManager, and the header
     * is not set in this call.
     */
    public void setWallPaper() {
        if (BitmapStorage.getBitmap() != null) {
            mUserLayout.setBackgroundDrawable(new BitmapDrawable(BitmapStorage.getBitmap()));
        } else {
            BitmapStorage.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.main_uesr_bg), "epawallpaper");
            WallPaperManager mWallPaperManager = new WallPaperManager(getActivity());
            mWallPaperManager.apply(0);
        }
    }

    public void switchToElectricityChargeActivity() {
        Intent intent = new Intent(getActivity(), SDMPaymentActivity.class);
        intent.putExtra("str_payment_type", BillType.ELEC.getValue());
        startActivity(intent);
    }

    public void switchToGasChargeActivity() {
        Intent intent = new Intent(getActivity(), SDMPaymentActivity.class);
        intent.putExtra("str_payment_type", BillType.GAS.getValue());
        startActivity(intent);
    }

    public void switchToPhoneChargeActivity() {
        startActivity(new Intent(getActivity(), PhoneChargeActivity.class));
    }

    public void switchToWaterChargeActivity() {
        Intent intent = new Intent(getActivity(), SDMPaymentActivity.class);
        intent.putExtra("str_payment_type", BillType.WATER.getValue());
        startActivity(intent);
    }

}
