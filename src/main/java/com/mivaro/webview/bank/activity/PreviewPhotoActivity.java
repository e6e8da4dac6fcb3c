package com.mivaro.webview.bank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.webview.R;
import com.mivaro.webview.image.ImagePagerAdapter2;

import java.util.ArrayList;

/** 上传图片预览界面 */
public class PreviewPhotoActivity extends Activity {

    private ViewPager viewPager;
    private ViewGroup dotContainer;
    private ImagePagerAdapter2 adapter;
    private ArrayList<String> filePaths;
    private int position;
    int count;
    ImageView[] dots;
    /**
     * Tapping any page closes the preview with no exit animation.
     */
    private ImagePagerAdapter2.ItemClickListener pageClickListener = new ImagePagerAdapter2.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            finish();
            overridePendingTransition(0, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_perview_upload_image);
        Intent intent = getIntent();
        if (intent != null) {
            filePaths = intent.getStringArrayListExtra("filePathList");
            // -1 means no start position: the pager opens on the first page and no dot is
            // highlighted.
            position = intent.getIntExtra("position", -1);
            count = filePaths.size();
        } else {
            ToastUtil.showMessage("无图片数据");
            finish();
        }
        viewPager = (ViewPager) findViewById(R.id.photo_pager);
        adapter = new ImagePagerAdapter2(this, filePaths);
        adapter.setListener(pageClickListener);
        // Leaves a 30 dp gap between pages, converted to pixels for this screen.
        viewPager.setPageMargin(FunctionUtil.dip2px(this, 30));//设置两个页面之间的间隙
        viewPager.setAdapter(adapter);
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        // 设置阅读进度显示
        /* 定义小圆点图片视图 */
        dotContainer = (ViewGroup) findViewById(R.id.dotViewGroup);
        // The array is sized for every image, but dots are created only for two or more, so a
        // single image shows no indicator.
        dots = new ImageView[count];
        if (count >= 2) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getApplicationContext());
                // The LayoutParams values are raw pixels: each dot is 20 x 20 px with a 20 px gap,
                // so the indicator does not scale with density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        20, 20);
                if (i != 0) {
                    params.leftMargin = 20;
                }
                imageView.setLayoutParams(params);
                dots[i] = imageView;
                if (i == position) {
                    dots[i].setBackgroundResource(R.drawable.web_preview_point_on);
                } else {
                    dots[i].setBackgroundResource(R.drawable.web_preview_point_off);
                }
                dotContainer.addView(dots[i]);
            }
        }
    }
}
