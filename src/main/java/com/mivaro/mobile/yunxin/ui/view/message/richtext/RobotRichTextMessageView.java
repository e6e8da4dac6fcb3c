package com.mivaro.mobile.yunxin.ui.view.message.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseRobotGuidanceMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.YXEllipsizeTextView;

import text.CommonUtils2;

import java.util.List;

public class RobotRichTextMessageView extends BaseRobotGuidanceMessageView {
    private final String TAG = "RobotRichTextMessageView";
    /**
     * URL opened by the "more" button
     */
    private String mUrl;
    private PopupWindow mDetailPopupWindow;
    private View popupView;
    //标题布局
    private List<RobotMsgTemplate.StrObj> mMsgTitle;
    //内容布局
    private List<RobotMsgTemplate.RList> mMsgContent;
    //主布局
    private LinearLayout rtContent;
    //标题
    private TextView rtTitle;
    private RobotMsgTemplate mRobotMsgTemplate;

    private TextView mTitle;
    private View mMore;

    private YXEllipsizeTextView contentText;
    private RoundImageView contentPicture;

    public RobotRichTextMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RobotRichTextMessageView(Context context) {
        this(context, null);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        mTitle = (TextView) findViewById(R.id.chat_title);
        mMore = findViewById(R.id.chat_after_sale_business_show_more);
        contentText = (YXEllipsizeTextView) findViewById(R.id.rich_text_content_text);
        contentPicture = (RoundImageView) findViewById(R.id.rich_text_content_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_rich_text_view;
    }

    @Override
    protected void showHeaderImageView(SuningBaseActivity activity, MsgEntity messageEntity) {
        if (mHeaderView != null) mHeaderView.setImageResource(R.drawable.ic_conversation_robot);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> msgEntityList, int position) {
        super.showMessage(activity, entity, conversationEntity, msgEntityList, position);
        if (entity == null || context == null) return;
        mRobotMsgTemplate = entity.getRobotMsgTemplate();
        if (mRobotMsgTemplate == null) return;
        RobotMsgTemplate.Dialog dialog = mRobotMsgTemplate.getDialog();
        if (dialog == null) return;
        mMsgTitle = dialog.getTitle();
        mMsgContent = dialog.getrList();
        mUrl = dialog.getUrl();
        if (!TextUtils.isEmpty(mUrl) && !"".equals(YunXinConfig.getInstance().getAppCode())) {//接入方接入
            mUrl = CommonUtils2.newBuilderTwo(YunxinChatConfig.getInstance(context).getNewRichTextUrl(), "?url=").append(mUrl).toString();
        }
        if (mMsgContent == null || mMsgContent.size() == 0) return;
        showMessage();
    }


    public void showMessage() {
        /*标题*/
        handlerNewRobotTextContent(mActivity, context, mMsgTitle, mTitle, mPresenter);
        /*内容*/
        handlerNewRobotTextContent(mActivity, context, mMsgContent.get(0).getContent(), contentText, mPresenter);
        RobotMsgTemplate.ImgObj img = mMsgContent.get(0).getImg();
        if (img != null) {
            int windowWidth = getWindowWidth();
            int widthPixels = windowWidth - DimenUtils.dip2px(context, 160);
            int heightPixels = (int) (widthPixels / 2.24);
            String src = img.getSrc();
            if (TextUtils.isEmpty(src)) {
                ViewUtils.setViewVisibility(contentPicture, View.GONE);
            } else {
                ViewUtils.setViewVisibility(contentPicture, View.VISIBLE);
                if (src.contains("suning")) {
                    src = YXImageUtils.appendImageUrl(src, widthPixels, heightPixels, true, true, true);
                }
                final ViewGroup.LayoutParams mpOrigin = contentPicture.getLayoutParams();
                mpOrigin.width = widthPixels;
                contentPicture.setLayoutParams(mpOrigin);
                Meteor.with(context).loadImage(src,
                        LoadOptions.with(contentPicture, R.drawable.yx_ic_tenth_rich_template_image_default)
                                .callback(new LoadListener() {
                                    @Override
                                    public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                        Bitmap bitmap = imageInfo.getBitmap();
                                        if (bitmap != null && bitmap.getWidth() > 0) {
                                            if (mpOrigin.width > 0) {
                                                mpOrigin.height = (int) (bitmap.getHeight() * (mpOrigin.width * 1.0 / bitmap.getWidth()));
                                                contentPicture.setLayoutParams(mpOrigin);
                                                contentPicture.setImageBitmap(bitmap);
                                            }
                                        }
                                    }
                                })
                );
            }
        } else {
            ViewUtils.setViewVisibility(contentPicture, View.GONE);
        }

        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//url空弹框显示，url不空跳转
                if (mPresenter != null) {
                    mPresenter.hideKeyboard();
                }
                SuningLog.i(TAG, "mRobotMsgTemplate=" + mRobotMsgTemplate);
                if ("".equals(YunXinConfig.getInstance().getAppCode())
                        && !"2001".equals(mRobotMsgTemplate.getTemplateCode())
                        && !"2002".equals(mRobotMsgTemplate.getTemplateCode())) {
                    YunXinDepend.getInstance().goWebView(mUrl);
                } else {
                    if (TextUtils.isEmpty(mUrl)) {
                        showDetailPopupWindow();
                    } else if (mPresenter != null) {
                        YunXinDepend.getInstance().goWebView(mUrl);
                    }
                }
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    /**
     * 添加图片进rtContent
     */
    private void addImageViewToContent(ViewGroup rtContent, String url) {
        final RoundImageView contentIv = new RoundImageView(context);
        contentIv.setType(1);
        contentIv.setBorderRadius(8);
        rtContent.addView(contentIv);
        final int windowWidth = getWindowWidth();
        final int dp2px = DimenUtils.dip2px(context, 30);
        final int widthPixels = windowWidth - dp2px;
        final ViewGroup.LayoutParams mpOrigin = contentIv.getLayoutParams();
        mpOrigin.width = widthPixels;
        contentIv.setLayoutParams(mpOrigin);
        url = YXImageUtils.appendImageUrl(url, widthPixels, 0, false, false);
        Meteor.with(context).loadImage(url,
                LoadOptions.with(contentIv, R.drawable.default_background_band_edge_small)
                        .callback(new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                Bitmap bitmap = imageInfo.getBitmap();
                                if (bitmap != null && bitmap.getWidth() > 0 && mpOrigin.width > 0) {
                                    mpOrigin.height = (int) (bitmap.getHeight() * (mpOrigin.width * 1.0 / bitmap.getWidth()));
                                    contentIv.setLayoutParams(mpOrigin);
                                    contentIv.setImageBitmap(bitmap);
                                }
                            }
                        })
        );
    }

    /**
     * 事件显示框
     *
     * @param title     文字列表中每行文字的内容，包含一些点击事件
     */
    private void addItem(ViewGroup rtContent, List<RobotMsgTemplate.StrObj> title, RobotMsgTemplate.ImgObj img) {
        /*间距*/
        addMarginViewToContent(rtContent);
        /*标题*/
        if (title != null && title.size() > 0) {
            addTextviewToContent(rtContent, title);
        }
        /*图片*/
        if (img != null && !TextUtils.isEmpty(img.getSrc())) {
            /*间距*/
            addMarginViewToContent(rtContent);
            /*图片*/
            addImageViewToContent(rtContent, img.getSrc());
        }

    }


    private void addMarginViewToContent(ViewGroup rtContent) {
        View view = new View(context);
        rtContent.addView(view);
        ViewGroup.LayoutParams mpOrigin = view.getLayoutParams();
        mpOrigin.height = 20;
        view.setLayoutParams(mpOrigin);
    }


    private void addTextviewToContent(ViewGroup rtContent, final List<RobotMsgTemplate.StrObj> title) {
        if (title == null || title.size() == 0 || context == null) {
            return;
        }
        TextView titleOne = new TextView(context);
        titleOne.setTextColor(ContextCompat.getColor(context, R.color.yx_color_444444));
        titleOne.setTextSize(16);
        titleOne.setLineSpacing(0, 1.2f);
        rtContent.addView(titleOne);

        handlerNewRobotTextContent(mActivity, context, title, titleOne, mPresenter);

    }

    private void dealText(final TextView tv, final List<RobotMsgTemplate.StrObj> title) {
        if (title == null || title.size() <= 0) {
            return;
        }
        SpannableStringBuilder allbuilder = new SpannableStringBuilder();
        for (final RobotMsgTemplate.StrObj bean : title) {
            if (TextUtils.isEmpty(bean.getText())) {
                continue;
            }
            final String pureString = bean.getText().replace("", "\n");

            SpannableString str = new SpannableString(pureString);

            if (!TextUtils.isEmpty(bean.getColor()) || bean.getEvent() != null) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mPresenter != null) {
                            mPresenter.doRobotClickEvent(bean.getEvent(), bean.getText());
                            if (mDetailPopupWindow != null && mDetailPopupWindow.isShowing()) {
                                mDetailPopupWindow.dismiss();
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        String color = bean.getColor();
                        if (!TextUtils.isEmpty(color)) {
                            try {
                                ds.setColor(Color.parseColor(color));
                            } catch (Exception e) {
                                ds.setColor(ContextCompat.getColor(context, R.color.yx_color_444444));
                                SuningLog.e(TAG, "" + color);
                            }
                            ds.setUnderlineText(true);
                        }
                    }
                };
                str.setSpan(span, 0, bean.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (!TextUtils.isEmpty(str)) {
                allbuilder.append(str);
            }
        }
        tv.setText(allbuilder);
    }


    /*******************************************以下为详情页面********************************************/

    private void initRtConent(LinearLayout rtContent) {
        rtContent.removeAllViews();
        List<RobotMsgTemplate.RList> modelContent = mMsgContent;
        for (RobotMsgTemplate.RList item : modelContent) {
            addItem(rtContent, item.getContent(), item.getImg());
        }
    }

    /**
     * 显示详情页面
     */
    private void showDetailPopupWindow() {
        if (mDetailPopupWindow == null || popupView == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_rich_text_detail, null);
            rtContent = (LinearLayout) popupView.findViewById(R.id.rt_content);
            rtTitle = (TextView) popupView.findViewById(R.id.rt_title);
            View out_area=popupView.findViewById(R.id.out_area);
            popupView.findViewById(R.id.ll_closs).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.dismissPopupWindow(mDetailPopupWindow);
                }
            });
            mDetailPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDetailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mDetailPopupWindow.setFocusable(true);
            mDetailPopupWindow.setOutsideTouchable(true);
            mDetailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtils.setBackgroundAlpha(context, 1f);
                }
            });
            out_area.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.dismissPopupWindow(mDetailPopupWindow);
                }
            });
        }
        if (mDetailPopupWindow != null && popupView != null) {
            /*标题*/
            handlerNewRobotTextContent(mActivity, context, mMsgTitle, rtTitle, mPresenter);
            /*内容*/
            initRtConent(rtContent);
        }
        if (mDetailPopupWindow != null && context != null && mActivity != null && !mActivity.isFinishing()) {
            ViewUtils.setBackgroundAlpha(context, 0.6f);
            mDetailPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void handlerNewRobotTextContent(SuningBaseActivity mActivity, Context context, List<RobotMsgTemplate.StrObj> title, TextView tv, final YXChatPresenter mPresenter) {
        SuningLog.i(TAG, "");
        if (mActivity == null || context == null || tv == null || title == null || title.size() == 0) {
            SuningLog.e(TAG, "");
            return;
        }
        List<Template2MsgEntity.StrObj> strObjs = Template2MsgHelper.robotMsgToMsgTemplate2(title);
        CharSequence content = StringUtils.getContentByMsgEntity(mActivity, strObjs, new StringUtils.SpannableClickListener() {
            @Override
            public void onClick(Template2MsgEntity.StrObj strObj) {
                if (RobotRichTextMessageView.this.mPresenter != null) {
                    mPresenter.doRobotClickEvent(strObj.getEvent(), strObj.getText());
                    if (mDetailPopupWindow != null && mDetailPopupWindow.isShowing()) {
                        mDetailPopupWindow.dismiss();
                    }
                }
            }
        });
        ViewUtils.setViewText(tv, content);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
