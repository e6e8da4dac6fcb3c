package com.mivaro.mobile.yunxin.ui.view.message.tansferselfsupport;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import text.CommonUtils2;

import java.util.List;

/**
 * <p>
 * 从 json 内容解析出可点击文本的消息视图基类
 */
public abstract class BaseClickableTextMessageView extends BaseHeaderMessageView {
    /**
     * Set in findView from R.id.item_text, so subclass layouts must contain that id.
     */
    private TextView mText;

    public BaseClickableTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mText = (TextView) findViewById(R.id.item_text);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messages, int position) {
        super.showMessage(activity, entity, conversationEntity, messages, position);
        // If the base class leaves no message, mText is not touched and keeps its earlier text.
        if (mMessage == null) {
            return;
        }
        // Message content is JSON; when it yields no dialog, nothing is rendered.
        Template2MsgEntity.Dialog dialog = Template2MsgHelper.decodeTemplateDialogFromJsonStr(mMessage.getMsgContent());
        if (dialog == null) {
            return;
        }
        SpannableStringBuilder rs = StringUtils.getContentByMsgEntity(dialog.getContent(), new StringUtils.SpannableClickListener() {
            @Override
            public void onClick(Template2MsgEntity.StrObj strObj) {
                // Runs at tap time, after binding, so the activity is checked again here.
                if (strObj ==null || strObj.getEvent() == null || mActivity == null || mActivity.that == null) {
                    return;
                }
                // Only "url" events navigate; every other event type is ignored.
                if ("url".equals(strObj.getEvent().getType())) {
                    String url = strObj.getEvent().getUrl();
                    if (mMessage.isTransferSelfSupportMsg()) {
                        // For transfer-self-support messages, company id and source are added
                        // after "$$" separators. A missing value adds an empty segment, so both
                        // separators are always present.
                        url = CommonUtils2.builderWith(url, "$$").append(TextUtils.isEmpty(strObj.getCompanyId()) ? "" : strObj.getCompanyId())
                                .append("$$").append(TextUtils.isEmpty(strObj.getFrom()) ? "" : strObj.getFrom())
                                .toString();
                    }
                    BaseModule.homeBtnForward(mActivity.that, url);
                }
            }
        });
        ViewUtils.setViewText(mText, rs);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        mText.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
