package com.mivaro.mobile.yunxin.depend;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.File;

public class YunXinUtils {

    public static String pageSource;            //来源
    public static String terminalType;          //终端类型
    public static String enterCode;             //统计埋点入口
    public static String memberSwitch;          //会员开关

    private static final String DB_NAME = "YUNXIN_PLUGIN";
    private static final String TAG = "YunXinUtils";

    /**
     * 拉起指定会话
     *
     * @param channelId
     */
    public static void launchChatActivityByChannelId(Context context, String channelId) {

        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("gId", channelId);
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.ChatActivity");
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_BUSINESS_CODE, YunXinConstant.YXLoginParams.SNJR_BUSINESS_CODE);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_TERMINAL_TYPE, TextUtils.isEmpty(terminalType) ? YunXinConstant.YXLoginParams.TERMINAL_TYPE_APP : terminalType);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_PAGE_SOURSE, TextUtils.isEmpty(pageSource) ? "" : pageSource);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_ENTER_CODE, !TextUtils.isEmpty(enterCode) ? enterCode : "");
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_MEMBER_SWITCH, !TextUtils.isEmpty(memberSwitch) ? memberSwitch : YunXinConstant.YXLoginParams.MEMBER_SWITCH_OFF);
        launchPlugin(context, intent, YunXinConfig.getInstance().getConfigPluginName());
    }

    /**
     * 拉起会话窗口
     */
    public static void launchChatActivityByProduct(Context context) {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_BUSINESS_CODE, YunXinConstant.YXLoginParams.SNJR_BUSINESS_CODE);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_TERMINAL_TYPE, TextUtils.isEmpty(terminalType) ? YunXinConstant.YXLoginParams.TERMINAL_TYPE_APP : terminalType);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_PAGE_SOURSE, TextUtils.isEmpty(pageSource) ? "" : pageSource);
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_ENTER_CODE, !TextUtils.isEmpty(enterCode) ? enterCode : "");
        intent.putExtra(YunXinConstant.YXLoginParams.KEY_MEMBER_SWITCH, !TextUtils.isEmpty(memberSwitch) ? memberSwitch : YunXinConstant.YXLoginParams.MEMBER_SWITCH_OFF);
        launchPlugin(context, intent, YunXinConfig.getInstance().getConfigPluginName());
    }

    /**
     * 拉起通知列表
     */
    public static void launchNewsListActivity(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.NewsListActivity");
        launchPlugin(context, intent, YunXinConfig.getInstance().getConfigPluginName());
    }

    /**
     * 拉起云信插件
     *
     * @param context    上下文
     * @param intent     页面跳转信息
     * @param pluginName 需要拉起的插件名（未使用）
     */
    public static void launchPlugin(Context context, Intent intent, String pluginName) {
        context.startActivity(intent);
    }

    /**
     * 登录
     */
    public static void login(Context context) {
        Intent intent = new Intent();
        intent.putExtra("source", "login");
        intent.setClassName(context, "com.mivaro.mobile.yunxin.groupchat.ChatService");
        context.startService(intent);
    }

    /**
     * 登出
     */
    public static void logout(Context context, String userId) {
        Intent intent = new Intent();
        intent.putExtra("source", "logout");
        intent.putExtra("userId", userId);
        intent.setClassName(context, "com.mivaro.mobile.yunxin.groupchat.ChatService");
        context.startService(intent);
    }

    /**
     * 获取最后一条未读消息
     */
    public static YunXinMsgEntity queryLastUnreadMessage(Context context) {
        if(TextUtils.isEmpty(YunXinConfig.getInstance().getUserId())){
            return null;
        }
        YunXinMsgEntity entity;
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile != null && dbFile.exists()) {
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery("select * from t_message where loginId=? and readType='0' and contentFlat = '1'  order by create_time desc limit 1"
                        , new String[]{YunXinConfig.getInstance().getUserId()});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    entity = new YunXinMsgEntity();
                    int typeIndex = cursor.getColumnIndex("msgType");
                    String msgType = cursor.getString(typeIndex);

                    int contentIndex = cursor.getColumnIndex("content");
                    entity.setMsgContent(cursor.getString(contentIndex));

                    int content1Index = cursor.getColumnIndex("contentOther");
                    entity.setMsgContent1(cursor.getString(content1Index));

                    int contactIndex = cursor.getColumnIndex("contactNo");
                    entity.setContactNo(cursor.getString(contactIndex));

                    int channelIdIndex = cursor.getColumnIndex("channelId");
                    entity.setChannelId(cursor.getString(channelIdIndex));

                    int deviceTypeIndex = cursor.getColumnIndex("deviceType");
                    entity.setDeviceType(cursor.getString(deviceTypeIndex));

                    int chatTypeIndex = cursor.getColumnIndex("chatType");
                    entity.setChatType(cursor.getString(chatTypeIndex));

                    int msgIdIndex = cursor.getColumnIndex("msgId");
                    entity.setMsgId(cursor.getString(msgIdIndex));

                    entity.setMsgType(msgType);

                    int readTypeIndex = cursor.getColumnIndex("readType");
                    entity.setReadState(Integer.parseInt(cursor.getString(readTypeIndex)));

                    int contentFlatIndex = cursor.getColumnIndex("contentFlat");
                    entity.setMsgDirect(Integer.parseInt(cursor.getString(contentFlatIndex)));

                    int contentTypeIndex = cursor.getColumnIndex("contentType");
                    entity.setMsgStatus(Integer.parseInt(cursor.getString(contentTypeIndex)));

                    int fromWhereIndex = cursor.getColumnIndex("fromWhere");
                    entity.setFrom(cursor.getString(fromWhereIndex));

                    int toWhereIndex = cursor.getColumnIndex("toWhere");
                    entity.setTo(cursor.getString(toWhereIndex));

                    int chatIdIndex = cursor.getColumnIndex("chatId");
                    entity.setChatId(cursor.getString(chatIdIndex));

                    int companyIdIndex = cursor.getColumnIndex("companyId");
                    entity.setCompanyId(cursor.getString(companyIdIndex));

                    int mHeadUrlIndex = cursor.getColumnIndex("headerUrl");
                    entity.setMsgHeaderUrl(cursor.getString(mHeadUrlIndex));

                    int mCreateTimeIndex = cursor.getColumnIndex("create_time");
                    entity.setMsgTime(Long.parseLong(cursor.getString(mCreateTimeIndex)));

                    return entity;
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }

    public static boolean getConfigNeedShowMyAddressBook(Context context) {
        return true;
    }


}
