package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean.CardMsgTextBean;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.List;

public class GroupContentTextItemFactory
    extends BaseGroupRecyclerItemFactory<GroupContentTextItemFactory.ContentTextItem> {

    //表情资源
    private HashMap<String, GifResourseEntity> gifRes = new HashMap<>();
    private SuningBaseActivity baseActivity;
    public GroupContentTextItemFactory(OnChatViewLongClickListener onLongClickListener) {
        super(onLongClickListener);
    }

    @Override
    public boolean isTarget(Object o) {
        return o instanceof CardMsgTextBean;
    }

    public void setBaseActivity(SuningBaseActivity activity) {
        this.baseActivity = activity;
    }

    public void setGifRes(HashMap<String, GifResourseEntity> gifRes) {
        if (null != gifRes) {
            this.gifRes = gifRes;
        }
    }

    @Override
    public ContentTextItem createAssemblyItem(ViewGroup viewGroup) {
        return new ContentTextItem(R.layout.item_information_content_text, viewGroup);
    }

    public class ContentTextItem extends AssemblyRecyclerItem<CardMsgTextBean> {

        private Context mContext;
        private TextView mTvShareContent;

        ContentTextItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onConfigViews(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onFindViews() {
            super.onFindViews();
            mTvShareContent = itemView.findViewById(R.id.tv_share_content);
        }

        @Override
        protected void onSetData(final int position, final CardMsgTextBean contentBean) {
            //发消息内容
            String shareText = contentBean.getDec();
            if (!TextUtils.isEmpty(shareText)) {
                mTvShareContent.setText(shareText);
                if (baseActivity != null) {
                    String str = shareText;
                    // 如果是商品链接,取出商品链接
                    if (GoodsUrlUtil.checkIsGoodsUrl(str)) {
                        str = GoodsUrlUtil.getGoodsUrl(str);
                    }
                    if (!TextUtils.isEmpty(str) && str.startsWith("")) {
                        str = CommonUtils2.concatTwo("http://", str);
                    }
                    SpannableStringBuilder spanText = new SpannableStringBuilder(str);
                    final List urlClickSpans = ExpressionUtil.handlerMsgGifPhoto(baseActivity, gifRes, str, mTvShareContent, spanText, true);

                    mTvShareContent.setText(spanText);
                    mTvShareContent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                setEnableClickSpan(urlClickSpans, true);
                                // 商品卡片点击打点
                                InterestGroupHidePointUtils.shareProductCardClickHidePoints(143110216, groupId,
                                    catalogId, contentBean.getDec());
                            }
                            return false;
                        }
                    });
                    mTvShareContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (null != mLongClickListener) {
                                mLongClickListener.onLongClicked(position);
                            }
                            return true;
                        }
                    });
                }

            } else {
                mTvShareContent.setText("");
            }
        }

        private void setEnableClickSpan(List<ChatUrlClickSpan> urlSpanList, boolean isClick) {
            if (urlSpanList == null || urlSpanList.isEmpty()) {
                return;
            }
            for (ChatUrlClickSpan urlClickSpan : urlSpanList) {
                if (urlClickSpan != null) {
                    urlClickSpan.setIsClick(isClick);
                }
            }
        }
    }
}
