package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.history.CollectMoneyHistoryDayActivity;
import com.mivaro.mobile.epa.paymentcode.collectmoney.adapter.CollectRecordAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.QrCodePrefs;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.receipt.ReceiptApi;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.PayingItem;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.PayingRecordResult;
import com.mivaro.mobile.epa.paymentcode.collectmoney.widgets.CollectMoneyDialogFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Collect-money QR screen. While resumed it polls pending payments once a second and lists them.
 * When a transfer succeeds it updates the header, speaks the amount if reminders are on and TTS is
 * ready, and animates the success badge onto that row.
 */
public class CollectMoneyQrCodeActivity extends Activity {
    
    private View backButton;
    private TextView moreButton;
    View mainLayout;
    private View saveLayout;
    
    LinearLayout successLayout;
    private TextView historyText;
    private CollectRecordAdapter listAdapter;
    ListView collectList;
    private TextView nameText;
    private TextView amountText;
    private ImageView headImage;
    TextView saveAmountText;
    ImageView saveQrCodeImage;
    TextView saveReasonText;
    private TextView saveNameText;
    private TextView savePhoneText;
    ImageView saveHeadImage;
    
    private CollectMoneyQrCodeFragment qrCodeFragment;
    
    private Handler handler = new Handler();
    private List<PayingItem> records = new ArrayList<PayingItem>();
    private String cursor = "";
    
    private SpeechSynthesizer speechSynthesizer;
    private boolean ttsReady = false;
    boolean remindEnabled = true;
    
    private ReceiptApi collectRepository;
    
    private TextView titleText;
    
    CollectMoneyDialogFragment saveResultDialog;
    
    private LinearLayout payListLayout;
    
    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100090003",
            "收款码主页", null);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_payment_collect_money);
        // Voice reminders default to on when the preference was never written.
        remindEnabled = QrCodePrefs.getInstance()
                .getBoolean("collect_money_is_remind", true);
        collectRepository = new ReceiptApi();
        // Expects RandomPassManager's current info to be an ExchangeRmdNumBean; the cast throws
        // otherwise.
        collectRepository.exitReceiver(
                ((ExchangeRmdNumBean)(RandomPassManager.getCurrentInfo())).getAccountNo());
        bindViews();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the field is nulled, so a queued poll cannot run after
        // destroy. The null field also makes later guards skip removal.
        handler.removeCallbacks(pollRunnable);
        pollRunnable = null;
        
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while paused and starts again in onResume.
        if (pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
        }
        CustomStatisticsProxy.onPauseForSA(this, getString(R.string.payment_statistics_collect), "", pageName, "");
        
    }
    
    private void bindViews() {

        backButton = findViewById(R.id.back_btn);
        moreButton = (TextView)findViewById(R.id.more_btn);
        backButton.setOnClickListener(new QrCodeBackClickListener(this));
        moreButton.setOnClickListener(new QrCodeMoreClickListener(this));
        titleText = (TextView)findViewById(R.id.title);
        payListLayout = (LinearLayout)findViewById(R.id.paylist_layout);
        collectList = (ListView)findViewById(R.id.collect_money_list);
        successLayout = (LinearLayout)findViewById(R.id.success);
        // INVISIBLE, not GONE, so the badge keeps its layout size and screen position. The status
        // animation reads both of these.
        successLayout.setVisibility(View.INVISIBLE);
        nameText = (TextView)findViewById(R.id.collect_money_name_text);
        amountText = (TextView)findViewById(R.id.collect_money_amount_text);
        TextView reason = (TextView)findViewById(R.id.collect_money_reason_text);
        headImage = (ImageView)findViewById(R.id.collect_money_head_img);
        saveHeadImage = (ImageView)findViewById(R.id.collect_money_save_qrcode_head_img);
        String loadUrl = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl();
        // Loading is skipped when on the main thread with the activity gone. isDestroyed only exists
        // from API 17, so older versions check isFinishing.
        boolean canLoad = headImage != null && !(Util.isOnMainThread() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed()
                : isFinishing()));
        if (canLoad) {
            CommonUtils2.loadInto(R.drawable.payment_head_portrait, image.loader.core.ImageLoader2.with(this).load(loadUrl), headImage);
        }
        listAdapter = new CollectRecordAdapter(this);
        listAdapter.setRecords(records);
        collectList.setAdapter(listAdapter);
        titleText.setText("收款");
        mainLayout = findViewById(R.id.payment_main_layout);
        
        historyText = (TextView)findViewById(R.id.collect_money_history_text);
        historyText.setOnClickListener(new QrCodeRecordClickListener(this));
        
        saveLayout = findViewById(R.id.collect_money_save_layout);
        saveNameText = (TextView)findViewById(R.id.collect_money_save_name_text);
        saveQrCodeImage = (ImageView)findViewById(R.id.collect_money_save_qrcode_img);
        savePhoneText = (TextView)findViewById(R.id.collect_money_save_phone_text);
        saveAmountText = (TextView)findViewById(R.id.collect_money_save_amount_text);
        saveReasonText = (TextView)findViewById(R.id.collect_money_save_reason_text);
        // The QR side is screen height × 364 / 750, multiplied first so integer division keeps
        // precision. For example, a height of 1334 px gives 485576 / 750 = 647 px.
        int qrcodeSize = getResources().getDisplayMetrics().heightPixels * 364 / 750;
        RelativeLayout.LayoutParams qrcodeParam = new RelativeLayout.LayoutParams(qrcodeSize,
                qrcodeSize);
        qrcodeParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        saveQrCodeImage.setLayoutParams(qrcodeParam);
        saveNameText.setText(FunctionUtil.getFormatUserName(
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName()));
        savePhoneText.setText(FunctionUtil.getFormatPhoneNumber(
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile()));
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.8 brightness applies to this window only.
        lp.screenBrightness = 0.8f;
        getWindow().setAttributes(lp);
        
        FragmentManager fragmentManager = getFragmentManager();
        qrCodeFragment = new CollectMoneyQrCodeFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.payment_main_layout,
                qrCodeFragment,
                CollectMoneyQrCodeFragment.class.getSimpleName());
        // Allows the add to go through even after state was saved. The fragment is then not
        // restored from that state.
        transaction.commitAllowingStateLoss();
        
        qrCodeFragment.setCallback(new QrCodeInfoCallback(this));
        
        // ttsReady turns true only when ttsInitListener reports SUCCESS. Until then, payments are
        // not spoken.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, ttsInitListener);
    }
    
    /**
     * Each run sends one pending-payment request and reschedules itself straight away, not after
     * the reply. Polling therefore continues every second until callbacks are removed.
     */
    Runnable pollRunnable = new Runnable() {
        
        @Override
        public void run() {
            LogUtils.d("收钱码结果轮询中...");
            collectRepository.getPendingPayment(cursor, new ResultCallback() {
                
                @Override
                public void onSuccess(Object response) {
                    PayingRecordResult payingList = (PayingRecordResult)response;
                    // The cursor is taken from the response version before any null checks, so
                    // every reply advances it even when it holds no payings.
                    cursor = payingList.getVersion();
                    if (payingList.getPayings() != null) {
                        // A non-empty payings list replaces all displayed records. An empty or
                        // null list leaves the current ones shown.
                        if (payingList.getPayings().size() > 0) {
                            records.clear();
                            records.addAll(payingList.getPayings());
                            listAdapter.notifyDataSetChanged();
                            if (payListLayout.getVisibility() != View.VISIBLE
                                    && records.size() > 0) {
                                payListLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    
                    if (payingList.getTransferSuccs() != null) {
                        if (payingList.getTransferSuccs().size() > 0) {
                            // Each succeeded transfer is matched to a listed record by payingNo.
                            // Transfers with no listed match are ignored.
                            for (PayingItem item : payingList.getTransferSuccs()) {
                                int changedPosition = -1;
                                boolean needAdd = true;
                                for (int i = 0; i < records.size(); i++) {
                                    // Every listed record needs a non-null payingNo, or this
                                    // comparison throws.
                                    if (records.get(i).getPayingNo().equals(item.getPayingNo())) {
                                        changedPosition = i;
                                        break;
                                    }
                                }
                                if (changedPosition >= 0) {
                                    if (needAdd) {
                                        // The listed record is updated in place to status "20"
                                        // with the transfer's payer. item then points at that
                                        // record, so the speech, name, amount and head image below
                                        // come from it.
                                        records.get(changedPosition).setStatus("20");
                                        records.get(changedPosition).setPayerUserNo(item.getPayerUserNo());
                                        item = records.get(changedPosition);
                                    } else {
                                        records.set(changedPosition, item);
                                    }
                                    listAdapter.notifyDataSetChanged();
                                    if (needAdd) {
                                        if (ttsReady && remindEnabled) {
                                            speechSynthesizer
                                                    .startSpeaking(
                                                            CommonUtils2.newBuilderString("示例钱包到账").append(
                                                                    AmountUtils.convertF2Y(item
                                                                            .getAmount())).append("元")
                                                                    .toString(), ttsListener);
                                        }
                                        String loadUrl = item.getPayerHeadPortrait();
                                        boolean canload = headImage != null && !(Util.isOnMainThread() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed()
                                                : isFinishing()));
                                        if (canload) {
                                            CommonUtils2.loadInto(R.drawable.payment_head_portrait,
                                                    image.loader.core.ImageLoader2.with(CollectMoneyQrCodeActivity.this).load(loadUrl),
                                                    headImage);
                                        }
                                        nameText.setText(item.getPayerUserName());
                                        amountText.setText(
                                                AmountUtils.convertF2Y(item.getAmount()) + "元");
                                        // changedPosition is the index into records, which the
                                        // runnable uses as a ListView child index.
                                        animateRecordAt(changedPosition);
                                    }
                                }
                            }
                        }
                    }
                }
                
                @Override
                public void onFailure(String message, String errorCode) {
                    
                }
            });
            // Rescheduled whether or not the request later succeeds.
            startPolling();
        }
    };
    
    private InitListener ttsInitListener = new InitListener() {
        
        @Override
        public void onInit(int errorCode) {
            // Any other code leaves ttsReady false, and initialisation is not retried.
            if (errorCode == ErrorCode.SUCCESS) {
                ttsReady = true;
            }
        }
    };
    
    private SynthesizerListener ttsListener = new SynthesizerListener() {
        
        @Override
        public void onSpeakResumed() {
            LogUtils.d("继续播放");
        }
        
        @Override
        public void onSpeakProgress(int arg0, int arg1, int arg2) {
            
        }
        
        @Override
        public void onSpeakPaused() {
            LogUtils.d("暂停播放");
            
        }
        
        @Override
        public void onSpeakBegin() {
            LogUtils.d("开始播放");
            
        }
        
        @Override
        public void onCompleted(SpeechError arg0) {
            if (arg0 == null) {
                LogUtils.d("播放完成");
            } else {
                // A speech error is shown to the user as a toast.
                showToast(arg0.getPlainDescription(true));
            }
        }
        
        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            
        }

        @Override
        public void onBufferProgress(int i, int beginPos, int endPos, String s) {

        }
    };
    
    @Override
    protected void onResume() {
        super.onResume();
        startPolling();
        CustomStatisticsProxy.onResumeForSA(this, getString(R.string.payment_statistics_collect), 
                pageName, null);
    }
    
    /**
     * Recreates the API object if missing, then posts one poll after 1000 ms. Each call adds one
     * more pending post.
     */
    private void startPolling() {
        if (collectRepository == null) {
            collectRepository = new ReceiptApi();
        }
        handler.postDelayed(pollRunnable, 1000L);
    }
    
    /**
     * Renders saveLayout into a bitmap through the drawing cache and saves it under a time-stamped
     * name. Returns false and shows the failure dialog when the layout is missing or no cache
     * bitmap is produced.
     */
    final boolean saveQrCode() {
        Bitmap viewBmp = null;
        if (saveLayout != null) {
            int w = saveLayout.getWidth();
            int h = saveLayout.getHeight();
            saveLayout.clearFocus();
            saveLayout.setPressed(false);

            boolean willNotCache = saveLayout.willNotCacheDrawing();
            // Caching is forced on, with a transparent background and full opacity, so the capture
            // shows the layout exactly. The saved values are put back after the copy.
            saveLayout.setWillNotCacheDrawing(false);

            int color = saveLayout.getDrawingCacheBackgroundColor();
            saveLayout.setDrawingCacheBackgroundColor(0);
            
            float alpha = saveLayout.getAlpha();
            saveLayout.setAlpha(1f);

            // An existing cache built with a non-zero background colour would be reused.
            // Destroying it forces a rebuild with the transparent background.
            if (color != 0) {
                saveLayout.destroyDrawingCache();
            }
            // Measured at its current size with EXACTLY so the bitmap matches what is on screen. A
            // layout with zero width or height yields no cache, and saving reports failure.
            saveLayout.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            saveLayout.buildDrawingCache();
            Bitmap cacheBitmap = saveLayout.getDrawingCache();
            if (cacheBitmap != null) {
                // The copy is taken before the cache bitmap is destroyed and recycled below.
                viewBmp = Bitmap.createBitmap(cacheBitmap);
                saveLayout.setAlpha(alpha);
                saveLayout.destroyDrawingCache();
                saveLayout.setWillNotCacheDrawing(willNotCache);
                saveLayout.setDrawingCacheBackgroundColor(color);
                cacheBitmap.recycle();
            } else {
                viewBmp = null;
            }
        }

        if (saveResultDialog == null) {
            saveResultDialog = new CollectMoneyDialogFragment();
        }
        if (viewBmp == null) {
            saveResultDialog.setResult(R.drawable.payment_collect_money_pay_success, "保存失败");
            saveResultDialog.show(getFragmentManager(), "");
            return false;
        }
        BitmapUtil.saveBitmapToSdcard(this,
                CommonUtils2.newBuilderString("示例钱包收款码_").append(System.currentTimeMillis()).toString(),
                viewBmp);
        saveResultDialog.setResult(R.drawable.payment_collect_money_pay_success, "保存成功");
        saveResultDialog.show(getFragmentManager(), "");
        return true;
    }

    final void openHistory() {
        startActivity(new Intent(this, CollectMoneyHistoryDayActivity.class));
    }

    private void animateRecordAt(int changedPosition) {
        collectList.postDelayed(new PaymentStatusCheckRunnable(this, changedPosition), 50L);
    }

    private void showToast(String message) {
        ToastUtil.showMessage(message);
    }
    
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked. Saving runs when it is granted; otherwise a
        // dialog explains the refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveQrCode();
        } else {
            CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(),
                    "您已拒绝设备存储访问权限，无法保存收款码，请在应用设置中打开权限",
                    "确定", null,
                    true);
        }
    }
    
}
