package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.GroupForYunxinHelper;
import com.mivaro.mobile.yunxin.ui.activity.adapter.CategorySwitchAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.ConfigPushProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetCategoryDirProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.PushSwitchProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.SetNightDisturbTimeProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.view.loopview.YXLoopView;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 矩形状的窗口提醒、语音提醒、震动提醒
 *
 */
public class MessageSettingsActivity extends SuningBaseActivity
{
    private static final int CLEAR_MESSAGE_COMPLETED = 1;

    private static final String TAG = "MessageSettingsActivity";
    public static final String CHAT_MESSAGE_SWITCH_CATEGORY = "";

    private ImageView newMessageRemindSwitch;
    private ImageView mPopSwitchView;
    private ImageView mVoiceSwitchView;
    private ImageView mVibrateSwitchView;
    private ImageView mNightDisturbSwitchView;
    private RelativeLayout mNightDisturbTimeLayout;
    private Button mClearChatMessageBtn;
    private boolean isNightDisturbSwitchOpen;
    private AlertDialog mNightDisturbTimeSelectPW;
    private Animation mShowAnim;
    private Animation mCloseAnim;
    private View mContentView;
    private LinearLayout mNightDisturbLL;
    private TextView mNightDisturbTimeTV;
    private TextView mLeftTimeTV;
    private TextView mRightTimeTV;
    private String mNightDisturbStartTime = "";
    private String mNightDisturbEndTime = "";
    private List<String> mHours = new ArrayList<>();
    private String mHourPickerStr = "00";
    private YXLoopView mHourPicker;
    private List<String> mMinutes = new ArrayList<>();
    private String mMinutePickerStr = "00";
    private YXLoopView mMinutePicker;
    private boolean isLeft = true;

    private List<CategorySwitchEntity> mCategorySwitchList;
    private TextView mCategoryTxtView;
    private ListView mCategoryListView;
    private CategorySwitchAdapter mCategorySwitchAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (that != null && !that.isFinishing())
            {
                switch (msg.what)
                {
                    // category list loaded
                    case 589831:
                        hideInnerLoadView();
                        @SuppressWarnings("unchecked")
                        List<CategorySwitchEntity> categorySwitchEntities = (List<CategorySwitchEntity>) msg.obj;
                        refreshCategoryListSwitch(categorySwitchEntities);
                        break;
                    // category list failed
                    case 589832:
                        hideInnerLoadView();
                        ViewUtils.setViewVisibility(mCategoryTxtView, View.GONE);
                        ViewUtils.setViewVisibility(mCategoryListView, View.GONE);
                        break;
                    case 589833:
                        setNewMessageSwitchSuccess();
                        break;
                    case 589840:
                        setNewMessageSwitchFailed();
                        break;
                    case 458839:
                        setCategorySwitchSuccess((String) msg.obj);
                        break;
                    case 458840:
                        setCategorySwitchFailed((String) msg.obj);
                        break;
                    case CLEAR_MESSAGE_COMPLETED:
                        displayToast("");
                        break;
                    // night disturb settings received
                    case 589878:
                        if (msg.obj != null && msg.obj instanceof NightDisturbEntity)
                        {
                            showNightDisturbTimeSelectView((NightDisturbEntity) msg.obj, msg.arg1);
                        }
                        else
                        {
                            showNightDisturbTimeSelectView(null, msg.arg1);
                        }
                        break;
                    // night disturb time saved
                    case 589879:
                        hideInnerLoadView();
                        CommonUtils2.setTextFromBuilder(new StringBuilder().append(mNightDisturbStartTime).append(""), mNightDisturbEndTime, mNightDisturbTimeTV);
                        YunxinPreferenceUtil.setNightDisturbStartTime(that, mNightDisturbStartTime);
                        YunxinPreferenceUtil.setNightDisturbEndTime(that, mNightDisturbEndTime);
                        break;
                    // night disturb time failed
                    case 589880:
                        hideInnerLoadView();
                        displayToast("");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting, true);
        setPageTitle("");
        YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "");
        initView();
        initData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        YunxinChatConfig.getInstance(this).setShowPopMessage(true);
    }

    private void initData()
    {
        boolean isShowMessageRemind = NoticeUtil.getNewMessageRemindSwitch(that);
        setNewMessageRemindSwitch(isShowMessageRemind);
        setPopSwitch(YunxinPreferenceUtil.getPopRemindSwitch(that), false);
        setVoiceSwitch(YunxinPreferenceUtil.getVoiceSwitch(that), false);
        setVibrateSwitch(YunxinPreferenceUtil.getVibrateSwitch(that), false);
        if (isShowMessageRemind)
        {
            requestCategorySwitchState();
        }
    }

    private void initView()
    {
        setBackBtnOnClickListener(null);
        newMessageRemindSwitch = (ImageView) findViewById(R.id.new_message_switch);
        newMessageRemindSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                boolean isOpen = false;
                if (v.getTag() != null && (boolean) v.getTag())
                {
                    isOpen = true;
                }
                if (!NetworkUtil.isNetworkAvailable(that))
                {
                    displayToast("网络不可用，请检查网络设置");
                    return;
                }
                displayInnerLoadView();
                new PushSwitchProcessor(that, mHandler).post(PushUtils.getCurrentToken(that), isOpen ? "0" : "1");
            }
        });

        mCategoryTxtView = (TextView) findViewById(R.id.categoryTxtView);
        mCategoryListView = (ListView) findViewById(R.id.categoryListView);

        mPopSwitchView = (ImageView) findViewById(R.id.pop_switch);
        mPopSwitchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                boolean isOpen = v.getTag() != null && (boolean) v.getTag();
                setPopSwitch(!isOpen, true);
            }
        });
        mVoiceSwitchView = (ImageView) findViewById(R.id.voice_switch);
        mVoiceSwitchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                boolean isOpen = v.getTag() != null && (boolean) v.getTag();
                setVoiceSwitch(!isOpen, true);
            }
        });
        mVibrateSwitchView = (ImageView) findViewById(R.id.vibrate_switch);
        mVibrateSwitchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                boolean isOpen = v.getTag() != null && (boolean) v.getTag();
                setVibrateSwitch(!isOpen, true);
            }
        });

        mClearChatMessageBtn = (Button) findViewById(R.id.clear_chat_message_btn);
        mClearChatMessageBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                View.OnClickListener clearListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        TaskManager.execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                deleteChatConversation();
                                deletePointConversation();
                                deleteGroupConversation();
                                mHandler.sendEmptyMessage(CLEAR_MESSAGE_COMPLETED);
                            }
                        });
                    }
                };

                displayChatAlertMessage("清空聊天消息后，消息内容将无法恢复，是否清空？", "", null, "", clearListener, true);
            }
        });

        mNightDisturbLL = (LinearLayout) findViewById(R.id.night_disturb_layout);
        mNightDisturbSwitchView = (ImageView) findViewById(R.id.night_disturb_switch);
        mNightDisturbSwitchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                if (!NetworkUtil.isNetworkAvailable(that))
                {
                    displayToast("");
                    return;
                }
                displayInnerLoadView();
                new ConfigPushProcessor(that, mHandler).post("", (isNightDisturbSwitchOpen ? 4 : 2));
            }
        });
        mNightDisturbTimeLayout = (RelativeLayout) findViewById(R.id.night_disturb_time_setting_layout);
        mNightDisturbTimeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                showNightDisturbTimeSelectPW();
            }
        });
        mNightDisturbTimeTV = (TextView) findViewById(R.id.night_disturb_time_setting_tv);
    }

    private void setVibrateSwitch(boolean didOpen, boolean didSave)
    {
        mVibrateSwitchView.setTag(didOpen);
        setSwitchStyle(mVibrateSwitchView, didOpen);
        if (didSave)
        {
            YunxinPreferenceUtil.saveVibrateSwitch(that, didOpen);
        }
    }

    private void setVoiceSwitch(boolean didOpen, boolean didSave)
    {
        mVoiceSwitchView.setTag(didOpen);
        setSwitchStyle(mVoiceSwitchView, didOpen);
        if (didSave)
        {
            YunxinPreferenceUtil.saveVoiceSwitch(that, didOpen);
        }

    }

    private void setPopSwitch(boolean didOpen, boolean didSave)
    {
        mPopSwitchView.setTag(didOpen);
        setSwitchStyle(mPopSwitchView, didOpen);
        if (didSave)
        {
            YunxinPreferenceUtil.setPopRemindSwitch(that, didOpen);
        }
    }

    private void setNewMessageRemindSwitch(boolean didOpen)
    {
        newMessageRemindSwitch.setTag(didOpen);
        setSwitchStyle(newMessageRemindSwitch, didOpen);
        NoticeUtil.setNewMessageRemindSwitch(that, didOpen);

        if (didOpen)
        {
            ViewUtils.setViewVisibility(mCategoryTxtView, View.VISIBLE);
            ViewUtils.setViewVisibility(mCategoryListView, View.VISIBLE);
            requestCategorySwitchState();
        }
        else
        {
            hideInnerLoadView();
            ViewUtils.setViewVisibility(mCategoryTxtView, View.GONE);
            ViewUtils.setViewVisibility(mCategoryListView, View.GONE);
        }
    }

    private void setSwitchStyle(View view, boolean didOpen)
    {
        if (view != null)
        {
            YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "");
            if (didOpen)
            {
                view.setBackgroundResource(R.drawable.yunxin_switch_open);
            }
            else
            {
                view.setBackgroundResource(R.drawable.yunxin_switch_off);
            }
        }
    }

    @Override
    public String getStatisticsTitle()
    {
        return "";
    }

    private void refreshCategoryListSwitch(final List<CategorySwitchEntity> categorySwitchList)
    {
        SuningLog.d(TAG, "" + categorySwitchList);
        if (categorySwitchList == null || categorySwitchList.isEmpty())
        {
            mCategoryTxtView.setVisibility(View.GONE);
            mCategoryListView.setVisibility(View.GONE);
            return;
        }

        mCategoryTxtView.setVisibility(View.VISIBLE);
        ViewUtils.setViewVisibility(mCategoryListView, View.VISIBLE);
        mCategorySwitchList = categorySwitchList;
        mCategorySwitchAdapter = new CategorySwitchAdapter(that, mCategorySwitchList);
        mCategoryListView.setAdapter(mCategorySwitchAdapter);
        mCategorySwitchAdapter.setOnSwitchClickListener(new CategorySwitchAdapter.OnSwitchClickListener()
        {
            @Override
            public void onClick(int position)
            {
                if (position >= 0 && position < mCategorySwitchList.size())
                {
                    switchCategory(mCategorySwitchList.get(position));
                }
            }
        });
        mCategorySwitchAdapter.notifyDataSetChanged();

        CategorySwitchEntity batchSwitch = (CategorySwitchEntity) CommonUtils2.getOffsetFromEnd(categorySwitchList, -1);
        if (batchSwitch.getCategoryCode().equals(CHAT_MESSAGE_SWITCH_CATEGORY))
        {
            YunxinPreferenceUtil.setChatMessageRemindSwitch(that, batchSwitch.isCategorySwitch());
        }
    }

    private void switchCategory(CategorySwitchEntity categorySwitch)
    {
        if (NetworkUtil.isNetworkAvailable(that))
        {
            displayInnerLoadView();
            new ConfigPushProcessor(that, mHandler).post(categorySwitch.getCategoryCode(), categorySwitch.isCategorySwitch() ? 2 : 4);
        }
        else
        {
            displayToast("网络不可用,请检查网络设置");
        }
    }

    private void setCategorySwitchFailed(String categoryCode)
    {
        hideInnerLoadView();
        displayToast("");
    }

    private void setCategorySwitchSuccess(String categoryCode)
    {
        hideInnerLoadView();
        if (categoryCode == null)
        {
            return;
        }
        if (CHAT_MESSAGE_SWITCH_CATEGORY.equals(categoryCode) && mNightDisturbSwitchView != null)
        {
            isNightDisturbSwitchOpen = !isNightDisturbSwitchOpen;
            setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
            if (isNightDisturbSwitchOpen)
            {
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.VISIBLE);
            }
            else
            {
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.GONE);
            }
            YunxinPreferenceUtil.setNightDisturbSwitch(that, isNightDisturbSwitchOpen);
            return;
        }

        for (CategorySwitchEntity categorySwitch : mCategorySwitchList)
        {
            if (categoryCode.equals(categorySwitch.getCategoryCode()))
            {
                boolean isCategoryOpen = categorySwitch.isCategorySwitch();
                categorySwitch.setCategorySwitch(isCategoryOpen ? false : true);
                if (CHAT_MESSAGE_SWITCH_CATEGORY.equals(categoryCode))
                {
                    YunxinPreferenceUtil.setChatMessageRemindSwitch(that, !isCategoryOpen);
                }
                break;
            }
        }

        if (mCategorySwitchAdapter != null)
        {
            mCategorySwitchAdapter.notifyDataSetChanged();
        }
    }

    private void setNewMessageSwitchSuccess()
    {
        boolean isNewMessageRemindSwitchOpen = (boolean) newMessageRemindSwitch.getTag();
        setNewMessageRemindSwitch(isNewMessageRemindSwitchOpen ? false : true);
    }

    private void setNewMessageSwitchFailed()
    {
        hideInnerLoadView();
        displayToast("");
    }

    private void requestCategorySwitchState()
    {
        if (!NetworkUtil.isNetworkAvailable(that))
        {
            return;
        }
        displayInnerLoadView();
        YXUserService yxUserService = YXUserService.getInstance();
        String token = ConnectionManager.getInstance().getSessionId();
        new GetCategoryDirProcessor(that, mHandler).post(yxUserService.getUserId(), token);
    }

    private void deleteChatConversation()
    {
        List<ConversationEntity> list = DataBaseManager.queryConversationList(that);
        if (list == null)
        {
            return;
        }
        for (ConversationEntity entity : list)
        {
            if (null == entity)
                continue;
            String channelId = entity.getChannelId();
            if (!TextUtils.isEmpty(channelId) && "1".equals(entity.getChartType()))
            {
                DataBaseManager.deleteConversation(that, channelId);
                DataBaseManager.deleteChatLabel(that, channelId);
                String uid = YXUserService.getInstance().getUserId();
                String queueMsgCountKey = YunxinPreferenceUtil.getMsgKey(uid, channelId, "queue");
                String noSaveCountKey = YunxinPreferenceUtil.getMsgKey(uid, channelId, "nosave");
                String chatLineupKey = YunxinPreferenceUtil.getQueueMsgKey(uid, channelId, "chat_lineup");

                YunxinPreferenceUtil.clearQueueMsg(that, queueMsgCountKey, chatLineupKey);
                YunxinPreferenceUtil.clearMsg(that, noSaveCountKey);
                YunxinPreferenceUtil.clearLastupdate(that, channelId);
                NoticeUtil.cancelNotice(that, channelId);
            }
        }
    }

    private void deletePointConversation()
    {
        List<ConversationEntity> list = DataBaseManager.queryPointConversationList(that);
        if (list == null)
        {
            return;
        }
        for (ConversationEntity entity : list)
        {
            if (null == entity)
                continue;
            String contactId = entity.getContactId();
            if (!TextUtils.isEmpty(contactId) && "3".equals(entity.getChartType()))
            {
                DataBaseManager.deletePointConversation(that, contactId);
                DataBaseManager.deleteContact(that, contactId);
                DataBaseManager.deletePointMessage(that, contactId);
                YunxinPreferenceUtil.clearLastupdate(that, entity.getChannelId());
                NoticeUtil.cancelNotice(that, entity.getChannelId());
            }
        }
    }

    private void deleteGroupConversation()
    {
        if (YxSwitchManager.getInstance().getGroupChatSwitch(that))
        {
            List<ConversationEntity> list = GroupForYunxinHelper.getGroupDataBaseManager().queryGroupConversationList(that);
            if (list == null)
            {
                return;
            }
            for (ConversationEntity entity : list)
            {
                if (null == entity)
                    continue;
                String contactId = entity.getContactId();
                if (!TextUtils.isEmpty(contactId) && "2".equals(entity.getChartType()))
                {
                    GroupForYunxinHelper.getGroupChatMsgHelper().deleteGroupConversation(that, contactId);
                }
            }
        }
    }

    private void showNightDisturbTimeSelectView(NightDisturbEntity nightDisturbEntity, int result)
    {
        if (result == 1 && nightDisturbEntity == null)
        {
            YunxinPreferenceUtil.setNightDisturbMainSwitch(that, false);
        }
        else
        {
            YunxinPreferenceUtil.setNightDisturbMainSwitch(that, true);
        }

        if (nightDisturbEntity == null)
        {
            if (YunxinPreferenceUtil.getNightDisturbMainSwitch(that))
            {
                nightDisturbEntity = new NightDisturbEntity();
                nightDisturbEntity.setStatus(YunxinPreferenceUtil.getNightDisturbSwitch(that) ? "4" : "2");
                nightDisturbEntity.setStartTime(YunxinPreferenceUtil.getNightDisturbStartTime(that));
                nightDisturbEntity.setEndTime(YunxinPreferenceUtil.getNightDisturbEndTime(that));
            }
        }
        else
        {
            if (!TextUtils.isEmpty(nightDisturbEntity.getStatus()))
            {
                YunxinPreferenceUtil.setNightDisturbSwitch(that, "4".equals(nightDisturbEntity.getStatus()));
            }
            else
            {
                nightDisturbEntity.setStatus(YunxinPreferenceUtil.getNightDisturbSwitch(that) ? "4" : "2");
            }
            if (!TextUtils.isEmpty(nightDisturbEntity.getStartTime()))
            {
                YunxinPreferenceUtil.setNightDisturbStartTime(that, nightDisturbEntity.getStartTime());
            }
            else
            {
                nightDisturbEntity.setStartTime(YunxinPreferenceUtil.getNightDisturbStartTime(that));
            }
            if (!TextUtils.isEmpty(nightDisturbEntity.getEndTime()))
            {
                YunxinPreferenceUtil.setNightDisturbEndTime(that, nightDisturbEntity.getEndTime());
            }
            else
            {
                nightDisturbEntity.setEndTime(YunxinPreferenceUtil.getNightDisturbEndTime(that));
            }
        }

        if (nightDisturbEntity != null && !TextUtils.isEmpty(nightDisturbEntity.getStatus()))
        {
            ViewUtils.setViewVisibility(mNightDisturbLL, View.VISIBLE);
            if (!TextUtils.isEmpty(nightDisturbEntity.getStartTime()) && !TextUtils.isEmpty(nightDisturbEntity.getEndTime()))
            {
                mNightDisturbStartTime = nightDisturbEntity.getStartTime();
                mNightDisturbEndTime = nightDisturbEntity.getEndTime();
                String startTime = nightDisturbEntity.getStartTime();
                String endTime = nightDisturbEntity.getEndTime();
                String timeStr = startTime + "" + endTime;
                ViewUtils.setViewText(mNightDisturbTimeTV, timeStr);
            }
            if ("4".equals(nightDisturbEntity.getStatus()))
            {
                isNightDisturbSwitchOpen = false;
                setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.GONE);
            }
            else if ("2".equals(nightDisturbEntity.getStatus()))
            {
                isNightDisturbSwitchOpen = true;
                setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.VISIBLE);
                YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "");
            }
        }
        else
        {
            ViewUtils.setViewVisibility(mNightDisturbLL, View.GONE);
        }
    }

    private void showNightDisturbTimeSelectPW()
    {
        if (that == null || isFinishing())
        {
            return;
        }
        if (mNightDisturbTimeSelectPW == null)
        {
            mContentView = LayoutInflater.from(that).inflate(R.layout.pw_setting_night_disturb_time_select, null);
            mLeftTimeTV = (TextView) mContentView.findViewById(R.id.leftTime);
            mLeftTimeTV.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!isLeft)
                    {
                        isLeft = true;
                        showPickerTime(mNightDisturbStartTime);
                        showSelectedTimeView();
                    }
                }
            });
            mRightTimeTV = (TextView) mContentView.findViewById(R.id.rightTime);
            mRightTimeTV.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (isLeft)
                    {
                        isLeft = false;
                        showPickerTime(mNightDisturbEndTime);
                        showSelectedTimeView();
                    }
                }
            });
            mHours.clear();
            mMinutes.clear();
            for (int i = 0; i < 60; i++)
            {
                if (i < 10)
                {
                    mHours.add("0" + i);
                    mMinutes.add("0" + i);
                }
                else
                {
                    mMinutes.add("" + i);
                    if (i < 24)
                    {
                        mHours.add("" + i);
                    }
                }
            }
            mHourPicker = (YXLoopView) mContentView.findViewById(R.id.loopViewLeft);
            mHourPicker.setListener(new YXLoopView.YXOnItemSelectedListener()
            {
                @Override
                public void onItemSelected(final int index)
                {
                    if (index >= 0 && index < mHours.size())
                    {
                        mHourPickerStr = mHours.get(index);
                    }
                    else
                    {
                        mHourPickerStr = "00";
                    }
                    showSelectedTime();
                }

            });
            mHourPicker.setItems(mHours);

            mMinutePicker = (YXLoopView) mContentView.findViewById(R.id.loopViewRight);
            mMinutePicker.setListener(new YXLoopView.YXOnItemSelectedListener()
            {
                @Override
                public void onItemSelected(final int index)
                {
                    if (index >= 0 && index < mMinutes.size())
                    {
                        mMinutePickerStr = mMinutes.get(index);
                    }
                    else
                    {
                        mMinutePickerStr = "00";
                    }
                    showSelectedTime();
                }
            });
            mMinutePicker.setItems(mMinutes);
            mShowAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
            mContentView.startAnimation(mShowAnim);
            mCloseAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
            View.OnClickListener sureListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mNightDisturbTimeTV != null && !TextUtils.isEmpty(mNightDisturbStartTime) && !TextUtils.isEmpty(mNightDisturbEndTime))
                    {
                        if (mNightDisturbStartTime.equals(mNightDisturbEndTime))
                        {
                            displayToast("时间不可一致");
                            return;
                        }
                        if (NetworkUtil.isNetworkAvailable(that))
                        {
                            displayInnerLoadView();
                            String uid = YXUserService.getInstance().getUserId();
                            new SetNightDisturbTimeProcessor(that, mHandler).post(uid, mNightDisturbStartTime, mNightDisturbEndTime);
                        }
                        else
                        {
                            displayToast("网络不可用,请检查网络设置");
                        }
                    }
                    hideNightDisturbTimeSelectPW();
                }
            };
            View.OnClickListener closeListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    hideNightDisturbTimeSelectPW();
                }
            };

            mContentView.findViewById(R.id.out_area).setOnClickListener(closeListener);
            mContentView.findViewById(R.id.cancelTV).setOnClickListener(closeListener);
            mContentView.findViewById(R.id.okTV).setOnClickListener(sureListener);
            mNightDisturbTimeSelectPW = new AlertDialog.Builder(that).create();
            mNightDisturbTimeSelectPW.show();
            mNightDisturbTimeSelectPW.setContentView(mContentView);
            if (mNightDisturbTimeSelectPW.getWindow() != null && mNightDisturbTimeSelectPW.getWindow().getDecorView() != null)
            {
                mNightDisturbTimeSelectPW.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
            mNightDisturbTimeSelectPW.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
            mNightDisturbTimeSelectPW.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mNightDisturbTimeSelectPW.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else
        {
            mContentView.startAnimation(mShowAnim);
            mNightDisturbTimeSelectPW.show();
        }

        if (mNightDisturbTimeTV != null)
        {
            String startAndEndTime = mNightDisturbTimeTV.getText().toString();
            if (!TextUtils.isEmpty(startAndEndTime))
            {
                String[] times = startAndEndTime.split("");
                if (times.length > 1)
                {
                    mNightDisturbStartTime = times[0];
                    mNightDisturbEndTime = times[1];
                    ViewUtils.setViewText(mLeftTimeTV, CommonUtils2.newBuilderString("").append(times[0]).toString());
                    ViewUtils.setViewText(mRightTimeTV, CommonUtils2.newBuilderString("").append(times[1]).toString());
                    showPickerTime(isLeft ? times[0] : times[1]);
                }
            }
        }
    }

    private void hideNightDisturbTimeSelectPW()
    {
        if (mNightDisturbTimeSelectPW != null && mCloseAnim != null && mContentView != null)
        {
            mContentView.startAnimation(mCloseAnim);
            mCloseAnim.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    mContentView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mNightDisturbTimeSelectPW.cancel();
                            mContentView.clearAnimation();
                        }
                    });
                }
            });
        }
    }

    private void showPickerTime(String pickerTime)
    {
        if (!TextUtils.isEmpty(pickerTime) && pickerTime.contains(":"))
        {
            String[] time = pickerTime.split(":");
            mHourPickerStr = time[0];
            mMinutePickerStr = time[1];
            mHourPicker.setCurrentPosition(mHours.indexOf(mHourPickerStr));
            mMinutePicker.setCurrentPosition(mMinutes.indexOf(mMinutePickerStr));
        }
    }

    private void showSelectedTime()
    {
        if (isLeft)
        {
            mNightDisturbStartTime = mHourPickerStr + ":" + mMinutePickerStr;
            ViewUtils.setViewText(mLeftTimeTV, CommonUtils2.newBuilderString("").append(mNightDisturbStartTime).toString());
        }
        else
        {
            mNightDisturbEndTime = mHourPickerStr + ":" + mMinutePickerStr;
            ViewUtils.setViewText(mRightTimeTV, CommonUtils2.newBuilderString("").append(mNightDisturbEndTime).toString());
        }
    }

    private void showSelectedTimeView()
    {
        if (mLeftTimeTV == null || mRightTimeTV == null)
        {
            return;
        }
        if (isLeft)
        {
            mLeftTimeTV.setTextColor(getResources().getColor(R.color.yx_white));
            mLeftTimeTV.setBackgroundResource(R.drawable.bg_left_btn_selected);
            mRightTimeTV.setTextColor(getResources().getColor(R.color.yx_color_FF5500));
            mRightTimeTV.setBackgroundResource(R.drawable.bg_right_btn_normal);
        }
        else
        {
            mLeftTimeTV.setTextColor(getResources().getColor(R.color.yx_color_FF5500));
            mLeftTimeTV.setBackgroundResource(R.drawable.bg_left_btn_normal);
            mRightTimeTV.setTextColor(getResources().getColor(R.color.yx_white));
            mRightTimeTV.setBackgroundResource(R.drawable.bg_right_btn_selected);
        }
    }

}
