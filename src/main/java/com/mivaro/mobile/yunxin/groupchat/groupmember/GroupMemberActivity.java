package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo.YXGroupMemberInfoActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXForbiddenTalkUserProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQueryAllGroupMemberProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQuitGroupByAdminProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.view.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists one group's members for viewing, or, when opened from the group chat fragment, for picking
 * a member to @. The list always holds admins first (role "2", then sorted role "1"), then sorted
 * role "0" members.
 */
public class GroupMemberActivity extends SuningBaseActivity {
    private static final String TAG = "GroupMemberActivity";
    public static final String GROUP_ENTITY = "GROUP_ENTITY";
    public static final String FROM = "from";
    public static final String FROM_GROUP_CHAT_FRAGMENT = "GROUP_CHAT_FRAGMENT";

    private TextView                 mTitleView;             //标题
    private LetterView               mLetterView;            // 按字母表排序快捷键
    private ListView                 mGroupMemberLV;         // 群成员列表
    private GroupMemberAdapter       mGroupMemberAdapter;    // 群管理员和群成员对外数据集

    private String isGroupForbidden;  //群组是否禁言(1为禁言，0为非禁言)
    private String fromView;          //上一个页面
    private String memberRole;       //群成员角色

    private int groupManagerNum = 0;  //群管理员数目
    private String groupId = "";      //群id
    private List<GroupMemberEntity> mGroupMemberList = new ArrayList<GroupMemberEntity>();  //所有群成员
    private List<View> headViews = new ArrayList<View>();

    private SuningBaseActivity mActivity;     //当前Activity
    private boolean isAt = false;          //是否@

    //群成员对外菜单栏
    private String isForbidden = null;
    private PopupWindow  mGroupMemberPopup;
    private int longClickPositon;          //群成员长按下的位置

    /**
     * Created while the activity is constructed, so it runs on the main thread. The background
     * save in getGroupMemberAndManagerFromUrl posts here so the list is rebuilt where views may be
     * touched.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Order matters: the admin query clears mGroupMemberList and sets groupManagerNum, and
            // the member query then appends to it. Reversed, the clear would wipe the members just
            // loaded.
            getGroupManagerFromDatabase();   //从数据库获取群管理员信息
            getGroupMemberFromDatabase();    //从数据库获取群成员信息
            hideInnerLoadView();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_layout, true);

        getIntentData();  //获取Intent传过来的数据
        initView();  //初始化View
        initData();  //初始化数据
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must run before initData, since groupId, isAt and memberRole feed every query below.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        fromView = intent.getStringExtra(FROM);
        groupId = intent.getStringExtra("groupId");
        if (FROM_GROUP_CHAT_FRAGMENT.equals(fromView)) {
            isAt = true;
        }
        // Read once at creation and handed to the adapter; later role changes are not picked up
        // while this page is open.
        memberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, groupId);
    }

    public void initView() {
        //初始化对象
        mActivity = this;

        //标题栏
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.group_member_title);
        //返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLetterView = (LetterView) findViewById(R.id.letterView);  //字母view
        mGroupMemberLV = (ListView) findViewById(R.id.lv_group_member);//ListView
    }

    /**
     * Cached rows are shown first so the page is not empty while the server request is in flight.
     */
    private void initData() {
        getGroupManagerFromDatabase();   //从数据库获取群管理员信息
        getGroupMemberFromDatabase();    //从数据库获取群成员信息
        getGroupMemberAndManagerFromUrl();  //从服务端获取群成员和管理员信息
    }

    //从数据库获取群管理员信息
    public void getGroupManagerFromDatabase() {
        // Rebuilds the list from scratch; every caller must follow this with
        // getGroupMemberFromDatabase to get the plain members back.
        mGroupMemberList.clear();
        //普通页面查询的群管理员包含被禁言过的
        List<GroupMemberEntity> groupMemberEntityListRole2 = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "2", false, isAt);
        // Role "2" rows are left out in @ mode, so the @ list starts with the role "1" admins.
        if (null != groupMemberEntityListRole2 && groupMemberEntityListRole2.size() > 0 && !isAt) {

            mGroupMemberList.addAll(groupMemberEntityListRole2);
        }
        List<GroupMemberEntity> groupMemberEntityListRole1 = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "1", false, isAt);
        if (null != groupMemberEntityListRole1 && groupMemberEntityListRole1.size() > 0) {
            //排序
            PinYinComparator pinyinComparator = new PinYinComparator();
            Collections.sort(groupMemberEntityListRole1, pinyinComparator);
            mGroupMemberList.addAll(groupMemberEntityListRole1);
        }
        // Counts every entry added above. In @ mode that is only the role "1" entries, which
        // changes the split used in onItemClick.
        groupManagerNum = mGroupMemberList.size();

    }

    //从服务端获取群成员列表并同步到数据库
    public void getGroupMemberAndManagerFromUrl() {
        //获取群成员列表
        String groupVersion = YXGroupChatDataBaseManager.queryGroupVersion(that, groupId);
        // With no stored version the server is asked from "0", and the whole list is requested.
        if (TextUtils.isEmpty(groupVersion)) {
            groupVersion = "0";
        }
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            YXQueryAllGroupMemberProcessor queryAllGroupMemberProcessor = new YXQueryAllGroupMemberProcessor(that);
            queryAllGroupMemberProcessor.setListener(new YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener() {
                @Override
                public void failed(String errMsg) {
                    if (errMsg != null) {
                        if (mActivity != null) {
                            mActivity.displayToast(errMsg);
                        }
                    }
                    hideInnerLoadView();
                }

                @Override
                public void succeed(final GroupManagerInfoEntity groupMemberAndRoleInfo) {
                    if (groupMemberAndRoleInfo != null) {
                        // This shadows the local sent with the request. The response's version is
                        // what gets saved, so the next fetch starts from the server's version.
                        final String groupVersion = groupMemberAndRoleInfo.getGroupVersion();
                        final String memberNum = groupMemberAndRoleInfo.getGroupMemberNum();
                        YXGroupChatDataBaseManager.updateGroupMemberNum(that, groupId, memberNum); //更新群组表中群成员数目
                        final List<GroupMemberEntity> memberEntityList = groupMemberAndRoleInfo.getGroupMemberEntities();
                        if (memberEntityList != null && memberEntityList.size() > 0) {
                            // The pinyin work and the database write run off the main thread for
                            // the whole member list.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取到群信息后存数据库
                                    for (int i = 0, count = memberEntityList.size(); i < count; i++) {
                                        String name = memberEntityList.get(i).getName();
                                        if (!TextUtils.isEmpty(name)) {
                                            // Members with an empty name get no hump pinyin, which
                                            // leaves them without a key for the PinYinComparator
                                            // sort.
                                            memberEntityList.get(i).setHumpPinYin(PinyinUtils.getHumpPinyin(name));
                                        }

                                    }

                                    boolean successFinish = YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, memberEntityList);
                                    // The version moves forward only when the write succeeded. If
                                    // the write fails, the next visit asks from the old version
                                    // again instead of skipping the lost rows.
                                    if (successFinish) {
                                        YXGroupChatDataBaseManager.updateGroupVersion(that, groupId, groupVersion);
                                    }
                                    // Sent even when the write failed, so the list is still
                                    // reloaded from whatever the database holds and the loading
                                    // view is hidden.
                                    handler.sendEmptyMessage(0);
                                }
                            }).start();
                        } else {
                            // Nothing to store, so the cached list stays as it is and only the
                            // loading view is hidden.
                            hideInnerLoadView();
                        }
                    }
                }
            });
            queryAllGroupMemberProcessor.post(groupId, groupVersion);
        } else {
            hideInnerLoadView();
            if (mActivity != null) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        StringBuilder builder = new StringBuilder();
        builder.append("云信消息中心/群聊会话页/群聊管理页/群成员查看页").append(GroupMessageUtils.handleGroupId(groupId));
        return builder.toString();
    }

    //从数据库获取群成员信息并刷新列表
    public void getGroupMemberFromDatabase() {

        // Appends after the admins; the index where members start is groupManagerNum.
        List<GroupMemberEntity> groupMemberEntityListRole0 = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "0", false, isAt);
        if (null != groupMemberEntityListRole0 && groupMemberEntityListRole0.size() > 0) {
            //排序
            PinYinComparator pinyinComparator = new PinYinComparator();
            Collections.sort(groupMemberEntityListRole0, pinyinComparator);
            mGroupMemberList.addAll(groupMemberEntityListRole0);

            // Only refreshed when at least one role "0" member exists, otherwise the previous
            // value, possibly null, is kept.
            isGroupForbidden = YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that, groupId); //1,禁言，0非禁言
        }

        // The adapter is built once; later refreshes only swap its data so the list keeps its
        // scroll position.
        if (mGroupMemberAdapter == null) {
            mGroupMemberAdapter = new GroupMemberAdapter(that, mGroupMemberList, isGroupForbidden, false ,memberRole);
            mGroupMemberLV.setAdapter(mGroupMemberAdapter);
        } else {
            mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
        }
        mGroupMemberAdapter.notifyDataSetChanged();

        // Each refresh sets both listeners again, replacing the previous ones instead of stacking
        // them.
        mGroupMemberLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mGroupMemberAdapter != null && mGroupMemberAdapter.getCount() > firstVisibleItem) {
                    GroupMemberEntity groupMemberEntity = mGroupMemberAdapter.getItem(firstVisibleItem);
                    // Admin rows have no letter section, so the index bar only follows the list
                    // once a role "0" row is at the top.
                    if (groupMemberEntity != null && !"0".equals(groupMemberEntity.getGroupMemberRole())) {
                        return;
                    }
                    if (mGroupMemberAdapter != null) {
                        int section = mGroupMemberAdapter.getSectionForPosition(firstVisibleItem);
                        mLetterView.setSelected(section);
                        return;
                    }
                }
            }
        });

        mLetterView.setOnLetterChangeListener(new LetterView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position) {
                // Position 0 maps to a blank and 27 to '#'. LetterView must report 0 to 27, or
                // charAt throws.
                char letter = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(position);
                //该字母首次出现的位置
                if (null != mGroupMemberAdapter) {
                    int index = mGroupMemberAdapter.getPositionForSection(letter + "");
                    mGroupMemberLV.setSelection(index);
                }
            }
        });

        if (isAt) {
            mTitleView.setText("选择提醒的人");
        } else {
            mTitleView.setText(R.string.group_member_title);
        }

        mGroupMemberLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In @ mode, every position is read from mGroupMemberList, which holds the admins
                // first and then the members, in the order the adapter shows them.
                if (isAt) {
                    Intent intent = new Intent(mActivity, GroupChatActivity.class);
                    if (position >= groupManagerNum || !"2".equals(mGroupMemberList.get(position).groupMemberRole)) {
                        intent.putExtra(GROUP_ENTITY, (Parcelable) mGroupMemberList.get(position));
                    }
                    // RESULT_OK is returned even when no GROUP_ENTITY was attached (a role "2"
                    // admin entry), so the receiver must handle a missing extra.
                    setPluginResult(RESULT_OK, intent);
                    finish();
                } else {
                    GroupMemberEntity groupMemberEntity = mGroupMemberAdapter.getItem(position);
                    if (groupMemberEntity != null) {
                        gotoMemberInfo(groupMemberEntity);
                    }
                }
            }
        });
    }

    /**
     * 跳转到群成员信息页
     *
     * @param groupMemberEntity
     */
    private void gotoMemberInfo(GroupMemberEntity groupMemberEntity) {

        // Analytics click event, sent before the member page opens.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130101");

        Intent intent = new Intent(mActivity, YXGroupMemberInfoActivity.class);
        intent.putExtra("memberUserId", groupMemberEntity.getFriendId());
        intent.putExtra("headUrl", groupMemberEntity.getGroupMemberPortraitUrl());
        intent.putExtra("groupNick", groupMemberEntity.getName());
        intent.putExtra("nick", groupMemberEntity.getUserName());
        intent.putExtra("role", groupMemberEntity.getGroupMemberRole());
        intent.putExtra("groupId", groupMemberEntity.getGroupId());
        intent.putExtra("appCode",groupMemberEntity.getAppCode());
        startPluginActivity(intent);
    }

    //------------------------------群成员对外菜单栏 S--------------------------------
    /**
     * 长点击用户弹出框
     *
     * @param view
     */
    protected void showPopup(View view, int longClickPositon) {
        //获取当前长点击view的位置
        this.longClickPositon = longClickPositon;

        // The stored position is what the ban and remove actions act on later, including inside
        // their network callbacks.
        View menuView = LayoutInflater.from(this).inflate(
                R.layout.item_group_member_popup, null);

        TextView groupMemberBanned = (TextView) menuView.findViewById(R.id.group_member_banned);
        TextView groupMemberRemove = (TextView) menuView.findViewById(R.id.group_member_remove);

        int px48 = DimenUtils.dip2px(this, 48);
        mGroupMemberPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        groupMemberBanned.setOnTouchListener(menuClickListener);
        groupMemberRemove.setOnTouchListener(menuClickListener);

        // Labels are only set for a valid position; otherwise the popup shows the layout's default
        // texts.
        if (mGroupMemberList != null && mGroupMemberList.size() > 0 && this.longClickPositon < mGroupMemberList.size()) {
            isGroupForbidden =YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that,groupId);
            SuningLog.d(TAG, "_fun#showPopup:isGroupForbidden = " + isGroupForbidden);

            // While the whole group is banned, the per-member toggle is replaced by a status
            // label, and tapping it does nothing (see menuClickListener).
            if ("1".equals(isGroupForbidden)) {
                groupMemberBanned.setText("全体禁言中");
            } else {
                groupMemberBanned.setText("1".equals(mGroupMemberList.get(this.longClickPositon).getIsMemberForbidden()) ? "解除禁言" : "禁言");
            }
            groupMemberRemove.setText("移出群");
        }

        // Not focusable, so the list behind keeps its input. The background drawable lets outside
        // touches close the popup.
        mGroupMemberPopup.setFocusable(false);
        mGroupMemberPopup.setOutsideTouchable(true); //点击外围消失
        mGroupMemberPopup.setBackgroundDrawable(new BitmapDrawable());

        //缺陷：只适用于调用者的view的宽度大于PopuView的宽度，正常情况下都是如此。
        int offsetX = view.getWidth() / 2 - getFontWidth(groupMemberBanned.getText().toString() + groupMemberRemove.getText().toString(),groupMemberBanned) / 2;
        // offsetX centres the popup on the row using its estimated width. With a 1080 px row, 200
        // px of label text and 15 dp = 45 px, the width is 200 + 180 = 380, so offsetX = 540 - 190
        // = 350. offsetY lifts it 63 dp + 48 dp = 111 dp from the row's bottom edge.
        int offsetY = DimenUtils.dip2px(this, 63) + px48;
        mGroupMemberPopup.showAsDropDown(view, offsetX, -offsetY);

    }
    //用于文字宽度的计算
    public int getFontWidth(String text,TextView textView)
    {
        Rect bounds = new Rect();
        Paint paint;
        paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Text bounds plus 60 dp (four 15 dp paddings) approximate the popup width. This is not a
        // measured width.
        return bounds.width() + DimenUtils.dip2px(this,15) * 4;
    }

    private View.OnTouchListener menuClickListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                // Acts on finger-up only. Returning true consumes every touch, so no other click
                // handling reaches these labels.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int id = v.getId();
                    if (id == R.id.group_member_banned) {  //群成员禁言
                        // Only an exact "0" allows the toggle; a null state, when the forbidden
                        // flag was never read, also blocks it.
                        if ("0".equals(isGroupForbidden)) { //群禁言时不能禁言
                            goGroupMemberForbiddenTalk();//群成员禁言结果接口
                        }
                        mGroupMemberPopup.dismiss();
                    } else if (id == R.id.group_member_remove) {         //移除群
                        showRemoveGroupMemberDialog();
                        mGroupMemberPopup.dismiss();
                    }

            }
            // Consumes down and move events too, so the up event keeps arriving.
            return true;
        }
    };

    /**
     * 群成员禁言结果接口
     */
    public void goGroupMemberForbiddenTalk() {
        // Toggles the long-pressed member: current "1" sends "0", and any other value sends "1".
        if (NetworkUtil.isNetworkAvailable(that)) {
            if (mGroupMemberList != null && mGroupMemberList.size() > 0 && this.longClickPositon < mGroupMemberList.size()) {
                // Kept in a field because the callback below reads it when the response arrives.
                isForbidden = "1".equals(mGroupMemberList.get(this.longClickPositon).getIsMemberForbidden()) ? "0" : "1";

                if ("1".equals(isForbidden)) {
                    YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130102");
                } else {
                    YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130103");
                }

                YXForbiddenTalkUserProcessor yxForbiddenTalkUserProcessor = new YXForbiddenTalkUserProcessor(that);
                yxForbiddenTalkUserProcessor.setListener(new YXForbiddenTalkUserProcessor.OnYXForbiddenTalkUserListener() {
                    @Override
                    public void failed(String errMsg) {
                        if (errMsg != null) {
                            if (mActivity != null) {
                                mActivity.displayToast(errMsg);
                            }
                        }
                    }

                    @Override
                    public void succeed(boolean result) {
                        // The callback indexes with longClickPositon as it is at response time,
                        // not as it was when the request was sent.
                        if (result) {
                            //更新群成员禁言状态-0为非禁言，1为禁言
                            YXGroupChatDataBaseManager.updateGroupMemberBannedState(that, isForbidden, groupId, mGroupMemberList.get(longClickPositon).getFriendId(),mGroupMemberList.get(longClickPositon).getAppCode());
                            mGroupMemberList.get(longClickPositon).setIsMemberForbidden(isForbidden);
                                mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
                            mGroupMemberAdapter.notifyDataSetChanged();
                            if ("1".equals(isForbidden)) {
                                mActivity.displayToast(new StringBuilder().append("已对").append(mGroupMemberList.get(longClickPositon).getName()).append("进行群禁言").toString());
                            } else {
                                mActivity.displayToast(new StringBuilder().append("已解除").append(mGroupMemberList.get(longClickPositon).getName()).append("群禁言").toString());
                            }
                        } else {
                            mActivity.displayToast("操作失败，请稍后再试");
                        }
                    }
                });
                // The session id from ConnectionManager is sent with each admin request.
                yxForbiddenTalkUserProcessor.post(ConnectionManager.getInstance().getSessionId(), groupId, mGroupMemberList.get(this.longClickPositon).getFriendId(), isForbidden,mGroupMemberList.get(this.longClickPositon).getAppCode());
            }
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 显示移除群Dialog
     */
    private void showRemoveGroupMemberDialog() {
        View.OnClickListener deleteLister = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goQuitGroupByAdmin();
            }
        };

        // Cancelling only closes the dialog.
        View.OnClickListener cancelLister = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        //确认将“用户D”移出群吗?
        if (mGroupMemberList != null && mGroupMemberList.size() > 0 && longClickPositon<mGroupMemberList.size()) {
            // Guarded like the other menu actions, so an out-of-range position shows no dialog at
            // all.
            displayChatAlertMessage(new StringBuilder().append("确认将“").append(mGroupMemberList.get(longClickPositon).getName()).append("”移出群吗?").toString(),
                    "取消", cancelLister, "确认", deleteLister, false);
        }
    }

    /**
     * 管理员移出群成员接口--
     * 成功后更新数据库状态并通知群管理变更
     */
    public void goQuitGroupByAdmin() {

        // Logged before the network check, so the click is counted even when offline.
        YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130104");

        if (NetworkUtil.isNetworkAvailable(that)) {
            if (mGroupMemberList != null && mGroupMemberList.size() > 0 && longClickPositon<mGroupMemberList.size()) {
                // The member key is friend id and app code joined by '@', e.g. "1001" and "SNYG"
                // give "1001@SNYG".
                String memberId = mGroupMemberList.get(longClickPositon).getFriendId()+"@"+mGroupMemberList.get(longClickPositon).getAppCode();
                YXQuitGroupByAdminProcessor yxQuitGroupByAdminProcessor = new YXQuitGroupByAdminProcessor(that);
                yxQuitGroupByAdminProcessor.setListener(new YXQuitGroupByAdminProcessor.OnYXQuitGroupByAdminListener() {
                    @Override
                    public void failed(String errMsg) {
                        if (errMsg != null) {
                            if (mActivity != null) {
                                mActivity.displayToast(errMsg);
                            }
                        }
                    }

                    @Override
                    public void succeed(boolean result) {
                        if (result) {
                            //更新群成员isingroup状态
                            YXGroupChatDataBaseManager.updateGroupMemberIsInGroupState(that, "2", groupId, mGroupMemberList.get(longClickPositon).getFriendId(),mGroupMemberList.get(longClickPositon).getAppCode());
                            // The database row is kept with isingroup "2" and only the in-memory
                            // entry is removed, so the list stays aligned with the adapter.
                            mGroupMemberList.remove(longClickPositon);
                            mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
                            mGroupMemberAdapter.notifyDataSetChanged();
                            // Tells other group screens that the member or admin set changed.
                            YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMessageEvent(GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE, null));
                        }else{
                            mActivity.displayToast("操作失败，请稍后再试");
                        }
                    }
                });
                yxQuitGroupByAdminProcessor.post(ConnectionManager.getInstance().getSessionId(), groupId, memberId);
            }
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
            }
        }
    }
    //------------------------------群成员对外菜单栏 E---------------------------------
}
