package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;

/**
 * 为android:adapter绑定recyclerview的adapter
 */
public class CustomBindingAdapter {

    /**
     * Sets a recyclerView's adapter.
     *
     * @param recyclerView The recyclerView to set.
     * @param adapter      The adapter to set.
     * @param answerType   答案类型
     */
    @BindingAdapter({"android:adapter", "android:answerType"})
    public static native void setRecyclerAdapter(RecyclerView recyclerView, MultiTypeAdapter adapter, String answerType);

    /**
     * 加载图片
     *
     * @param view 加载图片的控件
     * @param bean 答案选项
     */
    @BindingAdapter("android:loadImg")
    public static void loadImg(ImageView view, AnswerBean bean) {
        // Only image answers with non-empty content are loaded. The content is used as the image
        // URL.
        if (bean != null && bean.isImg() && !TextUtils.isEmpty(bean.getAnswerContent())) {
            String url = bean.getAnswerContent();
            LogUtils.d(url);
            NetRequestUtils.getInstance().downloadImage(url, new NetRequestUtils.NetRequestDownloadImageListener() {
                @Override
                public void onResponse(boolean isSuccess, Bitmap bitmap) {
                    // The result bitmap is set whatever isSuccess reports.
                    view.setImageBitmap(bitmap);
                }
            });
        } else {
            // In this branch the ImageView is left unchanged.
            LogUtils.d("empty");
        }
    }
}
