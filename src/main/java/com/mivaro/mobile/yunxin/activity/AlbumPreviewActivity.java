package com.mivaro.mobile.yunxin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.AlbumPreviewAdapter;
import com.mivaro.mobile.yunxin.imageedit.core.util.ImageEditUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;
import com.mivaro.mobile.yunxin.view.zoom.ViewPagerFixed;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 相册预览
 */
public class AlbumPreviewActivity extends SuningBaseActivity implements View.OnClickListener {

    public static final String EXTRA_PREVIEW_URLS = "preview_urls";
    public static final String EXTRA_PREVIEW_ISORIGINAL = "preview_isoriginal";
    public static final String PREVIEWSEND = "previewsend";
    private AlbumPreviewAdapter mAdapter;
    private View mPreviewBack;
    private Button mPreviewSend;
    private boolean isVisible = false;
    private RelativeLayout mPreviewBottom;
    private RelativeLayout mPreviewTop;
    private Button mPreviewSelected;
    private TextView mTvImageEdit;
    private int mCurrentPosition = 0;
    private int count = 0;
    private LinearLayout mPreviewOriginalLL;
    private Button mPreviewOriginal;
    private boolean mOriginalIsSelected = false;

    /**
     * Builds one zoomable page per URL, in list order. A null list yields no pages, so the send
     * button starts disabled.
     */
    private ArrayList<View> initImageViewList(ArrayList<String> previewUrls) {
        ArrayList<View> mImageViewList = new ArrayList<View>();
        int photoCount = previewUrls == null ? 0 : previewUrls.size();
        for (int i = 0; i < photoCount; i++) {
            View imageLayout = LayoutInflater.from(that).inflate(R.layout.image_detail, null);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setTag(previewUrls.get(i));
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // The flag is inverted relative to its name. It starts false while the bars
                    // are shown, so true means they are currently hidden and this tap brings them
                    // back.
                    if (isVisible) {
                        ViewUtils.setViewVisibility(mPreviewTop, View.VISIBLE);
                        ViewUtils.setViewVisibility(mPreviewBottom, View.VISIBLE);
                    } else {
                        ViewUtils.setViewVisibility(mPreviewTop, View.GONE);
                        ViewUtils.setViewVisibility(mPreviewBottom, View.GONE);
                    }
                    isVisible = !isVisible;
                }
            });
            mImageViewList.add(imageLayout);
        }
        return mImageViewList;
    }

    private void startImageEditPage() {
        // The current page index is used against the shared selection list, which can be shorter
        // than the pager, so out-of-range positions do nothing.
        if (mCurrentPosition < 0 || mCurrentPosition >= Bimp.tempSelectBitmap.size()) {
            return;
        }
        ImageItem item = Bimp.tempSelectBitmap.get(mCurrentPosition);
        if (item != null) {
            ImageEditUtils.editImage(item.getImagePath(), this);
        }
    }

    /**
     * 判断 发送按钮 可以字段
     */
    public void isSendBtn(int count) {
        // For example, a count of 3 gives "确定(3)". Zero or a negative count shows the plain label
        // and disables sending.
        if (count > 0) {
            String preview = CommonUtils2.concatIntBetween("确定(", count, ")");
            mPreviewSend.setText(preview);
            mPreviewSend.setEnabled(true);
            mPreviewSend.setTextColor(Color.WHITE);
        } else {
            mPreviewSend.setText("确定");
            mPreviewSend.setEnabled(false);
            mPreviewSend.setTextColor(-14540254);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The edited path replaces the original only if it is non-empty and the file exists.
        // Otherwise the selection keeps the old image.
        if (requestCode == ImageEditUtils.REQUEST_CODE_IMAGE_EDIT) {
            if (data == null) {
                return;
            }
            String mEdittedImageUri = data.getStringExtra("EXTRA_EDIT_IMAGE_PATH");
            if (TextUtils.isEmpty(mEdittedImageUri)) {
                return;
            }
            if (!CommonUtils2.fileExists(mEdittedImageUri)) {
                return;
            }
            if (mCurrentPosition < 0 || mCurrentPosition >= Bimp.tempSelectBitmap.size()) {
                return;
            }
            // Updates both the model and the visible page so that what is shown and what is
            // returned stay the same image.
            Bimp.tempSelectBitmap.get(mCurrentPosition).setImagePath(mEdittedImageUri);
            mAdapter.refreshImageForPosition(mCurrentPosition, mEdittedImageUri);
        }
    }

    @Override
    public void onBackPressed() {
        // Unselected items are dropped before leaving. The original-size flag goes back to the
        // caller, which keeps the toggle state. super is not called, so the result is always set
        // before finishing.
        tempSelectedPhoto();
        Intent intent = new Intent(that, AlbumActivity.class);
        intent.putExtra(EXTRA_PREVIEW_ISORIGINAL, mOriginalIsSelected);
        setPluginResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_image_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_image_edit) {
            startImageEditPage();
        } else if (v.getId() == R.id.btn_preview_selected) {
            // Page positions map one to one onto entries of the shared selection list.
            if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > mCurrentPosition) {
                boolean isChecked = Bimp.tempSelectBitmap.get(mCurrentPosition).isSelected();
                Bimp.tempSelectBitmap.get(mCurrentPosition).setSelected(!isChecked);
                if (!isChecked) {
                    mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
                    // count tracks the selected items locally so the send label updates without
                    // rescanning the list.
                    count = count + 1;
                } else {
                    mPreviewSelected.setBackgroundResource(R.drawable.btn_pic_normal);
                    count = count - 1;
                }
                isSendBtn(count);
            }
        } else if (v.getId() == R.id.ll_preview_original) {
            mOriginalIsSelected = !mOriginalIsSelected;
            // Kept both here, for the result intent on back, and in the shared Bimp state.
            Bimp.setIsSendOribinal(mOriginalIsSelected);
            if (mOriginalIsSelected) {
                mPreviewOriginal.setBackgroundResource(R.drawable.photo_selected);
            } else {
                mPreviewOriginal.setBackgroundResource(R.drawable.photo_normal);
            }
        } else if (v.getId() == R.id.btn_preview_send) {
            // Same pruning as back, but it tells the caller to send instead of only returning the
            // flag.
            tempSelectedPhoto();
            Intent intent = new Intent(that, AlbumActivity.class);
            intent.putExtra(PREVIEWSEND, true);
            setPluginResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_preview_pager);
        ViewPagerFixed mViewPager = (ViewPagerFixed) findViewById(R.id.album_preview_pager);
        mPreviewTop = (RelativeLayout) findViewById(R.id.rl_preview_top);
        mPreviewBack = findViewById(R.id.preview_image_back);
        mPreviewSelected = (Button) findViewById(R.id.btn_preview_selected);
        mPreviewBottom = (RelativeLayout) findViewById(R.id.rl_preview_bottom);
        mTvImageEdit = (TextView) findViewById(R.id.tv_image_edit);
        //根据是否开启编辑图片功能来显示
        boolean isEdit = YunxinPreferenceUtil.getPhotoEditSwitch(this);
        // The edit entry stays at its layout default unless the edit switch is on.
        if (isEdit) {
            mTvImageEdit.setVisibility(View.VISIBLE);
        }
        mPreviewOriginalLL = (LinearLayout) findViewById(R.id.ll_preview_original);
        mPreviewOriginal = (Button) findViewById(R.id.btn_preview_original);
        mPreviewSend = (Button) findViewById(R.id.btn_preview_send);
        mPreviewBack.setOnClickListener(this);

        // Every previewed item starts as selected, so the first page shows the checked state and
        // count starts at the page count.
        mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
        mPreviewSelected.setOnClickListener(this);
        mTvImageEdit.setOnClickListener(this);
        mPreviewOriginalLL.setOnClickListener(this);
        mPreviewSend.setOnClickListener(this);
        ArrayList<String> previewUrls = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_URLS);
        mOriginalIsSelected = getIntent().getBooleanExtra(EXTRA_PREVIEW_ISORIGINAL, false);
        if (mOriginalIsSelected) {
            mPreviewOriginal.setBackgroundResource(R.drawable.photo_selected);
        }
        ArrayList<View> imageViewList = initImageViewList(previewUrls);
        count = imageViewList.size();
        isSendBtn(count);
        mAdapter = new AlbumPreviewAdapter(that, imageViewList);
        mViewPager.setAdapter(mAdapter);
        // onPageSelected is not raised for the initial page, so mCurrentPosition must already be 0
        // to match it.
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                mCurrentPosition = arg0;
                boolean isChecked = Bimp.tempSelectBitmap.get(mCurrentPosition).isSelected();
                if (isChecked) {
                    mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
                } else {
                    mPreviewSelected.setBackgroundResource(R.drawable.btn_pic_normal);
                }
                String pageLog = "_fun#onPageSelected:position = " + arg0 + "isSelected=" + isChecked;
            }
        });
    }

    /**
     * 整理已选中的照片
     */
    public void tempSelectedPhoto() {
        // Removes through the iterator to avoid a ConcurrentModificationException while filtering
        // the shared list. Entries shift after this, so positions are no longer valid.
        for (Iterator<ImageItem> it = Bimp.tempSelectBitmap.iterator(); it.hasNext(); ) {
            boolean isChecked = it.next().isSelected();
            if (!isChecked) {
                it.remove();
            }
        }
    }
}
