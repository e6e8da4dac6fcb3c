package com.mivaro.mobile.paysdk.pay.qpayfirst;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview_new.TimePickerView;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import text.CommonUtils2;

/**
 * 签约卡信息填写
 */
public class QPaySignCardInfoFragment extends BaseSheetFragment {
    private TextView titleView;
    private LinearLayout cvv2Layout;
    EditText cvv2Edit;
    private ImageView cvv2DeleteIcon;
    private ImageView cvv2DescIcon;
    private LinearLayout dateLayout;
    Button dateButton;
    private ImageView dateDescIcon;
    private TextView errorView;
    private Button payButton;
    private View contentView;

    RelativeLayout rootLayout;
    /**
     * 标题栏
     */
    private SheetPayTitleBar titleBar;

    private Bundle arguments;

    PayNewSafeKeyboardPopWindow keyboard;
    Calendar calendar;
    TimePickerView timePicker;
    String expiryDate;

    private boolean needCvv2;
    private boolean needDate;

    /**
     * 处理提交结果：关闭页面或显示错误信息
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // When isFragmentClose is true the sheet is popped; otherwise both inputs are cleared
            // and errorMsg is shown.
            boolean isClose = data.getBoolean("isFragmentClose");
            LoadingDialog2.getInstance().dismiss();
            if (isClose) {
                getFragmentManager().popBackStack();
            } else {
                // Clearing cvv2Edit fires textWatcher, which re-evaluates the pay button.
                dateButton.setText("");
                cvv2Edit.setText("");
                showError(QPaySignCardInfoFragment.this, data.getString("errorMsg"));
            }
        }
    };

    /**
     * Each of these returns the page params plus one tracked element's modid and eleid.
     */
    static Map elementParamsPit121600692(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121529188");
        map.put("eleid", "pit20200810121600692");
        return map;
    }

    static Map elementParamsPit121417051(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121247724");
        map.put("eleid", "pit20200810121417051");
        return map;
    }

    static Map elementParamsPit121401022(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121247724");
        map.put("eleid", "pit20200810121401022");
        return map;
    }

    static Map elementParamsPit121348114(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121247724");
        map.put("eleid", "pit20200810121348114");
        return map;
    }

    static Map elementParamsPit121203130(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121017732");
        map.put("eleid", "pit20200810121203130");
        return map;
    }

    static Map elementParamsPit121327555(QPaySignCardInfoFragment fragment) {
        Map<String, String> map = fragment.buildPageParams();
        map.put("modid", "div20200810121247724");
        map.put("eleid", "pit20200810121327555");
        return map;
    }

    static void dismissKeyboard(QPaySignCardInfoFragment fragment) {
        fragment.keyboard.dismiss();
    }

    /**
     * The picker reports its choice through DatePickedListener, and its custom layout is wired
     * through PickerViewListener.
     */
    static void initTimePicker(QPaySignCardInfoFragment fragment) {
        TimePickerView.Builder builder = new TimePickerView.Builder(fragment.getActivity(), new DatePickedListener(fragment));
        builder.setType(new boolean[]{true, true, false, false, false, false});
        builder.isCyclic(false);
        builder.setLayoutRes(R.layout.paysdk_pickerview_new_time, new PickerViewListener(fragment));
        fragment.timePicker = new TimePickerView(builder);
        fragment.timePicker.show(true);
    }

    /**
     * These page-level statistics params are sent on both pause and resume.
     */
    final Map<String, String> buildPageParams() {
        Map<String, String> map = CommonUtils2.singleEntryMap("pageid", "JR020101003100050001");
        map.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_signinfo));
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root ignores the layout params on the root view in the XML.
        contentView = inflater.inflate(R.layout.paysdk_fragment_qpaysingcardinfo_layout, null);
        interceptViewClickListener(contentView);

        rootLayout = (RelativeLayout) contentView.findViewById(R.id.qpay_signcardinfo_layout);
        titleView = (TextView) contentView.findViewById(R.id.qpay_signcardinfo_title);
        cvv2Layout = (LinearLayout) contentView.findViewById(R.id.qpay_signcardinfo_cv2);
        cvv2Edit = (EditText) contentView.findViewById(R.id.qpay_signcardinfo_cv2_value);
        cvv2DeleteIcon = (ImageView) contentView.findViewById(R.id.qpay_signcardinfo_cv2_delete);
        cvv2DescIcon = (ImageView) contentView.findViewById(R.id.qpay_signcardinfo_cv2_desc);

        dateLayout = (LinearLayout) contentView.findViewById(R.id.qpay_signcardinfo_date);
        dateButton = (Button) contentView.findViewById(R.id.qpay_signcardinfo_date_value);
        dateDescIcon = (ImageView) contentView.findViewById(R.id.qpay_signcardinfo_date_desc);

        errorView = (TextView) contentView.findViewById(R.id.qpay_signcardinfo_error);
        payButton = (Button) contentView.findViewById(R.id.qpay_signcardinfo_pay);

        titleBar = (SheetPayTitleBar) contentView.findViewById(R.id.qpay_signcardinfo_titlebar);

        keyboard = new PayNewSafeKeyboardPopWindow(getActivity(), cvv2Edit, 3);
        EditTextUtils2.bindClearButtonSimple(cvv2Edit, cvv2DeleteIcon);

        cvv2Edit.addTextChangedListener(textWatcher);
        cvv2Edit.setOnFocusChangeListener(new CardFocusListener(QPaySignCardInfoFragment.this));
        // The cvv2 and date sections are made visible only when their argument flag is true; both
        // default to false.
        needCvv2 = arguments.getBoolean("needCvv2", false);
        if (needCvv2) {
            cvv2Layout.setVisibility(View.VISIBLE);
        }
        needDate = arguments.getBoolean("needDate", false);
        if (needDate) {
            dateLayout.setVisibility(View.VISIBLE);
        }
        titleView.setText(AmountFormatter.getStringOrDefault(arguments, "titleName", ""));
        titleBar.setTitleBar(R.string.paysdk_sign_card_info_title, R.drawable.paysdk2_close, 1001);
        titleBar.clearBackground();
        titleBar.setOnTitleBarListener(new CardTitleBarListener(QPaySignCardInfoFragment.this));
        dateButton.setOnClickListener(new CardSubmitClickListener(QPaySignCardInfoFragment.this));
        payButton.setOnClickListener(new CardPayConfirmListener(QPaySignCardInfoFragment.this));
        cvv2DescIcon.setOnClickListener(new CvvHelpClickListener(QPaySignCardInfoFragment.this));
        dateDescIcon.setOnClickListener(new ExpiryHelpClickListener(QPaySignCardInfoFragment.this));
        // calendar is set last, and applyExpiryDate does nothing while it is still null.
        calendar = Calendar.getInstance();
        return contentView;
    }


    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseSaPage(this, buildPageParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, buildPageParams());
    }

    static void displayImageDialog(QPaySignCardInfoFragment fragment, String tip, int drawableID) {
        fragment.showImageDialog(tip, drawableID);
    }

    static void setupPickerLayout(QPaySignCardInfoFragment fragment, View view) {
        fragment.bindPickerView(view);
    }

    // 选择日期后以 "MM/yy" 格式显示有效期
    static void applyExpiryDate(QPaySignCardInfoFragment fragment, Date date) {
        Calendar calendar = fragment.calendar;
        // The month is 0-based, so +1 is needed; the year keeps its last two digits, e.g. December
        // 2027 shows as month 12 and "27".
        if (calendar != null) {
            calendar.setTime(date);
            String year = "" + fragment.calendar.get(1);
            // The expiryDate field holds only the month part; the button text carries both month
            // and year.
            fragment.expiryDate = AmountFormatter.formatTwoDigits(fragment.calendar.get(2) + 1);
            int length = year.length();
            int start = length - 2;
            year.substring(start, length);
            fragment.dateButton.setText(fragment.expiryDate + "/" + year.substring(start, length));
            fragment.changeButton();
        }
    }

    static void showError(QPaySignCardInfoFragment fragment, String errorMsg) {
        fragment.errorView.setText(errorMsg);
        fragment.errorView.setVisibility(View.VISIBLE);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changeButton();
        }
    };


    /**
     * Pay is enabled only when every required input is valid: a 3-character cvv2 after removing
     * spaces, and non-empty date text. When neither input is required, pay is always enabled.
     */
    final void changeButton() {
        String cvv2 = cvv2Edit.getText().toString().trim().replace(" ", "");
        // This local variable shadows the field and reads the displayed month/year text.
        String expiryDate = dateButton.getText().toString().trim().replace(" ", "");
        if (needCvv2 && cvv2.length() != 3) {
            payButton.setEnabled(false);
        } else if (needDate && TextUtils.isEmpty(expiryDate)) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }

    private void bindPickerView(View view) {
        /** 标题 */
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(VoiceUtils.getPayString(R.string.paysdk_credit_valid));
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

        // Submit calls returnData() before dismiss(), while cancel calls only dismiss().
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.returnData();
                timePicker.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.dismiss();
            }
        });
    }

    CardInfoListener listener;

    public void setListener(CardInfoListener listener) {
        this.listener = listener;
    }

    public interface CardInfoListener {

        void onBack();

        void onSubmit(String cvv2, String expiryDate, Handler handler);

    }

    private void showImageDialog(String tip, int drawableID) {
        Bundle args = new Bundle();
        CustomDialog2.putTitleText(args, tip);
        CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_dialog_tip_text);
        args.putInt("imgContent", drawableID);
        // The dialog cannot be cancelled, so its only button is the way to close it.
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        args.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), args);
    }

    @Override
    public boolean isBusy() {
        return true;
    }
}
