package com.eldero.android.widget.choose_image;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.eldero.android.jssdklib.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts the image grid fragment and returns the chosen paths under KEY_OUTPUT_RESULT.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements BankListFragment.BankListAdapter {

    @Override
    public void onImageSelected(String path) {
        // A path already selected is not added twice.
        if(!selectedPaths.contains(path)){
            selectedPaths.add(path);
        }
        updateCommitButton(selectedPaths);
    }

    @Override
    public void onSingleImageSelected(String path) {
        // 单选，点击图片后直接返回
        Intent data = new Intent();
        // In single mode the default list is never loaded, so the result normally holds just this
        // path.
        selectedPaths.add(path);
        data.putStringArrayListExtra(KEY_OUTPUT_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageUnselected(String path) {
        if(selectedPaths.contains(path)){
            selectedPaths.remove(path);
        }
        updateCommitButton(selectedPaths);
    }

    // Result key
    public static final String KEY_OUTPUT_RESULT = "select_result";

    // Multi choice
    public static final int MODE_MULTI = 1;

    // Max select image count
    public static final String KEY_MAX_COUNT = "max_select_count";

    // Select count mode
    public static final String KEY_MODE = "select_count_mode";

    // Default select image
    public static final String KEY_DEFAULT_LIST = "default_list";

    private Button commitButton;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxSelectCount = 9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MIS_NO_ACTIONBAR);
        setContentView(R.layout.mis_activity_default);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(0xFF000000);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigating back cancels without returning any selection.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        final Intent intent = getIntent();
        // Missing extras default to 9 images, multi mode and the camera shown.
        maxSelectCount = intent.getIntExtra(KEY_MAX_COUNT, 9);
        int selectedMode = intent.getIntExtra(KEY_MODE, MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra("show_camera", true);
        if (selectedMode == MODE_MULTI) {
            if (intent.hasExtra(KEY_DEFAULT_LIST)) {
                selectedPaths = intent.getStringArrayListExtra(KEY_DEFAULT_LIST);
            }
        }

        commitButton = findViewById(R.id.commit);
        if (selectedMode == MODE_MULTI) {
            updateCommitButton(selectedPaths);
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection reports RESULT_CANCELED instead of an empty list.
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        Intent data = new Intent();
                        data.putStringArrayListExtra(KEY_OUTPUT_RESULT, selectedPaths);
                        setResult(RESULT_OK, data);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            });
        } else {
            commitButton.setVisibility(View.GONE);
        }

        // Only on first creation; after recreation the fragment manager restores the grid, so
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_MAX_COUNT, maxSelectCount);
            bundle.putInt(KEY_MODE, selectedMode);
            bundle.putBoolean("show_camera", showCamera);
            bundle.putStringArrayList(KEY_DEFAULT_LIST, selectedPaths);

            Fragment fragment = Fragment.instantiate(this, BankListFragment.class.getName(), bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();

        }
    }

    /**
     * Disabled while nothing is selected. The label is formatted with the done text, the count and
     * the maximum; with 2 of 9 chosen, it gets 2 and 9.
     */
    private void updateCommitButton(ArrayList<String> selectedPaths) {
        int size = 0;
        if (selectedPaths == null || selectedPaths.size() <= 0) {
            commitButton.setText(R.string.mis_action_done);
            commitButton.setEnabled(false);
        } else {
            size = selectedPaths.size();
            commitButton.setEnabled(true);
        }
        commitButton.setText(getString(R.string.mis_action_button_string,
                getString(R.string.mis_action_done), size, maxSelectCount));
    }



    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            // notify system the image has change
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imageFile)));
            Intent data = new Intent();
            // The shot is appended to the current selection and returned at once.
            selectedPaths.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(KEY_OUTPUT_RESULT, selectedPaths);
            setResult(RESULT_OK, data);
            finish();

        }
    }
}
