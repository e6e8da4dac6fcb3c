package com.mivaro.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.webview.base.RootActivity;

import java.io.File;

/**
 * Shows the local image whose path arrives in the "localId" extra. An empty path or a missing file
 * shows a toast and finishes before any decode is attempted.
 */
public class PhotoPreviewActivity extends RootActivity {

	private String localPath;
	private ImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity_photo_preview);
		photoView = (ImageView) findViewById(R.id.photo);
		localPath = getIntent().getStringExtra("localId");
		if (TextUtils.isEmpty(localPath)) {
			ToastUtil.showMessage(R.string.photo_path_error);
			finish();
			return;
		}
		File file = new File(localPath);
		if (!file.exists()) {
			ToastUtil.showMessage(R.string.photo_path_error);
			finish();
			return;
		}
		Bitmap bitmap = VoiceUtils.decodeSampledBitmap(this, file);
		photoView.setImageBitmap(bitmap);
	}
}
