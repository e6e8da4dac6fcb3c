package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.FaceGVAdapter;
import com.mivaro.mobile.yunxin.ui.base.YXChatToolsView;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.plugin.res.YXResIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat input's expression panel (below the tools bar): pages of faces, ROWS x COLUMNS with
 * the last cell of each page deleting. A face puts its text ("[微笑]") at the cursor; the message
 * rows draw such texts from getGifresMap, which also knows the older "\微笑" texts.
 */
public class GifExpressionViewMgr {

    private final EditText mEditText;
    private final View mPanel;
    private final ViewPager mPager;
    private final HashMap<String, GifResourseEntity> mGifresMap = new HashMap<String, GifResourseEntity>();
    private final List<View> mPages = new ArrayList<View>();

    public GifExpressionViewMgr(Activity activity, YXChatToolsView toolsView, EditText editText) {
        mEditText = editText;
        mPanel = toolsView.findViewById(R.id.ll_facechoose);
        mPager = (ViewPager) toolsView.findViewById(R.id.vp_face);
        putAll(Expressions.getPhotoContent(), Expressions.getPhotoRes(), null);
        putAll(Expressions.getPhotoContent_smile(), Expressions.getPhotoRes_smile(), Expressions.getPhotoRes_smile_gif());
        if (mPager != null) {
            initPages(activity);
        }
    }

    private void putAll(String[] contents, int[] photoRes, int[] gifRes) {
        int count = Math.min(contents.length, photoRes.length);
        for (int i = 0; i < count; i++) {
            GifResourseEntity entity = new GifResourseEntity();
            entity.setGifContent(contents[i]);
            entity.setPhotoRes(photoRes[i]);
            entity.setGifRes(gifRes != null && i < gifRes.length ? gifRes[i] : photoRes[i]);
            entity.setPosition(i);
            mGifresMap.put(contents[i], entity);
        }
    }

    private void initPages(Activity activity) {
        String[] contents = Expressions.getPhotoContent_smile();
        int count = Math.min(contents.length, Expressions.getPhotoRes_smile().length);
        int perPage = Expressions.ROWS * Expressions.COLUMNS - 1;
        for (int start = 0; start < count; start += perPage) {
            final ArrayList<GifResourseEntity> faces = new ArrayList<GifResourseEntity>();
            for (int i = start; i < Math.min(start + perPage, count); i++) {
                faces.add(mGifresMap.get(contents[i]));
            }
            GifResourseEntity delete = new GifResourseEntity();
            delete.setGifContent("");
            delete.setPhotoRes(YXResIdUtils.getEelEmotionResId());
            delete.setPosition(-1);
            faces.add(delete);

            GridView grid = new GridView(activity);
            grid.setNumColumns(Expressions.COLUMNS);
            grid.setAdapter(new FaceGVAdapter(activity, faces));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GifResourseEntity face = faces.get(position);
                    if (face.getPosition() < 0) {
                        deleteBeforeCursor();
                    } else {
                        insertAtCursor(face.getGifContent());
                    }
                }
            });
            mPages.add(grid);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void insertAtCursor(String content) {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int cursor = Math.max(0, mEditText.getSelectionStart());
        text.insert(cursor, content);
    }

    /**
     * Deletes the face text that ends at the cursor as a whole, else one character.
     */
    private void deleteBeforeCursor() {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int cursor = mEditText.getSelectionStart();
        if (cursor <= 0) {
            return;
        }
        String before = text.subSequence(0, cursor).toString();
        for (String content : mGifresMap.keySet()) {
            if (before.endsWith(content)) {
                text.delete(cursor - content.length(), cursor);
                return;
            }
        }
        text.delete(cursor - 1, cursor);
    }

    public HashMap<String, GifResourseEntity> getGifresMap() {
        return mGifresMap;
    }

    public View getBottomBiaoQinLayout() {
        return mPanel;
    }

    public void showGifView() {
        if (mPanel != null) {
            mPanel.setVisibility(View.VISIBLE);
        }
    }

    public void hideGifView() {
        if (mPanel != null) {
            mPanel.setVisibility(View.GONE);
        }
    }

    public boolean isGone() {
        return mPanel == null || mPanel.getVisibility() == View.GONE;
    }

    public boolean isVisible() {
        return mPanel != null && mPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * The screen is going away: the panel lets go of its pages.
     */
    public void clear() {
        if (mPager != null) {
            mPager.setAdapter(null);
        }
        mPages.clear();
    }
}
