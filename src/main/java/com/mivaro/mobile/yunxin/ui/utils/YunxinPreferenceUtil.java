package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

/**
 * Static accessors for three private preference files: "yunxin_info" holds settings and
 * timestamps, "yunxin_temp_msg" holds per-chat drafts, queue text and line-up flags, and
 * "robot_first_load" holds per-channel robot timestamps. A null context never throws. Each getter
 * then returns its fallback, and that fallback is not always the default used when the key is
 * unset.
 */
public class YunxinPreferenceUtil {
    private static final String TAG = "YunxinPreferenceUtil";

    /**
     * Stores the time under channelId + "_lastupdate", so channel "c9" maps to "c9_lastupdate". A
     * null channelId becomes "null_lastupdate" through string concatenation. commit() writes
     * synchronously, so the value is on disk before this returns. Any failure is swallowed
     * silently.
     */
    public static void saveLastupdate(Context context,String channelId) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(channelId+"_lastupdate", DataUtils.getStepMessageTime());
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * A null context, an unknown channel and a read failure all return 0, so callers must treat 0
     * as "no stored time".
     */
    public static long getLastupdate(Context context,String channelId) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong(channelId+"_lastupdate", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void clearLastupdate(Context context,String channelId) {
        // This log line runs before the null check, so it is written even when nothing gets
        // cleared.
        SuningLog.i(TAG, "clearLastupdate channelId = " +channelId+ ", current = " + DataUtils.getStepMessageTime());
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Writes 0 instead of removing the key. getLastupdate returns 0 in both cases, so
            // readers cannot tell the two apart.
            editor.putLong(channelId+"_lastupdate", 0);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Drafts share the "yunxin_temp_msg" file with queue messages and line-up flags, so a repeated
     * key overwrites whatever was stored there before. Passing a null msg removes the key, as
     * SharedPreferences.Editor.putString defines.
     */
    public static void saveDraftMsg(Context context, String key, String msg) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, msg);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same store and write path as saveDraftMsg. Only the caller's key tells a queue
     * message apart from a draft.
     */
    public static void saveQueueMsg(Context context, String key, String msg) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, msg);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static void saveShowLineUp(Context context, String key, boolean show) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, show);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * An unset key, a null context and a read failure all yield true, so showing the line-up is
     * the default state.
     */
    public static boolean getShowLineUp(Context context, String key) {
        if (context == null) return true;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            return pref.getBoolean(key, true);
        } catch (Exception e) {
            return true;
        }
    }

    public static void clearMsg(Context context, String key) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Removes the queue message under key, then resets the line-up flag under key2 to true. If
     * anything before the reset throws, the reset is skipped. saveShowLineUp catches its own
     * failures.
     */
    public static void clearQueueMsg(Context context, String key, String key2) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove(key);
            editor.commit();
            saveShowLineUp(context, key2, true);
        } catch (Exception e) {
        }
    }

    /**
     * 是否显示聊天头像
     */
    public static boolean getShowUserPicSwitch(Context context) {
        // Every path returns true unless false was stored explicitly.
        if (context == null) {
            return true;
        }
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("yx_show_user_pic_switch", true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 是否显示照片编辑
     *
     * @param isNeedEdit
     */
    public static void setPhotoEditSwitch(Context context, boolean isNeedEdit) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("key_yx_photo_edit_switch", isNeedEdit);
            // apply() queues the disk write asynchronously, unlike the commit() calls above. The
            // new value is visible in memory to readers of the same file at once.
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to true on every fallback path, so photo editing stays on until it is switched off.
     */
    public static boolean getPhotoEditSwitch(Context context) {
        if (context == null) {
            return true;
        }
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("key_yx_photo_edit_switch", true);
        } catch (Exception e) {
            return true;
        }
    }

    public static void setShowUserPicSwitch(Context context, boolean isShow) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("yx_show_user_pic_switch", isShow);
            editor.apply();
        } catch (Exception e) {
        }
    }


    /**
     * An unset key returns true, but a null context or a read failure returns false. The server
     * message, voice and vibrate switches below use the same split.
     */
    public static boolean getPushSwitch(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("last_push_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void savePushSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("last_push_switch", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启服务端消息推送
     */
    public static boolean getServerMsgSwitch(Context context) {
        // Same split as getPushSwitch: true when the key is unset, false for a null context or a
        // failure.
        if (context == null)
            return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("last_server_msg_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否开启服务端消息推送
     */
    public static void saveServerMsgSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("last_server_msg_switch", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗提醒开关
     */
    public static void setPopRemindSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("is_pop_enabled", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗提醒开关
     */
    public static boolean getPopRemindSwitch(Context context) {
        // Returns true on every path, including a null context and a failure.
        if (context == null)
            return true;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("is_pop_enabled", true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 消息提醒开关
     */
    public static void setChatMessageRemindSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("is_service_message_enabled", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息提醒开关
     */
    public static boolean getChatMessageRemindSwitch(Context context) {
        if (context == null)
            return true;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("is_service_message_enabled", true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 获取声音提醒开关
     */
    public static boolean getVoiceSwitch(Context context) {
        // Returns true when the key is unset, and false for a null context or a failure.
        if (context == null)
            return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("last_voice_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存声音提醒开关
     */
    public static void saveVoiceSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("last_voice_switch", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取震动提醒开关
     */
    public static boolean getVibrateSwitch(Context context) {
        // The catch falls through to the final return. A failure and a null context therefore both
        // give false, while an unset key gives true.
        if (context == null)
            return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("last_vibrate_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存震动提醒开关
     */
    public static void saveVibrateSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("last_vibrate_switch", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty string, when nothing was saved, for a null context, or on
     * failure. Callers must null-check the result.
     */
    public static String getYxSwitchs(Context context) {
        if (context == null) return null;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("yx_switch", null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveYxSwitch(Context context, String yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("yx_switch", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 夜间防打扰开始时间
     */
    public static String getNightDisturbStartTime(Context context) {
        // "23:00" is returned for a null context, an unset key and a failure alike, so the three
        // literals must stay in step. Paired with the "07:00" end default, the window crosses
        // midnight.
        if (context == null) return "23:00";
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("yx_night_disturb_start_time", "23:00");
        } catch (Exception e) {
            e.printStackTrace();
            return "23:00";
        }
    }

    /**
     * The yxSwitch parameter carries the start time string. It is stored as given, with no format
     * check.
     */
    public static void setNightDisturbStartTime(Context context, String yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("yx_night_disturb_start_time", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 夜间防打扰结束时间
     */
    public static String getNightDisturbEndTime(Context context) {
        // "07:00" is the fallback on all three paths and pairs with the "23:00" start default.
        if (context == null) return "07:00";
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("yx_night_disturb_end_time", "07:00");
        } catch (Exception e) {
            e.printStackTrace();
            return "07:00";
        }
    }

    /**
     * Stores the end time as given. Nothing here checks its format or its order against the start
     * time.
     */
    public static void setNightDisturbEndTime(Context context, String yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("yx_night_disturb_end_time", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 夜间防打扰总开关
     */
    public static boolean getNightDisturbMainSwitch(Context context) {
        // The main switch and the switch below use separate keys. Both are false by default on
        // every path.
        if (context == null) return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("yx_night_disturb_main_switch", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setNightDisturbMainSwitch(Context context, boolean yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("yx_night_disturb_main_switch", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 夜间防打扰开关
     */
    public static boolean getNightDisturbSwitch(Context context) {
        if (context == null) return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("yx_night_disturb_switch", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setNightDisturbSwitch(Context context, boolean yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("yx_night_disturb_switch", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 夜间防打扰token
     */
    public static String getNightDisturbToken(Context context) {
        // Returns an empty string on every fallback path, never null.
        if (context == null) return "";
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("yx_night_disturb_token", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setNightDisturbToken(Context context, String yxSwitch) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("yx_night_disturb_token", yxSwitch);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取banner开关
     */
    public static boolean isYxBannerOpen(Context context) {
        // The catch falls through to the final return true, so every fallback reads as open.
        if (context == null)
            return true;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("banner", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 保存banner开关
     */
    public static void saveYxBannerSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("banner", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to false on every fallback path.
     */
    public static boolean getChatVoiceMode(Context context) {
        if (context == null) return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("yx_chat_voice_mode", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setChatVoiceMode(Context context, boolean mode) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("yx_chat_voice_mode", mode);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context returns true regardless of defaultMode. defaultMode applies only when the key
     * is unset. The key is spelled "isNomal" and must stay identical in setVoiceMode, or stored
     * values stop being found. There is no try/catch, so a failure from getSharedPreferences
     * reaches the caller.
     */
    public static boolean getVoiceMode(Context context, boolean defaultMode) {
        if (context == null) return true;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        return pref.getBoolean("isNomal", defaultMode);
    }

    /**
     * commit() writes synchronously. This uses the same "isNomal" key as getVoiceMode.
     */
    public static void setVoiceMode(Context context, boolean isNormal) {
        if (context == null) return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isNomal", isNormal);
        editor.commit();
    }

    /**
     * Has no try/catch. An unset key and a null context both return true.
     */
    public static boolean getToolsNew(Context context){
        if (context != null){
            SharedPreferences sp      = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            boolean isShowNew = sp.getBoolean("chat_tool_new",true);
            return isShowNew;
        }
        return true;
    }

    public static void  saveToolsNew(Context context,boolean isNew){
        if (context != null){
            SharedPreferences sp      = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (sp != null) {
                sp.edit().putBoolean("chat_tool_new",isNew).commit();
            }
        }
    }

    /**
     * 是否显示机器人二级界面
     */
    public static boolean isYxRobot2Open(Context context) {
        // Returns true on every fallback path.
        if (context == null) return true;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("robot2", true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void saveYxRobot2Switch(Context context, boolean isOpen) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("robot2", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveYxCouponSwitch(Context context, boolean isOpen) {
        if (context == null)
            return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("yx_coupon_switch", isOpen);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取优惠券开关
     */
    public static boolean getYxCouponSwitchs(Context context) {
        // The catch falls through to return true, so coupons read as enabled unless false was
        // stored.
        if (context == null)
            return true;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info",
                    Context.MODE_PRIVATE);
            return pref.getBoolean("yx_coupon_switch", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    public static void saveShowNaviGuideView(Context context, boolean isShow) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("is_show_navi_guide_view", isShow);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveShowSessionGuideView(Context context, boolean isShow) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("is_show_session_guide_view", isShow);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guide-view flags default to false on every path, unlike most switches in this class.
     */
    public static boolean isShowNaviGuideView(Context context) {
        if (context == null) return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("is_show_navi_guide_view", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isShowSessionGuideView(Context context) {
        if (context == null) return false;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getBoolean("is_show_session_guide_view", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses its own "robot_first_load" file with the bare channelId as key, so no suffix is needed
     * to keep it apart from "yunxin_info" keys. A return of 0 means no stored time.
     */
    public static long getLastRobotFirstUpdate(Context context, String channelId) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("robot_first_load", Context.MODE_PRIVATE);
            return pref.getLong(channelId, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the DataUtils.getStepMessageTime() value with apply(), so the write reaches disk
     * asynchronously.
     */
    public static void saveLastRobotFirstUpdate(Context context, String channelId) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("robot_first_load", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(channelId, DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * The context is not null-checked, but a null context fails inside the try and is caught. The
     * method then returns "", as it does when the package lookup fails.
     */
    public static String getVersion(Context context) {
        PackageManager manager;
        PackageInfo info = null;
        try {
            manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getVersion:" + e);
        }
        return info != null ? info.versionName : "";
    }

    /**
     * Unlike most getters here, this has no try/catch. A return of 0 means the time is unset or
     * was cleared.
     */
    public static long getLastStartUpTime(Context context) {
        if (context == null) return 0;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        return pref.getLong("last_start_up_time", 0);
    }

    public static void saveLastStartUpTime(Context context) {
        if (context == null) return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("last_start_up_time", DataUtils.getStepMessageTime());
        editor.commit();
    }

    /**
     * Writes 0 rather than removing the key, which reads back the same as an unset key.
     */
    public static void clearLastStartUpTime(Context context) {
        if (context == null) return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("last_start_up_time", 0);
        editor.commit();
    }

    /**
     * An unset or cleared status reads as -1, but a null context returns 0, so the two cases give
     * different sentinels.
     */
    public static int getLastStartUpLoginStatus(Context context) {
        if (context == null) return 0;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        return pref.getInt("last_start_up_login_status", -1);
    }

    public static void saveLastStartUpLoginStatus(Context context, int loginStatus) {
        if (context == null) return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("last_start_up_login_status", loginStatus);
        editor.commit();
    }

    public static void clearLastStartUpLoginStatus(Context context) {
        if (context == null) return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // stored as int so that getLastStartUpLoginStatus can read it back
        editor.putInt("last_start_up_login_status", -1);
        editor.commit();
    }

    /**
     * Returns an empty string when nothing was saved, for a null context, and on failure.
     */
    public static String getLastPushToken(Context context) {
        if (context == null) return "";
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("last_upload_push_token", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveLastPushToken(Context context, String pushToken) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("last_upload_push_token", pushToken);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLastDevicePushInfoTime(Context context) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("last_upload_push_time", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void saveLastDevicePushInfoTime(Context context) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_upload_push_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLastFloorInfoTime(Context context) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("last_floor_info_time", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void saveLastFloorInfoTime(Context context) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_floor_info_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's key goes straight into "yunxin_info" alongside the fixed keys of this class. It
     * must not equal any of them, or it would overwrite that setting.
     */
    public static long getLastPointChatContactInfoTime(Context context, String key) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Stamps the key with DataUtils.getStepMessageTime() through an asynchronous apply().
     */
    public static void saveLastPointChatContactInfoTime(Context context, String key) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" rather than null on every fallback, because the catch falls through to the final
     * return.
     */
    public static String getQueueMsg(Context context, String key) {
        if (context == null) return "";
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            return pref.getString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Reads the same file as getQueueMsg with the same logic. Only the key separates a draft from
     * a queue message.
     */
    public static String getDraftText(Context context, String key) {
        if (context == null) return "";
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_temp_msg", Context.MODE_PRIVATE);
            return pref.getString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Joins the three parts with "_": userId "u1", appkey "ak" and channelId "c9" give "u1_ak_c9".
     * If any part is empty or null, the result is "".
     */
    public static String getQueueMsgKey(String userId, String appkey, String channelId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channelId))
            return "";
        return new StringBuffer(userId)
                .append("_").append(appkey)
                .append("_").append(channelId).toString();
    }

    /**
     * Uses the same "_" join, keyed by contactSno: "u1", "ak" and "s7" give "u1_ak_s7". If any
     * part is empty or null, the result is "".
     */
    public static String getContactKey(String userId, String appkey, String contactSno) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(contactSno))
            return "";
        return new StringBuffer(userId)
                .append("_").append(appkey)
                .append("_").append(contactSno).toString();
    }

    /**
     * Builds the same format as getQueueMsgKey: "u1", "ak" and "c9" give "u1_ak_c9". If any part
     * is empty or null, the result is "".
     */
    public static String getMsgKey(String userId, String appkey, String channelId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channelId))
            return "";
        return new StringBuffer(userId)
                .append("_").append(appkey)
                .append("_").append(channelId).toString();
    }

    public static boolean getTabContactMsgReadState(Context context, String userAppKey) {
        return false;
    }

    public static void setTabContactMsgReadState(Context context, String userAppKey, boolean state) {
        // An empty or null userAppKey skips the write, so a bare "tab_contact_readstate_" key is
        // never stored.
        if (context == null || TextUtils.isEmpty(userAppKey))
            return;
        SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("tab_contact_readstate_" + userAppKey, state);
        editor.commit();
    }

    /**
     * Catches Throwable, not just Exception, so Errors during the write are swallowed too. A
     * single fixed key holds only the latest content.
     */
    public static void saveSessionAnnouncementContent(Context context, String content) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("session_announcement_content", content);
            editor.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns an empty string on every fallback path, including caught Errors.
     */
    public static String getSessionAnnouncementContent(Context context) {
        if (context == null) return "";
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getString("session_announcement_content", "");
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Stamps the time from DataUtils.getStepMessageTime() rather than taking it from the caller.
     */
    public static void saveLastSessionAnnouncementTime(Context context) {
        if (context == null) return;
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_session_announcement_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Throwable e) {
        }
    }

    public static long getLastSessionAnnouncementTime(Context context) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("last_session_announcement_time", 0);
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * 获取降级http开始时间
     */
    public static long getDowngradeStartTime(Context context) {
        // Returns 0 when the key is unset, for a null context, or on failure. Start and end are
        // stored separately, and nothing here checks their order.
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("downgrade_start_time", 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 保存降级http开始时间
     */
    public static void saveDowngradeStartTime(Context context, long startTime) {
        // Stores the caller's value unchanged, unlike saveDowngradeLastTime, which stamps the
        // value from DataUtils.
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("downgrade_start_time", startTime);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 获取降级http结束时间
     */
    public static long getDowngradeEndTime(Context context) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("downgrade_end_time", 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 保存降级http结束时间
     */
    public static void saveDowngradeEndTime(Context context, long endTime) {
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("downgrade_end_time", endTime);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 获取最近降级http开始时间
     */
    public static long getDowngradeLastTime(Context context) {
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("downgrade_http_last_time", 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 保存最近降级http开始时间
     */
    public static void saveDowngradeLastTime(Context context) {
        // Takes the time from DataUtils.getStepMessageTime() rather than from the caller.
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("downgrade_http_last_time", DataUtils.getStepMessageTime());
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 获取最近广告删除时间
     */
    public static long getLastAdvDeleteTime(Context context) {
        // Catches Throwable. A return of 0 means no stored deletion time.
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("last_adv_delete_time", 0);
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * 保存最近点击广告删除图标时间
     */
    public static void saveLastAdvDeleteTime(Context context,long deleteTime){
        // The caller supplies deleteTime, and nothing checks it against an earlier stored value.
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_adv_delete_time", deleteTime);
            editor.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * 获取最近top消息删除时间
     */
    public static long getLastPushDeleteTime(Context context) {
        // Catches Throwable. A return of 0 means no stored deletion time.
        if (context == null) return 0;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return pref.getLong("last_push_delete_time", 0);
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * 保存最近点击top消息删除图标时间
     */
    public static void saveLastPushDeleteTime(Context context,long deleteTime){
        // The caller supplies deleteTime, which overwrites the stored value unconditionally.
        if (context == null) return;
        try {
            SharedPreferences pref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_push_delete_time", deleteTime);
            editor.apply();
        } catch (Throwable e) {
        }
    }
}
