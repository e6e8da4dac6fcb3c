package com.eldero.android.widget.choose_image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.choose_image.utils.CaptureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The image grid that MultiImageSelectorActivity hosts: the device's images, newest first, after
 * a camera cell when "show_camera" is set. It reads the activity's keys (count, mode, default
 * list) and tells the activity of each pick through BankListAdapter.
 */
public class BankListFragment extends Fragment {

    /** What the grid tells its host. */
    public interface BankListAdapter {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private BankListAdapter callback;
    private int maxCount;
    private boolean multi;
    private boolean showCamera;
    private File captureFile;
    private GridAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (BankListAdapter) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mis_fragment_multi_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        maxCount = args.getInt(MultiImageSelectorActivity.KEY_MAX_COUNT, 9);
        multi = args.getInt(MultiImageSelectorActivity.KEY_MODE, MultiImageSelectorActivity.MODE_MULTI)
                == MultiImageSelectorActivity.MODE_MULTI;
        showCamera = args.getBoolean("show_camera", true);
        ArrayList<String> defaults = args.getStringArrayList(MultiImageSelectorActivity.KEY_DEFAULT_LIST);
        if (multi && defaults != null) {
            selected.addAll(defaults);
        }
        loadImages();
        GridView grid = view.findViewById(R.id.mis_grid);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    pick(images.get(showCamera ? position - 1 : position));
                }
            }
        });
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void pick(String path) {
        if (!multi) {
            callback.onSingleImageSelected(path);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
            callback.onImageUnselected(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
            callback.onImageSelected(path);
        }
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        if (multi && selected.size() >= maxCount) {
            Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            captureFile = CaptureFileUtils.createImageFile(getActivity());
        } catch (IOException e) {
            captureFile = null;
        }
        if (captureFile == null) {
            Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(captureFile);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, captureFile.getAbsolutePath());
            uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || captureFile == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onCameraShot(captureFile);
        } else {
            // the camera was left without a shot: drop the empty file made for it
            captureFile.delete();
        }
        captureFile = null;
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                return convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mis_list_item_camera, parent, false);
            }
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mis_list_item_image, parent, false);
            String path = (String) getItem(position);
            Glide.with(BankListFragment.this).load(new File(path)).into((ImageView) view.findViewById(R.id.mis_image));
            View mark = view.findViewById(R.id.mis_checkmark);
            mark.setVisibility(multi ? View.VISIBLE : View.GONE);
            mark.setSelected(selected.contains(path));
            return view;
        }
    }
}
