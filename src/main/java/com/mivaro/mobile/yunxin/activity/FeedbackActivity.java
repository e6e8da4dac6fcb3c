package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FeedbackAttachmentAdapter;
import com.mivaro.mobile.yunxin.activity.adapter.FeedbackTypeAdapter;
import com.mivaro.mobile.yunxin.base.PreviewUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXCommunicationReceiver;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackAttachmentEntity;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackTypeListEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.feedback.RecognizeVoiceDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.feedback.SelectAttachmentDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.network.logical.FeedbackSubmitProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.FeedbackTypeProcessor;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.IPictureResultContract;
import com.mivaro.mobile.yunxin.ui.utils.OpenCameraUtils;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.CameraHelper;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends SuningBaseActivity implements View.OnClickListener,
        FeedbackTypeAdapter.OnItemClickListener, FeedbackAttachmentAdapter.OnOperateListener, IPictureResultContract.PictureResultListener,
        DialogInterface.OnShowListener {

    private static final String TAG = "FeedbackActivity";
    private static final int FEEDBACK_CONTENT_MAX_LENGTH = 500;
    private TextView mFeedbackContentLength;
    private EditText mFeedbackContent;
    private FeedbackAttachmentAdapter mFeedbackAttachmentAdapter;
    private OpenCameraUtils mOpenCameraUtils = null;
    private TextView mIdentityMember;
    private TextView mIdentityShareholder;
    private TextView mIdentityEmployee;
    private EditText mContactContentView;
    public static final String INTENT_ACTION_RECORD_SUCCESS = "intent.action.video.record.success";
    public static int REQUEST_CODE_IMAGE_SELECT = 11;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Only a weak reference to the activity is held, so pending processor messages do not keep it
     * alive. Once it is collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference mHandlerReference;

        public MyHandler(FeedbackActivity activity) {
            mHandlerReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedbackActivity activity = (FeedbackActivity) mHandlerReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private enum Identity {
        MEMBER(1), SHAREHOLDER(2), EMPLOYEE(3);

        /**
         * Any value other than 1, 2 or 3 falls back to MEMBER.
         */
        public static Identity value(int v) {
            Identity[] values = Identity.values();
            for (Identity value : values) {
                if (v == value.value) {
                    return value;
                }
            }
            return Identity.MEMBER;
        }

        private int value;

        Identity(int v) {
            value = v;
        }
    }

    private FeedbackTypeAdapter mFeedbackTypeAdapter;
    private Identity mCurrentIdentify = Identity.MEMBER;
    private TextView mContactTitle;

    private SelectAttachmentDialogHelper mSelectAttachmentDialog;
    private RecognizeVoiceDialogHelper mRecognizeVoiceDialog;

    private String mContactContent = "";

    private YXCommunicationReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_feedback, true);
        findViewById(R.id.base_view_header).setBackgroundResource(android.R.color.white);

        LinearLayout btnBack = (LinearLayout) findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.feedback_suggest));
        TextView txTitleName = (TextView) findViewById(R.id.tx_title_calcel);
        txTitleName.setVisibility(View.VISIBLE);
        txTitleName.setText(getString(R.string.feedback_my));
        txTitleName.setOnClickListener(this);
        initFeedbackTypeList();
        mFeedbackContent = (EditText) findViewById(R.id.feedback_content);
        mFeedbackContentLength = (TextView) findViewById(R.id.feedback_content_length);
        mFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    String curText = s.toString();
                    String replaceText = StringUtils.filterSpecialCharacter(curText);
                    // setText inside onTextChanged fires this watcher again. The equality check
                    // stops the loop, because the second pass sees already-filtered text. The
                    // cursor is moved to the end because setText resets it.
                    if (!s.toString().equals(replaceText)) {
                        mFeedbackContent.setText(replaceText);
                        mFeedbackContent.setSelection(replaceText.length());
                    }
                    mFeedbackContentLength.setText(buildInputFeedbackContentLength());
                } else {
                    mFeedbackContentLength.setText(buildInputFeedbackContentLength());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mFeedbackContentLength.setText(buildInputFeedbackContentLength());

        RecyclerView feedbackAttachment = (RecyclerView) findViewById(R.id.feedback_attachment);
        feedbackAttachment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFeedbackAttachmentAdapter = new FeedbackAttachmentAdapter();
        mFeedbackAttachmentAdapter.setOnOperateListener(this);
        feedbackAttachment.setAdapter(mFeedbackAttachmentAdapter);

        mIdentityMember = (TextView) findViewById(R.id.identity_member);
        mIdentityShareholder = (TextView) findViewById(R.id.identity_shareholder);
        mIdentityEmployee = (TextView) findViewById(R.id.identity_employee);
        mIdentityMember.setOnClickListener(this);
        mIdentityShareholder.setOnClickListener(this);
        mIdentityEmployee.setOnClickListener(this);
        mContactTitle = (TextView) findViewById(R.id.contact_title);
        mContactContentView = (EditText) findViewById(R.id.contact_content);
        findViewById(R.id.submit).setOnClickListener(this);

        selectIdentifyType(mCurrentIdentify);

        initReceiver();
        requestFeedbackTypeList();
    }

    /**
     * 构建已输入字数/最大字数的提示文字
     */
    private SpannableStringBuilder buildInputFeedbackContentLength() {
        // For 12 typed characters this builds "12/500". "12/" gets the darker color and "500" the
        // lighter one.
        String currentInputLength = mFeedbackContent.length() + "/";
        String amm = CommonUtils2.concat(currentInputLength, FEEDBACK_CONTENT_MAX_LENGTH);
        SpannableStringBuilder sbr = new SpannableStringBuilder(amm);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yx_color_666666));
        sbr.setSpan(foregroundColorSpan, 0, currentInputLength.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yx_color_CCCCCC));
        sbr.setSpan(foregroundColorSpan2, currentInputLength.length(), amm.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sbr;
    }

    private void initFeedbackTypeList() {
        RecyclerView feedbackType = (RecyclerView) findViewById(R.id.feedback_type_list);

        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;
            float itemWidth = 91 * density;
            float itemOffset = 11 * density;
            // Columns are how many 91dp cells fit after an 11dp offset, clamped to 3..4. Because
            // max is at least 3, max - 1 is never zero. For example, at density 2 and 720px, (720
            // - 22) / 182 = 3.83 gives 3 columns.
            int max = (int) ((dm.widthPixels - itemOffset) / itemWidth);
            if (max < 3) {
                max = 3;
            } else if (max > 4) {
                max = 4;
            }
            // Each cell is 84dp, and 18dp is reserved. With 3 columns at density 2 and 720px, the
            // spacing is (720 - 36 - 504) / 2 = 90px.
            int itemHorizontalSpacing = (int) ((dm.widthPixels - 18 * density - max * 84 * density) / (max - 1));
            // This equals widthPixels - 18dp + one spacing. In the 720px example it is (90 + 168)
            // * 3 = 774px.
            int recyclerViewWidth = (int) ((itemHorizontalSpacing + 84 * density) * max);
            feedbackType.getLayoutParams().width = recyclerViewWidth;
            feedbackType.setLayoutManager(new GridLayoutManager(this, max, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            // The fallback uses 4 columns and leaves the list width as declared in the layout.
            feedbackType.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        } finally {
            // This runs whether or not the sizing failed, so mFeedbackTypeAdapter is always set
            // before onItemClick, handleMessage or doSubmit can use it.
            mFeedbackTypeAdapter = new FeedbackTypeAdapter();
            mFeedbackTypeAdapter.setOnItemClickListener(this);
            feedbackType.setAdapter(mFeedbackTypeAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_back) {
            onBackPressed();
        } else if (vId == R.id.tx_title_calcel) {
            enterMyFeedbackPage();
        } else if (vId == R.id.identity_member) {
            selectIdentifyType(Identity.MEMBER);
        } else if (vId == R.id.identity_shareholder) {
            selectIdentifyType(Identity.SHAREHOLDER);
        } else if (vId == R.id.identity_employee) {
            selectIdentifyType(Identity.EMPLOYEE);
        } else if (vId == R.id.submit) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "aHspLKaAAA$@$00z1z8d$@$4");
            doSubmit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's listener is released so it no longer points at this activity.
        mFeedbackAttachmentAdapter.setOnOperateListener(null);
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onItemClick(FeedbackTypeListEntity.FeedbackTypeEntity item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getExtra1())) {
            mFeedbackContent.setHint("");
        } else {
            mFeedbackContent.setHint(item.getExtra1());
        }
    }

    private void selectIdentifyType(Identity identity) {
        mIdentityMember.setSelected(Identity.MEMBER == identity);
        mIdentityShareholder.setSelected(Identity.SHAREHOLDER == identity);
        mIdentityEmployee.setSelected(Identity.EMPLOYEE == identity);
        mContactTitle.setText(Identity.EMPLOYEE == identity ? R.string.feedback_employee_number : R.string.feedback_phone_number);
        mContactContentView.setHint(Identity.EMPLOYEE == identity ? R.string.feedback_employee_number_hint : R.string.feedback_phone_number_hint);
        // This replaces any earlier filter. The 8 and 11 limits match the lengths checked by the
        // patterns in doSubmit.
        mContactContentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Identity.EMPLOYEE == identity ? 8 : 11)});
        // Stored text is swapped only when switching into or out of EMPLOYEE. Member and
        // shareholder share one phone-number field, so switching between them keeps the typed
        // text. The first call from onCreate (MEMBER to MEMBER) only records the identity.
        if ((Identity.EMPLOYEE != mCurrentIdentify && Identity.EMPLOYEE != identity) || (Identity.EMPLOYEE == identity && Identity.EMPLOYEE == mCurrentIdentify)) {
            mCurrentIdentify = identity;
            return;
        }
        // 在员工号与手机号之间切换时，交换保存的输入内容
        String hint = mContactContentView.getText().toString();
        mContactContentView.setText(mContactContent);
        mContactContentView.setSelection(mContactContent.length());
        mContactContent = hint;
        mCurrentIdentify = identity;
    }

    @Override
    public void onPictureFail() {
        ToastUtils.showToast(this, R.string.feedback_select_image_fail);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Recording starts only once the voice dialog is actually showing.
        if (mRecognizeVoiceDialog != null) {
            mRecognizeVoiceDialog.showRecordVoice(this);
        }
    }

    @Override
    public void onShowSelectAttachmentDialog(boolean isVideoEnable) {

        // The helper and its listener are created once and reused. Later calls only change whether
        // video is offered.
        if (mSelectAttachmentDialog == null) {
            mSelectAttachmentDialog = new SelectAttachmentDialogHelper(this);
            mSelectAttachmentDialog.setOnClickListener(new SelectAttachmentDialogHelper.OnClickListener() {
                @Override
                public void onClick(SelectAttachmentDialogHelper.ClickEvent event) {
                    switch (event) {
                        case SELECT_IMAGE:
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "aHspLKaAAA$@$00z1z8d$@$2");
                            selectImage();
                            break;
                        case TAKE_PHOTO:
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "aHspLKaAAA$@$00z1z8d$@$1");
                            takePhoto();
                            break;
                        case TAKE_VIDEO:
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "aHspLKaAAA$@$00z1z8d$@$3");
                            takeVideo();
                            break;
                    }
                }
            });
        }
        mSelectAttachmentDialog.showDialog(isVideoEnable);
    }

    @Override
    public void previewImage(ArrayList<String> list, int index) {
        PreviewUtils.previewImage(this, list, index);
    }

    @Override
    public void previewVideo(String videoPath) {
        // A video preview opens only while this page is resumed and not finishing.
        if (isFinishing() || !isMyResumed()) {
            return;
        }
        PreviewUtils.previewVideo(this, videoPath);
    }


    /**
     * 调用系统相机
     */
    public void doCamera() {
        SystemPhotoSelector.getInstance().selectFromCamera(SystemPhotoSelector.getTempJPGName("jpg"), this);
    }

    public void doImage() {

        YunXinDepend.getInstance().setCustomEvent(
                "comclick",
                "pageid" + "$@$" + "modid" + "$@$" + "eleid" + "$@$" + "targeturl",
                "14306$@$1430603$@$143060300");
        // Above API 19 the in-app album is used. Below it, the system album is opened through
        // OpenCameraUtils and the result arrives in showPicture.
        if (Build.VERSION.SDK_INT > 19) {
            // The shared selection is emptied first, so onActivityResultForSelectImage adds only
            // what is picked this time.
            if (Bimp.tempSelectBitmap != null) {
                Bimp.tempSelectBitmap.clear();
            }
            int imageSelectedCount = mFeedbackAttachmentAdapter.getImageItemCount();
            final int MAX_IMAGE_COUNT = 3;
            // At most 3 images are allowed in total. With 1 already attached the album may pick 2,
            // and at 3 this returns with no message.
            if (imageSelectedCount < 0 || imageSelectedCount >= MAX_IMAGE_COUNT) {
                return;
            }
            ActivityJumpUtils.goToAlbumActivityForResult(this, REQUEST_CODE_IMAGE_SELECT, MAX_IMAGE_COUNT - imageSelectedCount);
        } else {
            if (mOpenCameraUtils == null) {
                mOpenCameraUtils = new OpenCameraUtils(that);
            }
            mOpenCameraUtils.setPictureResultListener(this);
            mOpenCameraUtils.openSystemPhotoAlbumforLowVersion();
        }
    }

    public void doRecognizeVoice() {

        if (mRecognizeVoiceDialog == null) {
            mRecognizeVoiceDialog = new RecognizeVoiceDialogHelper(this);
            mRecognizeVoiceDialog.setOnShowListener(this);
        }
        mRecognizeVoiceDialog.showDialog();
        // The cursor is hidden while voice input is open.
        mFeedbackContent.setCursorVisible(false);
    }

    public void doVideo() {
        // Camera hardware and voice permission are checked again before recording, even after the
        // permission callback has passed.
        if (!CameraHelper.checkCameraHardware(that) || !CameraHelper.checkVoicePermission(that)) {
            ToastUtils.showToast(this, "当您使用小视频时需要系统授权相机和麦克风访问权限");
            return;
        }
        ActivityJumpUtils.goToVideoRecord(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the activity starts finishing are ignored.
        if (isFinishing()) {
            return;
        }
        int what = msg.what;
        if (458864 == what) {
            FeedbackTypeListEntity entity = (FeedbackTypeListEntity) msg.obj;
            // A null or empty type list leaves the current adapter data in place.
            if (entity == null || entity.getResData() == null || entity.getResData().size() <= 0) {
                return;
            }
            mFeedbackTypeAdapter.setData(entity.getResData());
            mFeedbackTypeAdapter.notifyDataSetChanged();
        } else if (458865 == what) {
            // The loading view shown in doSubmit is hidden on both success and failure. Only
            // success clears the form and opens the history page.
            hideInnerLoadView();
            // msg.obj must be a non-null Boolean, because unboxing null would throw.
            boolean success = (Boolean) msg.obj;
            if (success) {
                clearPage();
                enterMyFeedbackPage();
            }
        }
    }

    private void requestFeedbackTypeList() {
        FeedbackTypeProcessor processor = new FeedbackTypeProcessor(this, mHandler);
        processor.request();
    }

    private void enterMyFeedbackPage() {
        Intent intent = new Intent(that, MyFeedbackActivity.class);
        startPluginActivity(intent);
    }

    private void doSubmit() {
        String uid = DataBaseManager.getLoginId(this);
        // Without a login id the submit does nothing and shows no message.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        FeedbackTypeListEntity.FeedbackTypeEntity entity = mFeedbackTypeAdapter.getSelectedItem();
        if (entity == null) {
            ToastUtils.showToast(this, R.string.feedback_type_prompt);
            return;
        }
        if (CommonUtils2.isEmpty(mFeedbackContent)) {
            ToastUtils.showToast(this, R.string.feedback_content_prompt);
            return;
        }
        String connect = mContactContentView.getText().toString();
        // An employee number is required and must be exactly 8 digits. For the other identities
        // the phone number is optional, but if given it must be 11 digits starting with 1.
        if (Identity.EMPLOYEE == mCurrentIdentify) {
            if (TextUtils.isEmpty(connect)) {
                ToastUtils.showToast(this, R.string.feedback_employee_number_empty_prompt);
                return;
            }
            if (!connect.matches("^[0-9]{8}$")) {
                ToastUtils.showToast(this, R.string.feedback_employee_number_prompt);
                return;
            }
        } else {
            if (!TextUtils.isEmpty(connect) && !connect.matches("^1[0-9]{10}$")) {
                ToastUtils.showToast(this, R.string.feedback_phone_number_prompt);
                return;
            }
        }

        // The three image slots match the limit of 3 used in doImage.
        String image0 = mFeedbackAttachmentAdapter.getImageUrl(0);
        String image1 = mFeedbackAttachmentAdapter.getImageUrl(1);
        String image2 = mFeedbackAttachmentAdapter.getImageUrl(2);

        String video = mFeedbackAttachmentAdapter.getVideoUrl();
        String videoPicture = mFeedbackAttachmentAdapter.getVideoThumbnailUrl();
        displayInnerLoadView();
        // The identity is sent as its numeric value (1, 2 or 3), and the contact text is sent as
        // typed.
        new FeedbackSubmitProcessor(this, mHandler).request(uid, entity.getDictKey(), CommonUtils2.getText(mFeedbackContent), image0, image1, image2, video, videoPicture, mCurrentIdentify.value, connect);
    }

    private void clearPage() {
        mFeedbackTypeAdapter.reset();
        mFeedbackContent.setText("");
        mFeedbackAttachmentAdapter.clearData();
        mFeedbackContentLength.setText(buildInputFeedbackContentLength());
        // Switching back to MEMBER may swap the saved contact text into the field. Both the field
        // and the saved copy are therefore cleared after this call.
        selectIdentifyType(Identity.MEMBER);
        mContactContentView.setText("");
        mContactContent = "";
    }

    protected void onActivityForResultForVideoComplete(File file) {
        File parentFile;
        String fileName;
        String replaceFileName;
        if (file == null) {
            return;
        }
        parentFile = file.getParentFile();
        fileName = file.getName();
        // The thumbnail is expected beside the video with .mp4 replaced by .png, so /dir/a.mp4
        // maps to /dir/a.png.
        replaceFileName = fileName.replace(".mp4", ".png");
        String videoPicturePath = parentFile.getAbsolutePath() + "/" + replaceFileName;
        mFeedbackAttachmentAdapter.addItem(new FeedbackAttachmentEntity("", "", file.getAbsolutePath(), videoPicturePath), FeedbackAttachmentAdapter.ItemType.VIDEO);
        mFeedbackAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {//返回码不是成功时不处理
            return;
        }
        // An image-select result with null data falls through to the camera branch.
        if (requestCode == REQUEST_CODE_IMAGE_SELECT && null != data) {
            onActivityResultForSelectImage(data);
        } else {

            // Every result other than an image selection goes to SystemPhotoSelector first. On API
            // 19 and below, request 10014 is also handed to OpenCameraUtils.
            onActivityResultForCamera(data, requestCode, resultCode);
            if (Build.VERSION.SDK_INT <= 19 && requestCode == 10014 && data != null && mOpenCameraUtils != null) {
                mOpenCameraUtils.onPictureResultForActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 处理相机返回结果
     */
    protected void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {

        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode, resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
            @Override
            public void handleResult(File photoFile) {
                mFeedbackAttachmentAdapter.addItem(new FeedbackAttachmentEntity("", "", photoFile.getAbsolutePath(), ""),
                        FeedbackAttachmentAdapter.ItemType.IMAGE);
                mFeedbackAttachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 处理选择图库返回结果
     */
    protected void onActivityResultForSelectImage(Intent data) {
        if (null == data) {
            return;
        }
        // Selected images are read from the static Bimp.tempSelectBitmap, not from the intent. The
        // list is cleared afterwards so the same items are not added again.
        ArrayList<ImageItem> images = Bimp.tempSelectBitmap;
        if (images == null) {
            return;
        }
        int size = images.size();
        if (size <= 0) {
            return;
        }
        ImageItem item;
        for (int i = 0; i < size; i++) {
            item = Bimp.tempSelectBitmap.get(i);
            // The compression flag is set from the "send original" choice, which is the same for
            // every item.
            PictureUtils.setIsCompress(!Bimp.isSendOribinal());
            mFeedbackAttachmentAdapter.addItem(new FeedbackAttachmentEntity("", "", item.getImagePath(), ""),
                    FeedbackAttachmentAdapter.ItemType.IMAGE);
        }
        mFeedbackAttachmentAdapter.notifyDataSetChanged();
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * 选择图片加权限处理
     */
    private void selectImage() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(that, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                2704, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> resultList) {
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }

                        PermissionResult permissionResult = resultList.get(0);
                        if (permissionResult.isGranted() && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionResult.getPermission())) {
                            SuningLog.d(TAG, "READ_EXTERNAL_STORAGE permissions is already available");
                            doImage();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
    }

    /**
     * 拍照加权限处理
     */
    private void takePhoto() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(this, new String[]{Manifest.permission.CAMERA},
                2703, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> resultList) {
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }

                        PermissionResult permissionResult = resultList.get(0);
                        if (permissionResult.isGranted() && Manifest.permission.CAMERA.equals(permissionResult.getPermission())) {

                            doCamera();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
    }

    /**
     * 录制视频加权限处理
     */
    private void takeVideo() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        YXPermissionHelperCreater.getInstance().startCheckPermission(this, permissions, 2702,
                new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> resultList) {
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }
                        int resultCount = 0;
                        for (PermissionResult permissionResult : resultList) {
                            if (permissionResult.isGranted()) {
                                resultCount++;
                            }
                        }
                        // Video needs both camera and microphone granted. The other permission
                        // callbacks check only the first result.
                        if (resultCount == resultList.size()) {
                            doVideo();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
    }

    /**
     * 录音加权限处理
     */
    private void startRecognizeVoice() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(this, new String[]{Manifest.permission.RECORD_AUDIO},
                2701, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> resultList) {
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }

                        PermissionResult permissionResult = resultList.get(0);
                        if (permissionResult.isGranted() && Manifest.permission.RECORD_AUDIO.equals(permissionResult.getPermission())) {

                            doRecognizeVoice();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
    }


    @Override
    public void showPicture(Bitmap bitmap, String filePath) {
        // The picked image is saved as a 72dp by 72dp PNG named after the current time. Nothing is
        // added if saving returns null.
        File photoFile = PictureUtils.saveBitMapToFile(filePath, DimenUtils.dip2px(that, 72), DimenUtils.dip2px(that, 72),
                System.currentTimeMillis() + ".png");
        if (photoFile != null) {
            mFeedbackAttachmentAdapter.addItem(new FeedbackAttachmentEntity("", "", photoFile.getAbsolutePath(), ""),
                    FeedbackAttachmentAdapter.ItemType.IMAGE);
            mFeedbackAttachmentAdapter.notifyDataSetChanged();
        }
    }

    private void initReceiver() {
        YXCommunicationReceiver receiver = new YXCommunicationReceiver(
                new YXCommunicationReceiver.CommunicationReceiverListener() {

                    @Override
                    public void onReceiver(String action, Intent intent) {
                        // Only two actions are registered. Anything other than a recording
                        // success, that is the conflict action, closes the page.
                        if (!TextUtils.isEmpty(action) && INTENT_ACTION_RECORD_SUCCESS.equals(action)) {
                            // 录制视频成功
                            File file = new File(intent
                                    .getStringExtra("path"));
                            onActivityForResultForVideoComplete(file);
                        } else {
                            back();
                        }
                    }
                });

        IntentFilter intentFilter = new IntentFilter(
                "intent.action.message.conflict");
        intentFilter.addAction(INTENT_ACTION_RECORD_SUCCESS);
        // The receiver is local to the app process, and only this registration is made here.
        mReceiver = receiver;
        LocalBroadcastManager.getInstance(that).registerReceiver(receiver,
                intentFilter);
    }

    @Override
    public String getStatisticsTitle() {
        return "意见反馈填写页面";
    }
}
