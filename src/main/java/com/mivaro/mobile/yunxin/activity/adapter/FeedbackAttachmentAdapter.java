package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.base.UploadUtils;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackAttachmentEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈的附件栏：已选的图片（最多 3 张）和视频（最多 1 个），末尾一格“添加”。
 * 每个附件加入后即上传（须先接到列表上），上传得到的地址在提交反馈时取用；上传失败的附件移除。
 */
public class FeedbackAttachmentAdapter extends RecyclerView.Adapter<FeedbackAttachmentAdapter.AttachmentHolder> {

    public enum ItemType {
        IMAGE, VIDEO
    }

    private static final int MAX_IMAGE_COUNT = 3;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ADD = 1;

    private final List<Item> mItems = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnOperateListener mOnOperateListener;
    private Context mContext;

    private static class Item {
        final FeedbackAttachmentEntity entity;
        final ItemType type;
        int progress;
        boolean uploaded;

        Item(FeedbackAttachmentEntity entity, ItemType type) {
            this.entity = entity;
            this.type = type;
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        mOnOperateListener = listener;
    }

    public int getImageItemCount() {
        int count = 0;
        for (Item item : mItems) {
            if (item.type == ItemType.IMAGE) {
                count++;
            }
        }
        return count;
    }

    private boolean hasVideo() {
        for (Item item : mItems) {
            if (item.type == ItemType.VIDEO) {
                return true;
            }
        }
        return false;
    }

    private boolean canAdd() {
        return getImageItemCount() < MAX_IMAGE_COUNT || !hasVideo();
    }

    /**
     * The uploaded address of the index-th image, "" when there is none (yet).
     */
    public String getImageUrl(int index) {
        int i = 0;
        for (Item item : mItems) {
            if (item.type == ItemType.IMAGE) {
                if (i == index) {
                    return item.entity.getUrl() == null ? "" : item.entity.getUrl();
                }
                i++;
            }
        }
        return "";
    }

    public String getVideoUrl() {
        for (Item item : mItems) {
            if (item.type == ItemType.VIDEO) {
                return item.entity.getUrl() == null ? "" : item.entity.getUrl();
            }
        }
        return "";
    }

    public String getVideoThumbnailUrl() {
        for (Item item : mItems) {
            if (item.type == ItemType.VIDEO) {
                return item.entity.getThumbnailUrl() == null ? "" : item.entity.getThumbnailUrl();
            }
        }
        return "";
    }

    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the attachment and starts uploading its local file.
     */
    public void addItem(FeedbackAttachmentEntity entity, ItemType type) {
        if (entity == null || TextUtils.isEmpty(entity.getLocalPath())) {
            return;
        }
        if (type == ItemType.IMAGE ? getImageItemCount() >= MAX_IMAGE_COUNT : hasVideo()) {
            return;
        }
        final Item item = new Item(entity, type);
        mItems.add(item);
        notifyDataSetChanged();
        if (mContext != null) {
            upload(mContext, item);
        }
    }

    private void upload(Context context, final Item item) {
        UploadUtils.OnUploadFileListener listener = new UploadUtils.OnUploadFileListener() {
            @Override
            public void onUploadProgress(final int progress) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        item.progress = progress;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUploadFailed() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        mItems.remove(item);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUploadImageSuccess(final String imageUrl) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        item.entity.setUrl(imageUrl);
                        item.uploaded = true;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUploadVideoSuccess(final String videoUrl, final String thumbnailUrl) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        item.entity.setUrl(videoUrl);
                        item.entity.setThumbnailUrl(thumbnailUrl);
                        item.uploaded = true;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        if (item.type == ItemType.IMAGE) {
            UploadUtils.uploadImageForFeedback(context, item.entity.getLocalPath(), listener);
        } else {
            UploadUtils.uploadVideo(context, item.entity.getLocalPath(), listener);
        }
    }

    private void onMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext().getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return mItems.size() + (canAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mItems.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_ADD;
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        cell.addView(label, new FrameLayout.LayoutParams(size, size));
        TextView delete = new TextView(context);
        delete.setText("×");
        cell.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        return new AttachmentHolder(cell, image, label, delete);
    }

    @Override
    public void onBindViewHolder(final AttachmentHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            holder.image.setImageResource(R.drawable.photo_normal);
            holder.label.setText("+");
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onShowSelectAttachmentDialog(!hasVideo());
                    }
                }
            });
            return;
        }
        final Item item = mItems.get(position);
        String cover = item.type == ItemType.VIDEO ? item.entity.getThumbnailLocalPath() : item.entity.getLocalPath();
        YXImageUtils.loadImage(holder.itemView.getContext(), holder.image, cover, R.drawable.default_background_small);
        holder.label.setText(item.uploaded ? (item.type == ItemType.VIDEO ? "▶" : "") : item.progress + "%");
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItems.remove(item);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateListener == null) {
                    return;
                }
                if (item.type == ItemType.VIDEO) {
                    mOnOperateListener.previewVideo(item.entity.getLocalPath());
                } else {
                    ArrayList<String> images = new ArrayList<>();
                    for (Item i : mItems) {
                        if (i.type == ItemType.IMAGE) {
                            images.add(i.entity.getLocalPath());
                        }
                    }
                    mOnOperateListener.previewImage(images, images.indexOf(item.entity.getLocalPath()));
                }
            }
        });
    }

    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView delete;

        AttachmentHolder(View itemView, ImageView image, TextView label, TextView delete) {
            super(itemView);
            this.image = image;
            this.label = label;
            this.delete = delete;
        }
    }

    public interface OnOperateListener {
        void onShowSelectAttachmentDialog(boolean isVideoEnable);

        void previewImage(ArrayList<String> imageList, int index);

        void previewVideo(String videoPath);
    }
}
