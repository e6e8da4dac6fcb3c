package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FolderAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageBucket;

/**
 * 选择相册文件夹的页面
 *
 */
public class ImageFileActivity extends SuningBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.plugin_camera_image_file, true);
		GridView gridView = (GridView)findViewById(R.id.fileGridView);
		LinearLayout back = (LinearLayout) findViewById(R.id.btn_back);
		back.setVisibility(View.GONE);
		TextView textView = (TextView)findViewById(R.id.title);
		textView.setVisibility(View.VISIBLE);
		textView.setText(getResources().getString(R.string.photo));
		ImageView topIcon = (ImageView)findViewById(R.id.navi_yi);
		topIcon.setVisibility(View.GONE);
		Button btn_right = (Button)findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		TextView tx_title_calcel = (TextView) findViewById(R.id.tx_title_calcel);
        tx_title_calcel.setVisibility(View.VISIBLE);
        tx_title_calcel.setOnClickListener(new CancelListener());
		// init folder data
		FolderAdapter folderAdapter = new FolderAdapter(that);
		gridView.setAdapter(folderAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			long id){
				// The folder choice is handed back through AlbumActivity's static state, not
				// through the result intent.
				AlbumActivity.setSelectListPos(position);
				AlbumActivity.setFolderName(((ImageBucket) AlbumActivity.getContentList().get(position)).bucketName);
				Intent intent = new Intent(ImageFileActivity.this.that, AlbumActivity.class);
				// "imgFile" marks the result as coming from the folder list.
				intent.putExtra("from","imgFile");
				setPluginResult(Activity.RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back resets the folder choice and clears Bimp.tempSelectBitmap, the same as cancel.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			AlbumActivity.setSelectListPos(-1);
			AlbumActivity.setFolderName("");
			Bimp.tempSelectBitmap.clear();
			Intent intent = new Intent(ImageFileActivity.this.that, ChatActivity.class);
			// When opened with "from" = "modifyHeader", back returns RESULT_CANCELED. From
			// anywhere else it returns RESULT_OK.
			if("modifyHeader".equals(getIntent().getStringExtra("from"))){
				setPluginResult(Activity.RESULT_CANCELED, intent);	
			}else{
				setPluginResult(Activity.RESULT_OK, intent);	
			}
			finish();
		}
		// Returns true for every key, so all key events are consumed here.
		return true;
	}
	
	 private class CancelListener implements View.OnClickListener {   
	        @Override  
	        public void onClick(View v) {  	
	        	AlbumActivity.setSelectListPos(-1);
				AlbumActivity.setFolderName("");
				Bimp.tempSelectBitmap.clear();	       	
	            Intent intent = new Intent(ImageFileActivity.this.that, ChatActivity.class);
	            // The cancel button always returns RESULT_CANCELED, whatever the "from" extra
	            // says.
	            setPluginResult(Activity.RESULT_CANCELED, intent);
			    finish();	
	         }
	    } 
	 
	 @Override
	 public String getStatisticsTitle() {
	 	return "云信消息-选择相册";
	 }
	 
}
