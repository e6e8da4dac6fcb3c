package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.userfeedback.FeedbackPictures;

import java.util.ArrayList;

/**
 *
 * 用户反馈-查看大图
 */
public class FeedbackPhotoViewActivity extends BaseActivity {

    private PhotoPagerAdapter adapter;
    private ViewPager viewPager;
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<String> filePaths;
    int count;

    private int position;
    ImageView[] dotViews;           //  点容器
    private ViewGroup dotContainer; //  点的容器

    private PhotoPagerAdapter.OnFinishCallback photoCallback = new PhotoCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedback_photo_view_layout);
        Intent intent=getIntent();
        // From user feedback, pictures arrive through the shared static FeedbackPictures list. It
        // is copied and then cleared, so later readers find it empty. Otherwise they come as a
        // serialized extra.
        if(intent.getBooleanExtra("isFromUserFb",false)){
            bitmaps=new ArrayList<Bitmap>();
            bitmaps.addAll(FeedbackPictures.pictures);
            FeedbackPictures.pictures.clear();
        }else{
            bitmaps = (ArrayList<Bitmap>) intent.getSerializableExtra("bitmaplist");
        }

        filePaths = intent.getStringArrayListExtra("filePathList");
        position = intent.getIntExtra("position", -1);
        // The page count comes from the file paths, not the bitmaps. If the filePathList extra is
        // missing, size() throws NullPointerException here.
        count = filePaths.size();
        viewPager = (ViewPager) findViewById(R.id.photo_pager);
        adapter = new PhotoPagerAdapter(this, bitmaps, filePaths);
        adapter.setCallback(photoCallback);
        // The gap between pages is 30dp converted to pixels; at density 2.0 that is 60px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 30));
        viewPager.setAdapter(adapter);

        // A position of -1 means no start page was given. The pager stays on page 0 and no dot
        // starts highlighted.
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        dotContainer = (ViewGroup) findViewById(R.id.dotViewGroup);
        dotViews = new ImageView[count];
        // Fewer than two pictures get no dots, and dotViews keeps only null entries.
        if(count>=2){
            for (int i = 0; i < count; i++) {
                ImageView view = new ImageView(getApplicationContext());
                // Each dot is 20x20 pixels, and every dot but the first has a 20px left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                if (i != 0) {
                    params.leftMargin = 20;
                }
                view.setLayoutParams(params);
                dotViews[i] = view;
                if (i == position) {
                    dotViews[i].setBackgroundResource(R.drawable.home_top_view_point_on);
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.home_top_view_point_off);
                }
                dotContainer.addView(dotViews[i]);
            }
        }
    }

    /**
     * The adapter casts its callback to this exact type, so any other OnFinishCallback would fail
     * with ClassCastException on tap.
     */
    class PhotoCallback implements PhotoPagerAdapter.OnFinishCallback{
        // 适配器借此关闭所在的页面
        FeedbackPhotoViewActivity getActivity() {
            return FeedbackPhotoViewActivity.this;
        }
    }
}
