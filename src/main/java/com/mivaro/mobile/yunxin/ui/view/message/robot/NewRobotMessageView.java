package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.common.XChildListView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseRobotGuidanceMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小兵服务消息视图
 */
public class NewRobotMessageView extends BaseRobotGuidanceMessageView {
    private static final String TAG = "NewRobotMessageView";

    public NewRobotMessageView(Context context) {
        this(context, null);
    }

    public NewRobotMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    protected void onMenuClick(int itemId) {

    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected String getMenuCopyText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chatting_item_msg_xiaobing_one;
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    public EmojiTextView robotContentTV;
    public EmojiTextView robotContentExtendTV;
    public XChildListView robotCommonLV;
    public TextView robotBottomBtnLV;

    public View robotBottomBtnLine;
    public XChildListView robotLogisticsLV;
    private View mLogisticsHeaderView;
    private View mLogisticsFooterView;

    @Override
    protected void findView() {
        super.findView();
        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        robotContentExtendTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_extend_tv);
        robotCommonLV = (XChildListView) findViewById(R.id.robot_item_lv);
        robotLogisticsLV = (XChildListView) findViewById(R.id.robot_item_logistics_lv);
        robotBottomBtnLV = (TextView) findViewById(R.id.robot_item_bottom_btn_tv);
        robotBottomBtnLine = findViewById(R.id.robot_item_bottom_btn_line);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity,
            List<MsgEntity> msgEntityList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgEntityList, position);
        // Nothing below runs unless the template's init field is exactly "show"; for any other
        // value, or a null template, only the superclass binding is applied.
        if (isServerMsg() && msgEntity != null && msgEntity.isNewRobotMsg()
                && msgEntity.getRobotMsgTemplate() != null && MessageUtils.checkMsgListParams(msgEntityList, position)) {
            if ("show".equals(msgEntity.getRobotMsgTemplate().getInit())) {
                RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();
                handleContentAndHintView(robotMsgTemplate);
                // Codes 1003 and 1005 share one handler; an unknown code gets the visibility and
                // width setup above but no content.
                if ("1001".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateOneMessage(robotMsgTemplate);
                } else if ("1002".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateTwoMessage(robotMsgTemplate);
                } else if ("1003".equals(robotMsgTemplate.getTemplateCode())
                        || "1005".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateThrMessage(robotMsgTemplate);
                } else if ("1004".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateFouMessage(robotMsgTemplate);
                } else if ("1006".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateSixMessage(robotMsgTemplate);
                } else if ("1009".equals(robotMsgTemplate.getTemplateCode())) {
                    handleRobotTemplateNinMessage(robotMsgTemplate);
                }
            }
        }
    }

    /**
     * 根据模板code只显示该模板需要的视图
     * @param robotMsgTemplate
     */
    private void closeOtherRobotView(RobotMsgTemplate robotMsgTemplate) {
        if (robotMsgTemplate == null || TextUtils.isEmpty(robotMsgTemplate.getTemplateCode())) {
            return;
        }

        // Each template code sets all six views explicitly, so a view left visible by an earlier
        // message never leaks into this one. A null template or empty code returns and leaves
        // every view as it was.
        if ("1001".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1002".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1003".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1004".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1005".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1006".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
        } else if ("1009".equals(robotMsgTemplate.getTemplateCode())) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        }
    }

    /**
     * 根据模板设置content和extend视图的显示及宽度
     * @param robotMsgTemplate
     */
    private void handleContentAndHintView(RobotMsgTemplate robotMsgTemplate) {
        // Visibility must be set before widths and content, because the content handler below
        // overrides the content and extend visibility chosen here, and the list handlers hide
        // their list when it has no usable rows.
        closeOtherRobotView(robotMsgTemplate);

        // 模板带列表时content宽度为match_parent，否则为wrap_content
        if (robotContentTV != null && robotContentExtendTV != null) {
            LinearLayout.LayoutParams contentLP = (LinearLayout.LayoutParams) robotContentTV.getLayoutParams();
            LinearLayout.LayoutParams contentExtendLP = (LinearLayout.LayoutParams) robotContentExtendTV.getLayoutParams();
            if (contentLP != null && contentExtendLP != null) {
                // Width follows whether the template carries a list: with a list both text views
                // fill the row, otherwise they shrink to fit their text. Both views get the same
                // width so content and hint line up.
                if (MessageUtils.isRobotMsgHasList(robotMsgTemplate)) {
                    contentLP.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    contentExtendLP.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    contentLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    contentExtendLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                robotContentTV.setLayoutParams(contentLP);
                robotContentExtendTV.setLayoutParams(contentExtendLP);
            }
        }
    }

    /**
     * 小兵  处理按钮列表
     *
     * @param buttonList
     */
    private void handleNewRobotButtonsList(List<RobotMsgTemplate.ButtonObj> buttonList) {
        if (buttonList != null && buttonList.size() > 0) {
            List<RobotMsgTemplate.TabObj> tabList = new ArrayList<>();

            for (RobotMsgTemplate.ButtonObj buttonObj : buttonList) {
                // Buttons without text are dropped, since the click path reports the tab text. If
                // every button is dropped, the list is hidden rather than shown empty.
                if (buttonObj != null && !TextUtils.isEmpty(buttonObj.getText())) {
                    // Each button is wrapped as a tab so buttons, quick picks and links all share
                    // one adapter and one click path.
                    RobotMsgTemplate.TabObj tabObj = new RobotMsgTemplate.TabObj();
                    tabObj.setText(buttonObj.getText());
                    tabObj.setButton(buttonObj);
                    tabList.add(tabObj);
                }
            }
            if (tabList.size() > 0) {
                handleNewRobotTabList(tabList);
                return;
            }
        }
        ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
    }

    /**
     * 小兵  处理快选列表
     *
     * @param tabList
     */
    private void handleNewRobotTabList(List<RobotMsgTemplate.TabObj> tabList) {
        if (tabList != null && tabList.size() > 0 && robotCommonLV != null) {
            robotCommonLV.setAdapter(new NewRobotTabsAdapter(context, tabList));
            robotCommonLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards the index against the list this listener was built with, so a click
                    // from a stale or out-of-range row does nothing.
                    if (position < 0 || position > (tabList.size() - 1)) {
                        return;
                    }
                    RobotMsgTemplate.TabObj tabObj = tabList.get(position);
                    if (tabObj == null) {
                        return;
                    }
                    RobotMsgTemplate.ButtonObj btnObj = tabObj.getButton();
                    if (btnObj == null) {
                        return;
                    }
                    if (mPresenter != null) {
                        // The presenter receives the button's event and the tab's text. For links
                        // the button is synthetic and carries only the event.
                        mPresenter.doRobotClickEvent(btnObj.getEvent(), tabObj.getText());
                    }
                }
            });
        } else {
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
        }
    }

    /**
     * 小兵  处理链接列表
     *
     * @param textLinkedList
     */
    private void handleNewRobotTextLinkedList(List<RobotMsgTemplate.TextLinkedObj> textLinkedList) {
        if (textLinkedList != null && textLinkedList.size() > 0) {
            List<RobotMsgTemplate.TabObj> tabList = new ArrayList<>();

            for (RobotMsgTemplate.TextLinkedObj textLinkedObj : textLinkedList) {
                if (textLinkedObj != null && !TextUtils.isEmpty(textLinkedObj.getText())) {
                    RobotMsgTemplate.TabObj tabObj = new RobotMsgTemplate.TabObj();
                    tabObj.setText(textLinkedObj.getText());
                    // The synthetic button holds just the link's event. Its own text stays unset,
                    // and the visible text comes from the tab.
                    RobotMsgTemplate.ButtonObj buttonObj = new RobotMsgTemplate.ButtonObj();
                    buttonObj.setEvent(textLinkedObj.getEvent());
                    tabObj.setButton(buttonObj);
                    tabList.add(tabObj);
                }
            }
            if (tabList.size() > 0) {
                handleNewRobotTabList(tabList);
                return;
            }
        }
        ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
    }

    /**
     * 处理商品列表
     *
     * @param productList
     */
    private void handleNewRobotProductList(final List<RobotMsgTemplate.ProductObj> productList) {
        if (productList != null && productList.size() > 0 && robotCommonLV != null) {
            robotCommonLV.setAdapter(new NewRobotProductListAdapter(context, productList));
            robotCommonLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only in-range rows with a non-null product fire a click, which sends the
                    // product's event and name.
                    if (position >= 0 && position < productList.size()) {
                        if (productList.get(position) == null) {
                            return;
                        }
                        if (mPresenter != null) {
                            mPresenter.doRobotClickEvent(productList.get(position).getEvent(),
                                    productList.get(position).getProductName());
                        }
                    }
                }
            });
        } else {
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
        }
    }

    /**
     * 处理物流列表
     *
     * @param logisticsList
     */
    private void handleNewRobotLogisticsList(final List<RobotMsgTemplate.LogObj> logisticsList, final
    List<RobotMsgTemplate.StrObj> hintList) {
        if (logisticsList != null && logisticsList.size() > 0 && robotLogisticsLV != null) {
            // When logistics rows exist, the divider above the bottom button is hidden here. The
            // bottom-button handler that runs later only hides this line and never shows it again.
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);

            robotLogisticsLV.setAdapter(null);
            if (mLogisticsHeaderView != null) {
                robotLogisticsLV.removeHeaderView(mLogisticsHeaderView);
                mLogisticsHeaderView = null;
            }
            if (mLogisticsFooterView != null) {
                robotLogisticsLV.removeFooterView(mLogisticsFooterView);
                mLogisticsFooterView = null;
            }

            // 添加headerView 展示hint数据
            if (hintList != null && hintList.size() > 0) {
                View headerView = mActivity.getLayoutInflater()
                        .inflate(R.layout.chatting_item_msg_xiaobing_one_item_f_header, null);
                TextView headerTV = (TextView)headerView.findViewById(R.id.robot_item_logistics_head);

                if (!MessageUtils.isRobotStrObjListEmpty(hintList) && headerTV != null) {
                    handlerNewRobotTextContent(mActivity, context, hintList, headerTV, mPresenter);
                }
                // Headers and footers are added before setAdapter below; on older Android releases
                // ListView rejects them after an adapter is set.
                robotLogisticsLV.addHeaderView(headerView);
                mLogisticsHeaderView = headerView;
            }

            // 添加footerView
            if (logisticsList.size() > 3) {
                View footerView = mActivity.getLayoutInflater()
                        .inflate(R.layout.chatting_item_msg_xiaobing_one_item_f_footer, null);
                footerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            // The popup title falls back to this label unless the first hint entry
                            // has non-empty text.
                            String hintStr = "物流详情";
                            if (hintList != null && hintList.size() > 0 && !TextUtils.isEmpty(hintList.get(0).getText())) {
                                hintStr = hintList.get(0).getText();
                            }
                            showLogisticsPopupWindow(logisticsList, hintStr);
                        }
                    }
                });
                robotLogisticsLV.addFooterView(footerView);
                mLogisticsFooterView = footerView;
            }
            // The adapter is replaced on every bind, so the rows always match the current list.
            robotLogisticsLV.setAdapter(new NewRobotLogisticsAdapter(context, logisticsList));
        } else {
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
        }
    }

    /**
     * 处理底部按钮
     *
     * @param buttonObj
     */
    private void handleNewRobotBottomBtn(final RobotMsgTemplate.ButtonObj buttonObj) {
        if (buttonObj != null && robotBottomBtnLV != null) {

            if (!TextUtils.isEmpty(buttonObj.getText())) {
                robotBottomBtnLV.setText(buttonObj.getText());
            } else {
                // An empty button text shows this string resource instead. The click below still
                // sends the button's own text, which may be empty.
                robotBottomBtnLV.setText(R.string.re_select_order);
            }

            robotBottomBtnLV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.doRobotClickEvent(buttonObj.getEvent(), buttonObj.getText());
                    }
                }
            });
        } else {
            // With no button, both the button and its divider are hidden.
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        }
    }

    /**
     * 小兵  处理文本消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateOneMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateOneMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
        }
    }

    /**
     * 小兵  处理快选业务消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateTwoMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
            // 处理快选
            handleNewRobotTabList(dialog.getTabList());
        }
    }

    /**
     * 小兵  处理链接列表业务消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateThrMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateThrMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
            handleNewRobotTextLinkedList(dialog.getLinkedList());
        }
    }

    /**
     * 小兵  处理按钮列表业务消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateFouMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateFouMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
            handleNewRobotButtonsList(dialog.getButtonList());
        }
    }

    /**
     * 小兵  处理物流业务消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateSixMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateSixMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            RobotMsgTemplate.LogDialog logisticsDialog = dialog.getLogDialog();
            if (logisticsDialog != null) {
                // 处理content
                handleNewRobotContentAndHint(logisticsDialog.getContent(), null);
                // 物流列表数据处理 解析dialog里面的hint数据
                handleNewRobotLogisticsList(logisticsDialog.getLogList(), logisticsDialog.getHint());

                // 如果content为空且logList为空，顶部会展示hint
                if (MessageUtils.isRobotStrObjListEmpty(logisticsDialog.getContent())
                        && (logisticsDialog.getLogList() == null || logisticsDialog.getLogList().size() == 0)
                        && !MessageUtils.isRobotStrObjListEmpty(logisticsDialog.getHint())) {
                    if (robotContentTV != null) {
                        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
                        handlerNewRobotTextContent(mActivity, context, logisticsDialog.getHint(), robotContentTV,
                                mPresenter);
                    }
                }
                // 处理快选
                handleNewRobotButtonsList(logisticsDialog.getButtonList());
                // 底部按钮处理
                handleNewRobotBottomBtn(logisticsDialog.getRightBut());
            }
        }
    }

    /**
     * 小兵  处理商品列表业务消息
     *
     * @param robotMsgTemplate
     */
    private void handleRobotTemplateNinMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateNinMessage");
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
            handleNewRobotProductList(dialog.getProductList());
        }
    }

    /**
     * 展示contentList、hintList到robotContentTV、robotContentExtendTV
     *
     * @param contentList
     * @param hintList
     */
    private void handleNewRobotContentAndHint(List<RobotMsgTemplate.StrObj> contentList, List<RobotMsgTemplate.StrObj> hintList) {
        // The main text view starts visible and the extend view starts hidden. Each branch below
        // then decides the final state, so nothing carries over from a previous message.
        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
        // 初始化extend隐藏
        ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);

        // With no content, the hint moves up into the main view; if the hint is empty too, the
        // main view is hidden. With content present, the hint goes to the extend view, which is
        // shown only when the hint is non-empty.
        if (MessageUtils.isRobotStrObjListEmpty(contentList)) {
            if (!MessageUtils.isRobotStrObjListEmpty(hintList) && robotContentTV != null) {
                handlerNewRobotTextContent(mActivity, context, hintList, robotContentTV, mPresenter);
            } else {
                ViewUtils.setViewVisibility(robotContentTV, View.GONE);
            }
        } else {
            // 只有content有数据，才展示content
            if (robotContentTV != null) {
                handlerNewRobotTextContent(mActivity, context, contentList, robotContentTV, mPresenter);
            }

            // hintList展示到extend上
            if (!MessageUtils.isRobotStrObjListEmpty(hintList) && robotContentExtendTV != null) {
                handlerNewRobotTextContent(mActivity, context, hintList, robotContentExtendTV, mPresenter);
                ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            }
        }
    }

    /**
     * 处理富文本
     *
     * @param textContent content | hint等数据
     * @param textView contentTV | extendTV等视图
     * @param chatFragment 当前聊天的presenter
     */
    public static void handlerNewRobotTextContent(final SuningBaseActivity activity, final Context context,
            List<RobotMsgTemplate.StrObj> textContent, TextView textView, final YXChatPresenter chatFragment) {
        SuningLog.i(TAG, "fun#handlerNewRobotTextContent");
        if (activity != null && context != null && textContent != null && textView != null
                && textContent.size() != 0) {
            // The robot string objects are turned into template-2 string objects so the shared
            // spannable builder can render them. Each tapped span reports its own event and text
            // to the presenter.
            List<Template2MsgEntity.StrObj> tempMsgEntity = Template2MsgHelper.robotMsgToMsgTemplate2(textContent);
            ViewUtils.setViewText(textView, StringUtils.getContentByMsgEntity(activity, tempMsgEntity,
                    new StringUtils.SpannableClickListener() {
                        @Override
                        public void onClick(Template2MsgEntity.StrObj strObj) {
                            if (chatFragment != null && strObj != null) {
                                chatFragment.doRobotClickEvent(strObj.getEvent(), strObj.getText());
                            }
                        }
                    }));

            // 设置LinkMovementMethod使文本中的链接可点击
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
        }
    }

    private PopupWindow mLogisticsPopupWindow;
    private NewRobotLogisticsPopupWindowAdapter mLogisticsAdapter;

    /**
     * The popup is built only once, on the first call. Later calls only swap the list in its
     * adapter and show it again.
     */
    private void showLogisticsPopupWindow(List<RobotMsgTemplate.LogObj> logisticsList, String title) {
        if (mLogisticsPopupWindow == null) {
            View contentView = (View)LayoutInflater.from(context)
                    .inflate(R.layout.popup_window_robot_logistics, null);
            TextView dftitleTv = (TextView)contentView.findViewById(R.id.robot_open_dialog_title);
            dftitleTv.setText(title);

            RelativeLayout outRl = (RelativeLayout)contentView.findViewById(R.id.out_area);
            View outBtn = contentView.findViewById(R.id.out_area_btn);
            outBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        // Both the close button and the outer area dismiss the popup, but only
                        // while the activity is not finishing.
                        ViewUtils.dismissPopupWindow(mLogisticsPopupWindow);
                    }
                }
            });

            ListView logisticslv = (ListView)contentView.findViewById(R.id.listView);
            mLogisticsAdapter = new NewRobotLogisticsPopupWindowAdapter(context, logisticsList);
            logisticslv.setAdapter(mLogisticsAdapter);

            // A full-screen window. The ARGB colour #99000000 is black at alpha 0x99 (153 of 255,
            // about 60%), which dims the chat behind the list. A background drawable is also
            // required for outside touches to dismiss a PopupWindow.
            mLogisticsPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mLogisticsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            // Focusable so the popup takes key events, including back, while it is shown.
            mLogisticsPopupWindow.setFocusable(true);
            mLogisticsPopupWindow.setOutsideTouchable(true);
            outRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        ViewUtils.dismissPopupWindow(mLogisticsPopupWindow);
                    }
                }
            });
        }
        if (mLogisticsAdapter != null) {
            mLogisticsAdapter.setList(logisticsList);
            mLogisticsAdapter.notifyDataSetChanged();
        }

        if (mLogisticsPopupWindow != null && mActivity != null) {
            // The popup is anchored to this view in the hosting activity; if the activity has no
            // such view, or is finishing, nothing is shown.
            View parent = mActivity.findViewById(R.id.order_popup_window_parent);
            if (parent != null && mActivity != null && !mActivity.isFinishing()) {
                if (mPresenter != null) {
                    // The keyboard is hidden first so the bottom-anchored popup is not partly
                    // covered by it.
                    mPresenter.hideKeyboard();
                }
                mLogisticsPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
