package com.mivaro.mobile.mp.snmodule.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the pictures of "preview_list" (addresses or file paths) one a page, starting at
 * "current_index" (the first when it is out of range); a tap or back closes it and hands
 * "selected_list" back unchanged.
 */
public class ImagePreviewActivity extends Activity {

    private ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> previews = getIntent().getStringArrayListExtra("preview_list");
        selected = getIntent().getStringArrayListExtra("selected_list");
        if (previews == null || previews.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                container.addView(image);
                Glide.with(image).load(previews.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int current = getIntent().getIntExtra("current_index", 0);
        pager.setCurrentItem(current >= 0 && current < previews.size() ? current : 0);
        setContentView(pager);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_list", selected));
        super.onBackPressed();
    }
}
