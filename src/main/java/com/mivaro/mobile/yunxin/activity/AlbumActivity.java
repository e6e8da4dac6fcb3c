package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.AlbumGridViewAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.AlbumHelper;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageBucket;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends SuningBaseActivity {

    private String TAG = "AlbumActivity";

    // 显示手机里的所有图片的列表控件
    private GridView gridView;
    // 标题控件
    private TextView mTitleView;
    // 完成按钮
    private Button okButton;
    // 选择原图按钮
    private Button mPhotoRiginalBtn;
    // 预览按钮
    private TextView mPreview;
    // gridView的adapter
    private AlbumGridViewAdapter gridImageAdapter;
    // 记录所有的图片

    private ArrayList<ImageItem> dataList;
    private static List<ImageBucket> contentList;

    private static Bitmap bitmap;
    private Context mContext;
    private Intent intent;
    private static String folderName = "";
    private static int selectListPos = -1;
    private String from;
    private SuningBaseActivity mActivity;

    // 从几选几
    private int mSelectImageMaxCount = 5;

    // 请求相加图库中的图片
    private int pickerImageFile = 12;

    private int clipImageFile = 13;

    // 图片预览标识
    private int photosPreview = 14;

    private boolean isRiginal = false;

    @Override
    public String getStatisticsTitle() {
        return "云信消息-所有照片";
    }

    /**
     * This is static so the folder list screen can read and replace the buckets loaded here.
     */
    public static List<ImageBucket> getContentList() {
        return contentList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album, true);
        mActivity = this;
        mContext = that;
        from = getIntent().getStringExtra("from");

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
        // The shared original-image flag is reset to false each time this screen opens, to match
        // the button's normal state.
        Bimp.setIsSendOribinal(isRiginal);
        initView();
        // initData runs after initView, but the limit is only read by the tap listener, so the
        // order does not matter for it.
        initData();
        initListener();
        isShowOkBt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without clearing Bimp.tempSelectBitmap, unlike the cancel
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onRestart() {
        isShowOkBt();
        super.onRestart();
    }

    /**
     * 初始化数据
     *
     * @return void
     */
    private void initData() {

        if (getIntent() == null) {
            return;
        }

        // A missing or unreadable extra keeps the default limit of 5.
        try {
            mSelectImageMaxCount = getIntent().getIntExtra("KEY_SELECT_IAMGE_MAX_COUNT",
                    mSelectImageMaxCount);
        } catch (Exception e) {
        }

    }

    /**
     * 初始化相册控件
     *
     * @return void
     */
    private void initView() {

        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(mContext);

        contentList = helper.getImagesBucketList(false);
        SuningLog.d(TAG, contentList.toString());
        dataList = helper.getAllImageList();

        LinearLayout back = (LinearLayout) findViewById(R.id.btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackListener());

        TextView tx_photo = (TextView) findViewById(R.id.tx_photo);
        tx_photo.setVisibility(View.VISIBLE);
        tx_photo.setOnClickListener(new BackListener());

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(getString(R.string.all_album_title));

        // 隐藏右方向的箭头
        ImageView more = (ImageView) findViewById(R.id.navi_yi);
        more.setVisibility(View.GONE);

        // 隐藏右方向的文字
        Button right = (Button) findViewById(R.id.btn_right);
        right.setVisibility(View.GONE);

        // 取消操作
        TextView tx_title_calcel = (TextView) findViewById(R.id.tx_title_calcel);
        tx_title_calcel.setVisibility(View.VISIBLE);
        tx_title_calcel.setOnClickListener(new CancelListener());

        RelativeLayout bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);

        mPreview = (TextView) findViewById(R.id.tv_preview);
        mPreview.setOnClickListener(imagePreview);
        // 显示原图
        mPhotoRiginalBtn = (Button) findViewById(R.id.btn_photo_riginal);
        LinearLayout photo_original_bottom_layout = (LinearLayout) findViewById(R.id.ll_photo_original);
        photo_original_bottom_layout.setOnClickListener(photoClick);
        TextView photo_original_text = (TextView) findViewById(R.id.textView1);

        // One Intent object is reused for every launch and result below. Extras put for one call
        // stay on it for later ones unless overwritten.
        intent = new Intent();

        gridView = (GridView) findViewById(R.id.myGrid);
        gridImageAdapter = new AlbumGridViewAdapter(that, dataList, Bimp.tempSelectBitmap);

        gridView.setAdapter(gridImageAdapter);
        TextView textView = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(textView);
        okButton = (Button) findViewById(R.id.ok_button);

        if (Bimp.tempSelectBitmap.size() > 0) {
            String str = getResources().getString(R.string.finish) + "(" + Bimp.tempSelectBitmap.size() + ")";
            okButton.setText(str);
        } else {
            okButton.setText(getResources().getString(R.string.finish));
        }

        // Profile-picture mode hides the bottom bar and the original-image toggle, since only one
        // image is cropped.
        if ("modifyHeader".equals(from)) {
            bottom_layout.setVisibility(View.GONE);
            mPhotoRiginalBtn.setVisibility(View.GONE);
            photo_original_text.setVisibility(View.GONE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            mPhotoRiginalBtn.setVisibility(View.VISIBLE);
            photo_original_text.setVisibility(View.VISIBLE);
        }

        okButton.setOnClickListener(new AlbumSendListener());
    }

    /**
     * 初始化监听事件
     *
     * @return void
     */
    private void initListener() {

        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final ToggleButton toggleButton, int positon, boolean isChecked, Button chooseBt) {
                // At the limit, a check is undone on screen. If the tapped image is already in the
                // shared selection it is quietly removed instead; the toast appears only for a new
                // image past the limit.
                if (Bimp.tempSelectBitmap.size() >= mSelectImageMaxCount && isChecked) {
                    toggleButton.setChecked(false);
                    chooseBt.setSelected(false);
                    // removeOneData returns true only when the item was present, and then it also
                    // refreshes the buttons.
                    if (!removeOneData(dataList.get(positon))) {
                        mActivity.displayToast(getResources().getString(R.string.only_choose_num,
                                mSelectImageMaxCount));
                    }
                    return;
                }

                ImageItem item = dataList.get(positon);
                item.setSelected(isChecked);
                if (isChecked) {
                    chooseBt.setSelected(true);
                    toggleButton.setChecked(true);
                    // When picking a profile picture, the selection holds exactly one image: it is
                    // replaced and the crop screen opens at once.
                    if ("modifyHeader".equals(from)) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.tempSelectBitmap.add(item);
                        gridImageAdapter.notifyDataSetChanged();
                        intent.setClassName(mActivity, "com.mivaro.mobile.yunxin.activity.ClipPictureActivity");
                        intent.putExtra("from", "album");

                        startPluginActivityForResult(intent, clipImageFile);

                    } else {
                        addCheckedImages();
                    }
                } else {
                    Bimp.tempSelectBitmap.remove(dataList.get(positon));
                    chooseBt.setSelected(false);
                    toggleButton.setChecked(false);
                }
                isShowOkBt();
            }
        });

    }

    /**
     * 添加已选择的图片
     *
     * @return void
     */
    private void addCheckedImages() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // This scans the whole list, not just the tapped item. The contains check stops an image
        // already picked from being added twice.
        for (ImageItem item : dataList) {
            if (item.isSelected() && !Bimp.tempSelectBitmap.contains(item)) {
                Bimp.tempSelectBitmap.add(item);
            }
        }
    }

    private class CancelListener implements View.OnClickListener {// 取消按钮的监听

        public void onClick(View v) {
            cancelSelectPhoto();
        }

    }

    /**
     * 取消选择图片
     *
     * @return void
     */
    private void cancelSelectPhoto() {
        // The selection is shared, so clearing it here also empties it for any screen that reads
        // Bimp.
        Bimp.tempSelectBitmap.clear();
        finish();
    }

    private class BackListener implements View.OnClickListener {// 返回按钮监听

        // 跳转到相册文件夹列表
        public void onClick(View v) {
            intent.setClass(mActivity, ImageFileActivity.class);
            intent.putExtra("from", from);
            startPluginActivityForResult(intent, pickerImageFile);

        }
    }

    private class AlbumSendListener implements View.OnClickListener {

        public void onClick(View v) {
            if("modifyHeader".equals(from)){//修改头像
                intent.setClassName(mActivity, "com.mivaro.mobile.yunxin.activity.ClipPictureActivity");
                intent.putExtra("from", "album");
                startPluginActivityForResult(intent, clipImageFile);
            }else{
                // The picked images travel in the shared Bimp.tempSelectBitmap, not in this
                // intent.
                intent.setClass(mActivity, ChatActivity.class);
                setPluginResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    // 刷新完成按钮和预览按钮的状态
    public void isShowOkBt() {
        // This is also called from onRestart and from item taps. The null check covers calls made
        // before initView has found the button.
        if (okButton != null) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                String str = getResources().getString(R.string.finish) + "(" + Bimp.tempSelectBitmap.size() + ")";
                okButton.setText(str);
                okButton.setEnabled(true);
                mPreview.setEnabled(true);
                // Opaque ARGB colours: one while something is selected, another while preview is
                // disabled.
                mPreview.setTextColor(0xffff5500);
            } else {
                okButton.setText(getResources().getString(R.string.finish));
                okButton.setEnabled(false);
                mPreview.setEnabled(false);
                mPreview.setTextColor(0xff222222);
            }

        }

    }

    // 查看原图
    private View.OnClickListener photoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag lives in Bimp so that later screens read the same choice.
            isRiginal = !isRiginal;
            Bimp.setIsSendOribinal(isRiginal);
            SuningLog.w(TAG, "--isSendOribinal = " + Bimp.isSendOribinal());
            if (isRiginal) {
                mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_selected);
            } else {
                mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_normal);
            }
        }
    };

    // 图片预览监听事件
    private View.OnClickListener imagePreview = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ArrayList<String> tempSelectUrls = new ArrayList<String>();
            ArrayList<ImageItem> tempSelectBitmap = Bimp.tempSelectBitmap;
            if (tempSelectBitmap == null) {
                return;
            }
            int size = tempSelectBitmap.size();
            // Paths are sent in selection order, so preview shows images in the order they were
            // picked.
            for (int i = 0; i < size; i++) {
                tempSelectUrls.add(Bimp.tempSelectBitmap.get(i).getImagePath());
            }
            intent.putStringArrayListExtra("preview_urls", tempSelectUrls);
            // 当切换原图的时候
            intent.putExtra("preview_isoriginal", Bimp.isSendOribinal());
            intent.setClass(mActivity, AlbumPreviewActivity.class);
            startPluginActivityForResult(intent, photosPreview);
        }
    };

    private boolean removeOneData(ImageItem imageId) {
        if (Bimp.tempSelectBitmap.contains(imageId)) {
            Bimp.tempSelectBitmap.remove(imageId);
            isShowOkBt();
            return true;
        }
        return false;
    }

    @Override
    public void  onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickerImageFile) {
                SuningLog.e(TAG, "selectListPos:" + selectListPos);
                // selectListPos and folderName are static and set from another screen through the
                // setters below. The bounds check skips the refresh when no folder was chosen (-1)
                // or the index is stale.
                if (selectListPos >= 0 && selectListPos < contentList.size()) {
                    if (dataList != null) {
                        // The list is refilled in place, not replaced, because this same list
                        // object was given to the adapter.
                        dataList.clear();
                        dataList.addAll(contentList.get(selectListPos).imageList);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                }
                if (!TextUtils.isEmpty(folderName)) {
                    mTitleView.setText(folderName);
                }

            } else if (requestCode == clipImageFile) {
                boolean isClip = data.getBooleanExtra("isClip", false);
                byte[] photo = data.getByteArrayExtra("bitmap");
                // Only a finished crop is passed back to the caller, with the image bytes.
                // Otherwise the single-image selection is dropped so the user can pick again.
                if (isClip) {
                    intent.putExtra("isClip", true);
                    intent.putExtra("bitmap", photo);
                    setPluginResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bimp.tempSelectBitmap.clear();
                    gridImageAdapter.notifyDataSetChanged();
                }
            }

            else if (requestCode == photosPreview) {
                boolean isChatSend = data.getBooleanExtra("previewsend", false);
                boolean isoriginalChat = data.getBooleanExtra("preview_isoriginal", false);

                // Sending from preview goes straight back to the caller. Otherwise the grid and
                // the original-image button are redrawn to match changes made in preview.
                if (isChatSend) {
                    intent.setClass(mActivity, ChatActivity.class);
                    setPluginResult(RESULT_OK, intent);
                    finish();
                } else {
                    gridImageAdapter.notifyDataSetChanged();
                    // 判断是不是原图
                    isRiginal = isoriginalChat;
                    Bimp.setIsSendOribinal(isRiginal);
                    if (isoriginalChat) {
                        mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_selected);
                    } else {
                        mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_normal);
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelSelectPhoto();
        }

    }

    public static void setContentList(List<ImageBucket> contentList) {
        AlbumActivity.contentList = contentList;
    }

    public static void setFolderName(String folderName) {
        AlbumActivity.folderName = folderName;
    }

    public static void setSelectListPos(int selectListPos) {
        AlbumActivity.selectListPos = selectListPos;
    }

    /**
     * 获取view现在显示的尾条目
     * @param maxIndex 列表控件为空时返回的索引
     * @return int
     */
    private int getEndPos(int maxIndex){
        if(gridView == null){
            return maxIndex;
        }
        // This clamps the position to the last valid index, for example 40 images with a reported
        // position of 45 gives 39. An empty grid reports -1, which is returned unchanged.
        int pos = gridView.getLastVisiblePosition();
        return pos >= dataList.size()?dataList.size() - 1:pos;
    }

}
