package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackListEntity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.RoundProgressBar;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录列表适配器
 */

public class FeedbackListAdapter extends RecyclerView.Adapter {

    List<FeedbackListEntity.FeedbackEntity> mDataList;
    private final int IMAGE_MAX_WH = 226;
    private OnOperateListener mOnOperateListener;

    public void setData(List<FeedbackListEntity.FeedbackEntity> dataList) {
        mDataList = dataList;
    }

    public void setOnOperateListener(OnOperateListener operateListener) {
        this.mOnOperateListener = operateListener;
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one trailing "no more" footer row. A null list gives 0
        // rows and no footer; an empty list gives just the footer.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the footer. With 3 entries, positions 0–2 are
        // NORMAL and position 3 is NO_MORE.
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return ItemType.NO_MORE.value;
        }
        return ItemType.NORMAL.value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows and out-of-range positions bind nothing, because NoMoreViewHolder has no
        // per-item content.
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return;
        }
        FeedbackListEntity.FeedbackEntity data = mDataList.get(position);
        if (data == null) {
            return;
        }
        if (holder instanceof FeedbackViewHolder) {
            ((FeedbackViewHolder) holder).updateView(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // ItemType.value maps any unknown view type code to NO_MORE, so an unexpected code
        // inflates the footer layout.
        switch (ItemType.value(viewType)) {
            case NORMAL:
                viewHolder = new FeedbackViewHolder(layoutInflater.inflate(R.layout.yx_item_feedback_detail, parent, false));
                break;
            case NO_MORE:
                viewHolder = new NoMoreViewHolder(layoutInflater.inflate(R.layout.yx_item_feedback_no_more, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled rows are cleared here. updateView never hides the thumbnails or the play icon
        // for a NORMAL entry, so without this reset a reused holder would still show the previous
        // entry's attachments.
        if (holder != null && holder instanceof FeedbackViewHolder) {
            ((FeedbackViewHolder) holder).resetView();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public enum ItemType {
        NORMAL(0),
        NO_MORE(1);

        private int value;

        ItemType(int i) {
            this.value = i;
        }

        /**
         * An unknown code falls back to NO_MORE.
         */
        public static ItemType value(int value) {
            for (ItemType type : ItemType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ItemType.NO_MORE;
        }
    }

    public enum AttachmentType {
        IMAGE(0),
        VIDEO(1),
        NORMAL(2);

        private int value;

        AttachmentType(int i) {
            this.value = i;
        }

        /**
         * An unknown code falls back to NORMAL, which shows no attachment.
         */
        public static AttachmentType value(int value) {
            for (AttachmentType type : AttachmentType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return AttachmentType.NORMAL;
        }
    }

    private class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * A problem state of 8 shows the "accepted" icon and text; every other state shows
         * "finished".
         */
        private static final int FEEDBACK_STATUS_ACCEPT = 8;
        private View mFeedbackStatus;
        private TextView mFeedbackStatusDes;
        private TextView mFeedbackDes;
        /**
         * The three thumbnails in fixed order: first, second, third. The list index is the slot
         * index passed to previewImage on click.
         */
        private List<ImageView> mImageViewList = new ArrayList<>();
        private FeedbackListEntity.FeedbackEntity mData;
        private View mPlayVideoView;
        private RoundProgressBar mDownloadProgress;
        private AttachmentType mCurrentItemType = AttachmentType.NORMAL;
        private TextView mFeedbackTime;
        private LinearLayout mFeedbackReplyLayout;
        private TextView mFeedbackReply;
        private TextView mFeedbackReplyTime;
        /**
         * Blocks a second download on repeated taps. Both download callbacks clear it.
         */
        private boolean mIsDownloading = false;

        public FeedbackViewHolder(View itemView) {
            super(itemView);

            mFeedbackStatus = itemView.findViewById(R.id.feedback_status);
            mFeedbackStatusDes = (TextView) itemView.findViewById(R.id.feedback_status_des);
            mFeedbackDes = (TextView) itemView.findViewById(R.id.feedback_des);
            mImageViewList.add((ImageView) itemView.findViewById(R.id.first_image));
            mImageViewList.add((ImageView) itemView.findViewById(R.id.second_image));
            mImageViewList.add((ImageView) itemView.findViewById(R.id.third_image));
            mPlayVideoView = itemView.findViewById(R.id.play_video_view);
            mDownloadProgress = (RoundProgressBar) itemView.findViewById(R.id.download_progress);
            mFeedbackTime = (TextView) itemView.findViewById(R.id.feedback_time);
            mFeedbackReplyLayout = (LinearLayout) itemView.findViewById(R.id.feedback_reply_layout);
            mFeedbackReply = (TextView) itemView.findViewById(R.id.feedback_reply);
            mFeedbackReplyTime = (TextView) itemView.findViewById(R.id.feedback_reply_time);

            for (ImageView imageView : mImageViewList) {
                imageView.setOnClickListener(this);
            }
        }

        /**
         * Builds prefix + second prefix + reply with three colour spans, and returns null when
         * there is no reply. The span offsets assume the built text starts with replyPrefix and
         * then replySecondPrefix. With prefixes of 3 and 3 characters, the spans cover [0,3),
         * [3,6) and [6,end).
         */
        private SpannableStringBuilder buildReplyContent() {
            if (mData == null || TextUtils.isEmpty(mData.getUserReply())) {
                return null;
            }
            // The trailing space added to each prefix is counted in the span lengths, so it takes
            // the prefix colour.
            final String replyPrefix = itemView.getContext().getString(R.string.feedback_reply_me_first) + " ";
            final String replySecondPrefix = itemView.getContext().getString(R.string.feedback_reply_me_second) + " ";
            final String replyContent = CommonUtils2.newBuilderTwo(replyPrefix, replySecondPrefix)
                    .append(mData.getUserReply()).toString();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(replyContent);
            //"回复"颜色加深，666666
            spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.yx_color_666666)), 0, replyPrefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //"我："被回复方颜色浅一些，999999
            spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.yx_color_999999)), replyPrefix.length(), replyPrefix.length() + replySecondPrefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //回复内容显示比较深的颜色，151515
            spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.yx_color_FF151515)), replyPrefix.length() + replySecondPrefix.length(), replyContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spanBuilder;
        }

        private void previewVideo() {
            if (mData == null) {
                return;
            }

            // With the video switch off, a tap only shows a toast: no download and no playback.
            if (!YunXinSwitch.getConfigVideoVoiceSwitch(itemView.getContext())) {
                ToastUtils.showToast(itemView.getContext(), "小视频业务暂时关闭，无法播放视频");
                return;
            }

            String videoUrl = mData.getVideoUrl();

            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            // The cache file is named by the MD5 of the URL plus ".mp4", so the same URL reuses
            // the downloaded file instead of fetching it again.
            String videoPath = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(mData.getVideoUrl()) + ".mp4";

            if (CommonUtils2.fileExists(videoPath)) {
                if (mOnOperateListener != null) {
                    mOnOperateListener.previewVideo(videoPath);
                }
            } else {
                // Taps during a running download are ignored.
                if (mIsDownloading) {
                    return;
                }
                mIsDownloading = true;
                downloadVideo(videoUrl);
            }
        }

        /**
         * The list is rebuilt from the non-empty URLs in A, B, C order, the same packing
         * updateView uses. The slot index therefore matches the image shown. If only B and C are
         * set, index 0 is B.
         */
        private void previewImage(int index) {
            if (index < 0) {
                return;
            }
            ArrayList<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(mData.getImgUrlA())) {
                imageList.add(mData.getImgUrlA());
            }
            if (!TextUtils.isEmpty(mData.getImgUrlB())) {
                imageList.add(mData.getImgUrlB());
            }
            if (!TextUtils.isEmpty(mData.getImgUrlC())) {
                imageList.add(mData.getImgUrlC());
            }
            // A slot index past the number of non-empty URLs is ignored.
            if (imageList.isEmpty() || index >= imageList.size()) {
                return;
            }
            if (mOnOperateListener != null) {
                mOnOperateListener.previewImage(imageList, index);
            }
        }

        private void downloadVideo(String videoUrl) {
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(itemView.getContext())) {
                mIsDownloading = false;
                ToastUtils.showToast(itemView.getContext(), "网络连接失败，请检查网络设置");
                return;
            }

            // The progress ring replaces the play icon while downloading. Both the success and
            // failure callbacks swap them back.
            mDownloadProgress.setVisibility(View.VISIBLE);
            mPlayVideoView.setVisibility(View.GONE);

            DownloadUtils.downloadVideoFile(null, videoUrl, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String uri, final String path) {
                    mIsDownloading = false;
                    // View changes go through itemView.post, so they run on the UI thread
                    // whichever thread reports the result.
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgress.setVisibility(View.GONE);
                            mPlayVideoView.setVisibility(View.VISIBLE);
                            if (mOnOperateListener != null) {
                                mOnOperateListener.previewVideo(path);
                            }
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    mIsDownloading = false;
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgress.setVisibility(View.GONE);
                            mPlayVideoView.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(itemView.getContext(), "下载文件失败");
                        }
                    });
                }

                @Override
                public void onDownloadProgress(final int progress) {
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgress.setProgress(progress);
                        }
                    });
                }
            });
        }

        /**
         * Returns the row to its empty state: no status icon, no text, all thumbnails, the play
         * icon, the reply and the progress ring GONE.
         */
        private void resetView() {
            mFeedbackStatus.setBackgroundResource(0);
            mFeedbackStatusDes.setText("");
            mFeedbackDes.setText("");
            mImageViewList.get(0).setVisibility(View.GONE);
            mImageViewList.get(1).setVisibility(View.GONE);
            mImageViewList.get(2).setVisibility(View.GONE);
            mPlayVideoView.setVisibility(View.GONE);
            mFeedbackTime.setText("");
            mFeedbackReplyLayout.setVisibility(View.GONE);
            mDownloadProgress.setVisibility(View.GONE);
        }

        /**
         * VIDEO needs both a video URL and a cover URL. Otherwise any image URL gives IMAGE, and
         * nothing gives NORMAL. NORMAL touches no thumbnail and relies on resetView having hidden
         * them.
         */
        private void updateView(FeedbackListEntity.FeedbackEntity model) {
            mData = model;
            if (!TextUtils.isEmpty(model.getVideoUrl()) && !TextUtils.isEmpty(model.getVideoImgUrl())) {
                mCurrentItemType = AttachmentType.VIDEO;
                mImageViewList.get(0).setVisibility(View.VISIBLE);
                mPlayVideoView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(model.getImgUrlA()) || !TextUtils.isEmpty(model.getImgUrlB())
                    || !TextUtils.isEmpty(model.getImgUrlC())) {
                mCurrentItemType = AttachmentType.IMAGE;
            } else {
                mCurrentItemType = AttachmentType.NORMAL;
            }

            switch (mCurrentItemType) {
                case IMAGE:
                    List<String> imageList = new ArrayList<>();
                    if (!TextUtils.isEmpty(model.getImgUrlA())) {
                        imageList.add(model.getImgUrlA());
                    }
                    if (!TextUtils.isEmpty(model.getImgUrlB())) {
                        imageList.add(model.getImgUrlB());
                    }
                    if (!TextUtils.isEmpty(model.getImgUrlC())) {
                        imageList.add(model.getImgUrlC());
                    }
                    // Non-empty URLs fill the leading slots. Unused slots become INVISIBLE rather
                    // than GONE, so they keep their space. If only C is set, the first view shows
                    // C and the other two stay blank.
                    for (int i = 0; i < 3; i++) {
                        if (i < imageList.size() && !TextUtils.isEmpty(imageList.get(i))) {
                            mImageViewList.get(i).setVisibility(View.VISIBLE);
                            loadImage(mImageViewList.get(i), imageList.get(i));
                        } else {
                            mImageViewList.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                // Video shows its cover in the first slot only. A tap there goes to previewVideo
                // instead of previewImage.
                case VIDEO:
                    loadImage(mImageViewList.get(0), model.getVideoImgUrl());
                    mImageViewList.get(0).setVisibility(View.VISIBLE);
                    mImageViewList.get(1).setVisibility(View.INVISIBLE);
                    mImageViewList.get(2).setVisibility(View.INVISIBLE);
                    break;
            }

            //反馈结果（8-采纳意见，其他-完结）
            mFeedbackStatus.setBackgroundResource(FEEDBACK_STATUS_ACCEPT == model.getProblemState() ? R.drawable.ic_feedback_accept : R.drawable.ic_feedback_finish);
            // The status text uses the same state-8 test as the icon above, so the two always
            // agree.
            mFeedbackStatusDes.setText(FEEDBACK_STATUS_ACCEPT == model.getProblemState() ? R.string.feedback_status_accept : R.string.feedback_status_finish);
            mFeedbackDes.setText(model.getProblemDescribe());
            mFeedbackTime.setText(model.getCreateTime());
            // With no reply, the reply block is hidden, and buildReplyContent's null result is
            // never set as text.
            if (TextUtils.isEmpty(model.getUserReply())) {
                mFeedbackReplyLayout.setVisibility(View.GONE);
            } else {
                mFeedbackReplyLayout.setVisibility(View.VISIBLE);
                mFeedbackReply.setText(buildReplyContent());
                mFeedbackReplyTime.setText(model.getReplyTime());
            }
        }

        @Override
        public void onClick(View v) {
            // In VIDEO mode the first slot plays the video. The second and third slots always open
            // the image preview at their own index.
            if (v.getId() == R.id.first_image) {
                switch (mCurrentItemType) {
                    case IMAGE:
                        previewImage(0);
                        break;
                    case VIDEO:
                        previewVideo();
                        break;
                    default:
                        break;
                }
            } else if (v.getId() == R.id.second_image) {
                previewImage(1);
            } else if (v.getId() == R.id.third_image) {
                previewImage(2);
            }
        }
    }

    public interface OnOperateListener {
        void previewImage(ArrayList<String> imageList, int index);
        void previewVideo(String path);
    }

    private void loadImage(View target, String url) {
        Context context = target.getContext();
        // The image is requested at twice IMAGE_MAX_WH on each side, that is 452 by 452, with the
        // small default background as placeholder.
        YXImageUtils.loadImage(context, target, url, R.drawable.default_background_small, IMAGE_MAX_WH * 2, IMAGE_MAX_WH * 2);
    }
}
