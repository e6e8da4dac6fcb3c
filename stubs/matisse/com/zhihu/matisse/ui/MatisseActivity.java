// Stand-in for Matisse (com.zhihu.matisse.ui): the picker screen. It lists the device's media of the
// asked kinds (MediaStore), newest first, in a grid drawn by the ImageEngine; a tap selects or
// deselects (up to the maximum), and the done button returns the choice as
// "extra_result_selection" (content Uris) and "extra_result_selection_path" (file paths).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** The engine the last SelectionCreator was given. */
    public static ImageEngine engine;

    private final List<Uri> uris = new ArrayList<Uri>();
    private final List<String> paths = new ArrayList<String>();
    private final List<String> mimes = new ArrayList<String>();
    private final List<Integer> selected = new ArrayList<Integer>();
    private int max;
    private boolean countable;
    private int thumbSize;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in.getIntExtra(EXTRA_THEME, 0) != 0) {
            setTheme(in.getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        if (in.getIntExtra(EXTRA_ORIENTATION, -1) != -1) {
            setRequestedOrientation(in.getIntExtra(EXTRA_ORIENTATION, -1));
        }
        max = Math.max(1, in.getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        countable = in.getBooleanExtra(EXTRA_COUNTABLE, false);
        int span = Math.max(1, in.getIntExtra(EXTRA_SPAN_COUNT, 3));
        thumbSize = Math.round(getResources().getDisplayMetrics().widthPixels / span
                * in.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 0.5f));
        List<String> types = in.getStringArrayListExtra(EXTRA_MIME_TYPES);
        load(types == null ? new ArrayList<String>() : types);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        grid.setAdapter(new Adapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Integer p = position;
                if (selected.contains(p)) {
                    selected.remove(p);
                } else if (selected.size() < max) {
                    selected.add(p);
                }
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDone();
    }

    private void load(List<String> types) {
        if (types.isEmpty()) {
            return;
        }
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(")");
        Uri table = MediaStore.Files.getContentUri("external");
        String[] cols = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        Cursor c = getContentResolver().query(table, cols, where.toString(), types.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                String mime = c.getString(2);
                Uri base = mime != null && mime.startsWith("video")
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                uris.add(ContentUris.withAppendedId(base, c.getLong(0)));
                paths.add(c.getString(1));
                mimes.add(mime);
            }
        } finally {
            c.close();
        }
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithSelection() {
        ArrayList<Uri> outUris = new ArrayList<Uri>();
        ArrayList<String> outPaths = new ArrayList<String>();
        for (int p : selected) {
            outUris.add(uris.get(p));
            outPaths.add(paths.get(p));
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, outUris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, outPaths));
        finish();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                int side = parent.getWidth() > 0 && ((GridView) parent).getNumColumns() > 0
                        ? parent.getWidth() / ((GridView) parent).getNumColumns() : thumbSize;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0xCC1E88E5);
                cell.addView(mark, new FrameLayout.LayoutParams(thumbSize / 3 + 1, thumbSize / 3 + 1, Gravity.TOP | Gravity.END));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (engine != null) {
                if ("image/gif".equals(mimes.get(position))) {
                    engine.loadGifThumbnail(MatisseActivity.this, thumbSize, null, image, uris.get(position));
                } else {
                    engine.loadThumbnail(MatisseActivity.this, thumbSize, null, image, uris.get(position));
                }
            } else {
                image.setImageURI(uris.get(position));
            }
            int index = selected.indexOf(position);
            mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            mark.setText(countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
