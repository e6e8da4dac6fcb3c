package com.mivaro.mobile.epa.activity.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.WallPaperAdapter;
import com.mivaro.mobile.epa.activity.home.MainEpaActivity;
import com.mivaro.mobile.epa.config.WallPaperManager;
import com.mivaro.mobile.epa.utils.BitmapStorage;
import com.mivaro.mobile.epa.utils.LayoutAdjuster;

import java.util.ArrayList;
import java.util.List;

/**
 * 墙纸设置页面
 * 
 * 
 */
public class WallPaperSettingActivity extends BaseActivity {

    /**
     * 默认墙纸
     */
    private WallPaperAdapter mAdapter;
    /**
     * The order sets the grid positions; saveWallpaperIndex and the "wallpaper" extra store a
     * position, so reordering or inserting entries changes what a saved index points to.
     */
    int[] resId = { R.drawable.main_uesr_bg, R.drawable.wallpaper_01, R.drawable.wallpaper_02,
            R.drawable.wallpaper_03, R.drawable.wallpaper_04, R.drawable.wallpaper_05,
            R.drawable.wallpaper_06, R.drawable.wallpaper_07};
    private List wallList = new ArrayList();

    List data = new ArrayList();

    /**
     * init
     */
    private void init() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.wallpaper_layout);
        LayoutAdjuster.adjust(this.getBaseContext(), linearLayout);
        mAdapter = new WallPaperAdapter(this);
        // Runs once per init call, and init is called once from onCreate, so wallList holds each
        // resource exactly once.
        for (int i = 0; i < resId.length; i++) {
            wallList.add(resId[i]);
        }
        mAdapter.setData(wallList);
        ImageView wallBack = (ImageView) findViewById(R.id.wall_back);
        GridView gridView = (GridView) findViewById(R.id.default_wallpaper);
        gridView.setAdapter(mAdapter);
        wallBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // MainEpaActivity is started before the bitmap is saved and the index is stored.
                intent.putExtra("wallpaper", position);
                intent.setClass(WallPaperSettingActivity.this, MainEpaActivity.class);
                startActivity(intent);

                // 存储选择的墙纸
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), resId[position]);
                BitmapStorage.save(mBitmap, "epawallpaper"); // 调用墙纸存储
                WallPaperManager manager = new WallPaperManager(WallPaperSettingActivity.this);
                manager.saveWallpaperIndex(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter is released in onStop and is only created again in onCreate, so returning to
        // this page via onRestart does not rebuild it.
        mAdapter.release();
        data = null;
    }
}
