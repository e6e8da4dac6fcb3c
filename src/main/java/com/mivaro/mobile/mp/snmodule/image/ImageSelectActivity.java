package com.mivaro.mobile.mp.snmodule.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivaro.mobile.mp.snmodule.file.FileUtil;
import com.mivaro.mobile.mp.util.SMPLog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Picks up to "count" pictures with the system's picker and answers with their paths in
 * "selected_list"; each picture is first copied into the app's cache, so the caller can read it
 * as a file. Nothing picked answers RESULT_CANCELED.
 */
public class ImageSelectActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("count", 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> selected = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            int count = getIntent().getIntExtra("count", 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && selected.size() < count; i++) {
                    addCopy(clip.getItemAt(i).getUri(), selected);
                }
            } else if (data.getData() != null) {
                addCopy(data.getData(), selected);
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_list", selected));
        }
        finish();
    }

    private void addCopy(Uri uri, ArrayList<String> selected) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            File copy = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + selected.size());
            if (FileUtil.copy(in, copy)) {
                selected.add(copy.getAbsolutePath());
            }
        } catch (Exception e) {
            SMPLog.e("ImageSelectActivity", e);
        }
    }
}
