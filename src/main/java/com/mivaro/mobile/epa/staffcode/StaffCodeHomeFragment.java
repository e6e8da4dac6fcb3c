package com.mivaro.mobile.epa.staffcode;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.paymentcode.ScreenMetrics;
import com.mivaro.mobile.epa.staffcode.cache.StaffCodeCache;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeCallback;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeView;
import com.mivaro.mobile.epa.staffcode.jni.JNIResult;
import com.mivaro.mobile.epa.staffcode.jni.OfflineEmployeePayCode;
import com.mivaro.mobile.epa.staffcode.jni.OfflinePayCodeJNI;
import com.mivaro.mobile.epa.staffcode.model.StaffCodeAuthResult;
import com.mivaro.mobile.epa.staffcode.presenter.PayCodeLoader;
import com.mivaro.mobile.epa.staffcode.presenter.PayCodeRequester;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.dialog.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the staff pay QR code and redraws it every minute. It draws the code offline from cached
 * auth data while that data allows it. Otherwise it asks the server for a fresh authorisation
 * first.
 */
public class StaffCodeHomeFragment extends BaseFragment implements StaffCodeView, StaffCodeCallback {

    private PayCodeRequester payCodeRequester;
    PayCodeLoader payCodeLoader;
    String authId;
    private TextView refreshButton;
    TextView updatedLabel;
    private LinearLayout helpCenterLayout;
    private ValueAnimator animator;
    private ImageView qrCodeView;
    private Bitmap qrBitmap;
    private int qrCodeSize;
    Handler handler;
    private int refreshLimit;
    private boolean pendingRefresh;
    private boolean returnedFromRecord;

    public StaffCodeHomeFragment() {
        handler = new Handler();
        refreshLimit = 0;
        pendingRefresh = false;
        returnedFromRecord = false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_staff_code_home, container, false);

        qrCodeView = (ImageView) view.findViewById(R.id.payment_qrcode);
        refreshButton = (TextView) view.findViewById(R.id.payment_code_click_refresh);
        updatedLabel = (TextView) view.findViewById(R.id.payment_code_updated_lab);
        helpCenterLayout = (LinearLayout) view.findViewById(R.id.staff_code_help_center_layout);

        refreshButton.setOnClickListener(new RefreshClickListener(this));
        helpCenterLayout.setOnClickListener(new OpenHelpClickListener(this));

        payCodeRequester = new PayCodeRequester(this);
        payCodeLoader = new PayCodeLoader(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        payCodeRequester.cancel();
        payCodeLoader.cancel();

        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Set in onActivityResult, which runs before onResume. Coming back from the no-pay-record
        // screen with its result code therefore closes this screen.
        if (!returnedFromRecord) {
            WindowManager.LayoutParams layoutParams2 = getActivity().getWindow().getAttributes();
            // screenBrightness ranges from 0 to 1; this window is held at 0.8 while the code is
            // shown.
            layoutParams2.screenBrightness = 0.8F;
            getActivity().getWindow().setAttributes(layoutParams2);
            // The QR side is 364/750 of the screen width, multiplied before the integer division.
            // For example, 1080 px gives 1080 * 364 / 750 = 524 px.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(qrCodeSize = ScreenMetrics.screenWidth * 364 / 750, qrCodeSize);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            qrCodeView.setLayoutParams(layoutParams3);
            String str
                    = StaffCodeCache.getInstance().getString("staff_code_auth_id", "");
            String userId = null;
            RandomPassInfo currentInfo
                    = RandomPassManager.getCurrentInfo();
            if (currentInfo != null) {
                userId = ((ExchangeRmdNumBean) currentInfo).getLogonId();
            }
            // The key is the logon id from the random-pass session, falling back to the bound
            // mobile number.
            if (userId == null || TextUtils.isEmpty(userId.trim())) {
                userId = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
            }

            if ((userId == null || TextUtils.isEmpty(userId.trim()))
                    && LogonUserInfoUtil.hasUserLogonInfo()) {
                userId = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
            }

            // The stored auth id is encrypted with the user's logon id
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(userId)) {
                // With no stored value or no key, the auth id counts as missing, so it is fetched
                // again when online.
                str = "";
            } else {
                try {
                    String s = PbeCrypto.decryptHex(userId, str);
                    JSONObject jsonObject = new JSONObject(s);
                    str = jsonObject.optString("staffCodeAuthId");
                } catch (Exception exception2) {
                    str = "";
                }
            }

            authId = str;

            // updateAuthId stores a fetched id and starts the refresh loop.
            if (StringUtils.isEmpty(authId)) {
                if (CommonUtils2.isNetworkConnected()) {
                    payCodeLoader.queryAuthId();
                } else {
                    ToastUtil.showMessage("二维码已失效，请重新联网后再使用");
                    // Offline with no auth id, a two-second animator repeats without end.
                    // onDestroyView cancels it.
                    if (animator != null) {
                        animator.cancel();
                    }
                    animator = ValueAnimator.ofInt(0);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setDuration(2000L);
                    animator.addListener(new AnimationRepeatListener(this));
                    animator.start();
                }
            } else {
                postRefreshRunnable();
            }

        } else {
            getActivity().finish();
        }
    }

    public void showMessage(String s, String s1) {
        ToastUtil.showMessage(s1);
    }

    /**
     * Caches the server time, offline validity term, refresh limit and secret. The offline checks
     * and generateQrCode read these values.
     */
    public void onAuthResult(StaffCodeAuthResult staffCodeAuthResult) {

        StaffCodeCache.getInstance().putValue("staff_code_cashe", true);
        StaffCodeCache.getInstance().putValue("serviceTime", staffCodeAuthResult.getServiceTime());
        StaffCodeCache.getInstance().putValue("offlineValidityTerm", staffCodeAuthResult.getOfflineValidityTerm());
        StaffCodeCache.getInstance().putValue("limitRefreshNum", staffCodeAuthResult.getLimitRefreshNum());

        refreshLimit = Integer.valueOf(StaffCodeCache.getInstance().getText("limitRefreshNum")).intValue();
        StaffCodeCache.getInstance().putValue("staff_code_secret_value", staffCodeAuthResult.getSecretValue());
        StaffCodeCache.getInstance().putValue("staff_code_user_id", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        StaffCodeCache.getInstance().putValue("staff_code_user_status", true);

        // Set by requestOnlineRefresh, so a code is drawn now with the fresh secret.
        if (pendingRefresh) {
            generateQrCode();
        }
    }

    /**
     * s is the server error code. When it is null, the refresh button appears only if the cache is
     * missing or cannot serve an offline code. Otherwise the offline code keeps working silently.
     */
    public void onServiceError(String s, String s1) {
        if (s != null) {
            // Marks the user blocked and shows a dialog whose button closes the activity.
            if (s.equals("3650")) {
                StaffCodeCache.getInstance().putValue("staff_code_cashe", true);
                StaffCodeCache.getInstance().putValue("staff_code_user_id", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                StaffCodeCache.getInstance().putValue("staff_code_user_status", false);
                ConfirmDialog.setConfirmListener(new FinishClickListener(this));
                ConfirmDialog.title = null;
                ConfirmDialog.confirmText = "确定";
                ConfirmDialog.content = "您的账户存在安全风险，为了避免您的财产损失，你无法使用此业务";
                ConfirmDialog.show(getFragmentManager());
            } else if (s.equals("1110")) {
                StaffCodeCache.getInstance().putValue("staff_code_cashe", true);
                StaffCodeCache.getInstance().putValue("staff_code_user_id", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                StaffCodeCache.getInstance().putValue("staff_code_user_status", false);
                Intent intent = new Intent(getActivity(), StaffNoPayRecordActivity.class);
                startActivityForResult(intent, 9999);
            } else {
                setRefreshButtonVisible(true);
                ToastUtil.showMessage(s1);
            }
        } else if (!StaffCodeCache.getInstance().getFlag("staff_code_cashe")) {
            setRefreshButtonVisible(true);
            ToastUtil.showMessage("网络不给力，请联网后手动刷新或退出此页面重新进入员工码");
        } else if (!StaffCodeCache.getInstance().getFlag("staff_code_user_status") || !hasRefreshLeft() || !isServiceTimeValid()) {
            setRefreshButtonVisible(true);
            ToastUtil.showMessage("网络不给力，请联网后手动刷新或退出此页面重新进入员工码");
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (i == 9999 && j == StaffNoPayRecordActivity.resultCode) {
            returnedFromRecord = true;
        }
    }

    final void setRefreshButtonVisible(boolean flag) {
        if (flag) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout space, so the views around it do not
            // shift.
            refreshButton.setVisibility(View.INVISIBLE);
        }
    }

    final void setUpdatedLabelVisible(boolean flag) {
        if (flag) {
            updatedLabel.setVisibility(View.VISIBLE);
        } else {
            updatedLabel.setVisibility(View.INVISIBLE);
        }
    }

    private boolean hasCache() {
        return StaffCodeCache.getInstance().getFlag("staff_code_cashe");
    }

    /**
     * Rereads the stored count, which generateQrCode decrements and saves after each code.
     */
    private boolean hasRefreshLeft() {
        refreshLimit = Integer.valueOf(StaffCodeCache.getInstance().getText("limitRefreshNum")).intValue();

        return refreshLimit > 0;
    }

    // True while the cached service time is still within the offline validity term (minutes)
    private boolean isServiceTimeValid() {

        boolean flag = false;
        String s = StaffCodeCache.getInstance().getText("serviceTime");
        String s1 = StaffCodeCache.getInstance().getText("offlineValidityTerm");
        // serviceTime is parsed as yyyyMMddHHmmss, and an unparseable time counts as expired. The
        // term is in minutes: 30 gives 30 * 60 * 1000 = 1,800,000 ms. The product is computed as
        // an int, which holds terms up to 35791 minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = simpleDateFormat.parse(s);

            flag = System.currentTimeMillis() - date.getTime() <= (long) (Integer.parseInt(s1) * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    private boolean isUserStatusOk() {
        return StaffCodeCache.getInstance().getFlag("staff_code_user_status");
    }

    // Refreshes the code once a minute, offline if the cached data allows it, otherwise online
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasCache()) {

                boolean canRefresh = true;
                String luhnValueCache = StaffCodeCache.getInstance().getText("staff_code_user_id");
                // The cache belongs to the current user only if its user id equals the account
                // number, or its MD5 equals the logon cert type. Otherwise it is cleared and the
                // code is refreshed online.
                if (!luhnValueCache.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo())
                        && (!LogonUserInfoUtil.hasUserLogonInfo() || !PbeCrypto.md5Hex(luhnValueCache)
                        .equals(LogonUserInfoUtil.getUserLogonInfo().getCertType()))) {
                    StaffCodeCache.getInstance().clear2();
                    canRefresh = false;
                }

                if (canRefresh && isUserStatusOk()) {
                    // An offline code needs both an unexpired service time and at least one
                    // refresh left.
                    if (isServiceTimeValid() && hasRefreshLeft()) {
                        setRefreshButtonVisible(false);
                        generateQrCode();
                        // Cleared so that a later auth answer does not draw a second code.
                        pendingRefresh = false;
                        // The offline refresh is still reported to the server.
                        sendRefreshLog();
                    } else {
                        setRefreshButtonVisible(false);
                        requestOnlineRefresh();
                    }
                } else {
                    setRefreshButtonVisible(false);
                    requestOnlineRefresh();
                }
            } else {
                setRefreshButtonVisible(false);
                requestOnlineRefresh();
            }

            // Reposts itself every 60 s. onPause removes it, and onResume posts it again once an
            // auth id exists.
            handler.postDelayed(this, 60000L);
        }
    };

    private void generateQrCode() {
        new OfflinePayCodeJNI();
        OfflineEmployeePayCode offEmpPayCodeJNI = new OfflineEmployeePayCode();

        String secretKey = StaffCodeCache.getInstance().getText("staff_code_secret_value");
        offEmpPayCodeJNI.setDate((new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()));
        offEmpPayCodeJNI.setAuthId(authId);

        String userId = StaffCodeCache.getInstance().getText("staff_code_user_id");
        offEmpPayCodeJNI.setUserId(userId);
        String s1 = EpaUtils.getUserId();
        offEmpPayCodeJNI.setEmployeeId(s1);

        JNIResult jniResult = new JNIResult();
        String payCode = OfflinePayCodeJNI.createEmployeePayCode(offEmpPayCodeJNI, secretKey, jniResult);

        if (jniResult.isSuccess()) {

            Bitmap bitmap2;
            // Each successful code uses up one refresh, and the count is saved as text. For
            // example, a limit of 5 becomes "4".
            refreshLimit--;
            StaffCodeCache.getInstance().putValue("limitRefreshNum", refreshLimit + "");
            // The old bitmap is recycled only after the view shows the new one, so the view never
            // draws a recycled bitmap.
            bitmap2 = qrBitmap;
            int j = qrCodeSize;

            Bitmap qrBitmap2;
            try {
                java.util.Hashtable<EncodeHintType, String> hashtable = new java.util.Hashtable<EncodeHintType, String>();
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                com.google.zxing.common.BitMatrix bitMatrix = (new MultiFormatWriter()).encode(payCode, BarcodeFormat.QR_CODE, j, j);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];

                for (int l = 0; l < height; l++) {
                    for (int k1 = 0; k1 < width; k1++) {
                        if (bitMatrix.get(k1, l)) {
                            // Set modules become opaque black. Other pixels stay 0, which is fully
                            // transparent.
                            pixels[l * width + k1] = 0xff000000;
                        }
                    }
                }

                qrBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                qrBitmap2.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException writerException) {
                writerException.printStackTrace();
                // On failure the previous image stays on screen.
                qrBitmap2 = null;
            }

            qrBitmap = qrBitmap2;


            if (qrBitmap != null) {
                qrCodeView.setImageBitmap(qrBitmap);
                if ((bitmap2 != qrBitmap) && (bitmap2 != null) && (!bitmap2.isRecycled())) {
                    bitmap2.recycle();
                }
            }

            setUpdatedLabelVisible(true);
            // onPause does not remove this task.
            new Handler().postDelayed(new StaffCodeRefreshTask(this), 2000L);
        } else {
            // A failed generation shows the native message and uses no refresh.
            ToastUtil.showMessage(jniResult.getMessage());
        }
    }

    /**
     * onAuthResult draws the code once the server answers.
     */
    final void requestOnlineRefresh() {
        pendingRefresh = true;
        sendRefreshLog();
    }

    private void sendRefreshLog() {
        String s = DeviceInfoUtil.getDeviceId(getActivity());
        String s1 = RiskTokenUtil.getInstance().getToken();
        String s2 = EpaUtils.getIpAddress();
        payCodeRequester.queryStaffCodeAuth("13", s, s1, s2, authId);
    }

    final void postRefreshRunnable() {
        handler.post(refreshRunnable);
    }

    /**
     * An empty id is ignored. The id is stored encrypted under the logon id, the first key
     * onResume tries. With no logon id it is kept only in memory.
     */
    public void updateAuthId(String s) {
        if (!StringUtils.isEmpty(s)) {
            String acountNo
                    = null;
            RandomPassInfo rndNumBean = RandomPassManager.getCurrentInfo();

            if (rndNumBean != null) {
                acountNo = ((ExchangeRmdNumBean) rndNumBean).getLogonId();

            }

            if (!TextUtils.isEmpty(acountNo)) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("staffCodeAuthId", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String cypString = PbeCrypto.encryptToHex(acountNo, jsonObject.toString());
                StaffCodeCache.getInstance().putValue("staff_code_auth_id", cypString);
            }
            authId = s;
            postRefreshRunnable();
        }
    }
}
