package com.mivaro.mobile.epa.paymentcode;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.BitmapUtil2;

import text.CommonUtils2;

/**
 * Shows a payment barcode (codetype 1, landscape) or QR code (codetype 2) for the "codeStr" extra
 * of the launching intent.
 */
public class ScanCodeFragment extends BaseFragment {


    private int screenWidth;
    private int screenHeight;
    private TextView codeTextView;
    private int codeSize;
    /**
     * Static, so every instance sees the type set by the most recent onCreateView.
     */
    private static int codeType;
    private ImageView codeImageView;
    private Bitmap codeBitmap;
    private int codeWidth;
    private int codeHeight;
    String codeString;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainerView = inflater.inflate(R.layout.fragment_payment_scan_code, container,
                false);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Sets this window to 80% of full brightness while the code is shown.
        params.screenBrightness = 0.8f;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dismissHeadTitle();
        mContainerView.setOnClickListener(new CloseClickListener(this));
        screenWidth = EPApp.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = EPApp.context.getResources().getDisplayMetrics().heightPixels;
        codeTextView = (TextView) mContainerView.findViewById(R.id.payment_code_txt);
        codeImageView = (ImageView) mContainerView.findViewById(R.id.payment_code_img);
        // When the activity is finishing, no code is drawn, and codeType keeps its previous value.
        if (getActivity() != null && getActivity().getIntent() != null && !getActivity().isFinishing()) {
            Intent intent = getActivity().getIntent();
            codeType = intent.getIntExtra("codetype", 1);
            codeString = intent.getStringExtra("codeStr");
            if (codeType == 1) {
                // Requesting landscape can recreate the activity and run onCreateView again.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            if (codeType == 1) {
                // Integer division truncates; a 1920x1080 screen gives a 1295x297 barcode.
                codeWidth = screenWidth * 900 / 1334;
                codeHeight = screenHeight * 210 / 762;
                showCode(codeWidth, codeHeight,1);
                codeTextView.setVisibility(View.VISIBLE);
                codeTextView.setText(getFormatString(codeString));
            } else if (codeType == 2) {
                // Square QR side; a 1080 px wide screen gives 673 px.
                codeSize = screenWidth * 468 / 750;
                showCode(codeSize, codeSize,2);

            }
        }
        return mContainerView;
    }

    @Override
    public void onDestroy() {
        // Checked first because recycling an already recycled bitmap is not allowed.
        if (codeBitmap != null && !codeBitmap.isRecycled()) {
            codeBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // type 1 shows the plain code, any other type shows the code with the app icon on it
    private void showCode(int width, int height,int type) {
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        codeImageView.setLayoutParams(lp);
        Bitmap logoBitmap = null;
        // Encoding happens only while codeBitmap is null.
        if (codeBitmap == null) {
            if (codeType == 1) {
                codeBitmap = BarcodeEncoder.encodeBarcode(codeString, width, height);
            } else if (codeType == 2) {
                codeBitmap = BarcodeEncoder.encodeQrCode(codeString, width, height);
            }
            logoBitmap = BitmapUtil2.addLogo(codeBitmap,
                    BitmapUtil2.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.appicon), 100, 100));
        }
        if (codeBitmap != null)
            if (1==type) {
                codeImageView.setImageBitmap(codeBitmap);
            } else {
                codeImageView.setImageBitmap(logoBitmap);
            }
    }



    /**
     * Splits into space-separated blocks of four, at most four blocks, the last taking the rest;
     * 19 chars "1234567890123456789" give "1234 5678 9012 3456789", and fewer than four chars give
     * "".
     */
    private String getFormatString(String codeString) {
        if (TextUtils.isEmpty(codeString))
            return codeString;
        StringBuilder stringBuilder = new StringBuilder();
        int length = codeString.length();
        int viewCount = length / 4;
        if (viewCount >= 4) {
            viewCount = 4;
        }
        for (int i = 0; i < viewCount; i++) {
            if (i == viewCount - 1) {
                stringBuilder.append(codeString.substring(i * 4, length));
            } else {
                stringBuilder.append(codeString.substring(i * 4, (i + 1) * 4)).append(" ");
            }

        }
        return stringBuilder.toString();

    }

    /**
     * Returns "" instead of null.
     */
    public String getCodeString() {
        String payString=codeString;
        if (codeString==null){
            payString="";
        }else{
            CommonUtils2.newBuilderString("getmBitmapCode  ").append(codeString).toString();
        }
        return payString;
    }
}
