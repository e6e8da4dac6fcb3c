package com.mivaro.mobile.yunxin.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

/**
 * Owns the schema of the YUNXIN_PLUGIN database. onCreate builds every table at the current
 * layout, onUpgrade brings older files forward, and onDowngrade rebuilds everything.
 */
public class DataBaseOpenHelper extends GenericSQLiteOpenHelper {
    private static final String TAG = "DataBaseOpenHelper";

    /**
     * Name of the database file.
     */
    private static final String DATABASE_NAME = "YUNXIN_PLUGIN";

    /**
     * Database version. If you change the database schema, you must increment the database version.
     */
    private static final int DATABASE_VERSION = 23;
    /**
     * Single shared instance. It keeps the Context from the first getInstance call, and later
     * calls ignore theirs.
     */
    private static DataBaseOpenHelper helper;

    /**
     * Application context. It is used only to report upgrade failures through LogStatisticsUtils.
     */
    private Context mContext;

    private DataBaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
        // This check guards only the field. getInstance already dereferences its argument, so a
        // null context fails there first.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    private void createTableT_Conversation(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_conversation(id INTEGER primary key autoincrement,loginId VARCHAR,conversationType VARCHAR,contactId VARCHAR,contactNo VARCHAR,channelId VARCHAR,sub_channelId VARCHAR,biz_channel_type VARCHAR,channelState VARCHAR,chartType VARCHAR,chatId VARCHAR,contactName VARCHAR,contactUrl VARCHAR,contactType VARCHAR,companyId VARCHAR,shopCode VARCHAR,detailUrl VARCHAR,isTop INTEGER,show_up INTEGER default 1,show_parent_id varchar default '',show_description varchar default '',is_leaf INTEGER default 1,show_num INTEGER,show_unread INTEGER default 1,category_type INTEGER default 0,category_id VARCHAR default '',is_mute INTEGER default 4,show_unread_count INTEGER default 0, channel_type VARCHAR, channel_title_anim VARCHAR, channel_child_type VARCHAR, channel_smart_associate VARCHAR, business_nav_switch VARCHAR,selfShopCode VARCHAR)");
    }

    private void createTableT_Message(SQLiteDatabase db) {
        // LONG contains none of SQLite's affinity keywords, so create_time and msgVersion get
        // NUMERIC affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_message(id INTEGER primary key autoincrement,loginId VARCHAR,contactNo VARCHAR,msgId VARCHAR,channelId VARCHAR,sub_channelId VARCHAR,deviceType VARCHAR,chatType VARCHAR,readType VARCHAR,content VARCHAR,contentOther VARCHAR,contentFlat VARCHAR,contentType VARCHAR,fromWhere VARCHAR,toWhere VARCHAR,chatId VARCHAR,companyId VARCHAR,msgType VARCHAR,headerUrl VARCHAR,create_time long,msgVersion long,read_flag INTEGER default 0,is_show_tip INTEGER default 0,show_tip VARCHAR default '')");
    }

    private void createTableT_Customer(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_customer(id INTEGER primary key autoincrement,userId VARCHAR ,chatId VARCHAR,companyId VARCHAR,userName VARCHAR,realName VARCHAR,nickName VARCHAR,status VARCHAR,departmentId VARCHAR,customerCardImg VARCHAR,canEvaluation VARCHAR,evaluationStar VARCHAR,evaluationSign VARCHAR,evaluationContent VARCHAR,hasEvaluation INTEGER DEFAULT 0)");
    }

    private void createTableT_Pushmsg(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pushmsg(id INTEGER primary key autoincrement,loginId VARCHAR,msgId VARCHAR,channelId VARCHAR,msgType VARCHAR,msgTitle VARCHAR,msgContent VARCHAR,msgContent1 VARCHAR,msgImgs VARCHAR,msgAction VARCHAR,msgPath VARCHAR,msgParams VARCHAR,msgDetailLabel VARCHAR,msgExpiredLabel VARCHAR,msgDetailFlag VARCHAR,timeToLive VARCHAR,expiredMark VARCHAR,msgTemplet VARCHAR,expireTime VARCHAR,isExpired VARCHAR,readState VARCHAR,create_time long,msgExpand VARCHAR,remark VARCHAR,items VARCHAR,subscription_type INTEGER default 0,category_type INTEGER default 0)");
    }

    private void createTableT_FriendInfo(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendInfo(id INTEGER primary key autoincrement,current_user_id VARCHAR,friend_id VARCHAR,group_id VARCHAR,group_name VARCHAR,create_time LONG,friend_nickname VARCHAR,friend_remarks_name VARCHAR,friend_pinyin_name VARCHAR,friend_remarks_pinyin_name VARCHAR,friend_portrait_url VARCHAR,friend_appcode VARCHAR,friend_relationship INTEGER,friend_is_added_me INTEGER,friend_is_in_contact INTEGER,friend_verification_info VARCHAR,friend_last_InfoTime LONG,friend_label VARCHAR,friend_from_type INTEGER,friend_type INTEGER,friend_sex INTEGER,friend_ebuy_number VARCHAR,friend_signature VARCHAR,friend_is_mute INTEGER,friend_add_me_readstate INTEGER,friend_encode_id varchar,friend_phone_number varchar,friend_auto_nick varchar,friend_contactName varchar,friend_contactFrom varchar)");
    }

    private void createTableT_FriendMessage(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendMessage(id INTEGER primary key autoincrement,fd_msg_id VARCHAR,friend_id VARCHAR,current_user_id VARCHAR,fd_msg_direction VARCHAR,fd_msg_content VARCHAR,fd_msg_type VARCHAR,fd_msg_send_state INTEGER,fd_msg_time LONG,fd_msg_read_state INTEGER,fd_msg_url VARCHAR,fd_ims_height INTEGER,fd_ims_width INTEGER,fd_msg_version LONG)");
    }

    private void createTableT_GroupInfo(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupInfo(id INTEGER primary key autoincrement,current_user_id varchar,group_id VARCHAR,group_nick_name VARCHAR,group_portrait_url varchar,group_my_nick_name varchar,group_notice varchar,group_welcome varchar, group_catalog_id varchar,group_history_switch varchar, group_mute INTEGER,group_isTop INTEGER,group_create_time long,group_signal varchar,group_level integer,group_label varchar,group_state integer,group_appcode varchar,group_notice_changed_time long,group_msg_version varchar,group_versions varchar,group_server_versions varchar,group_update_time long,group_in_address_book varchar default '0',group_type INTEGER, group_dismiss varchar default '0', group_is_forbidden_talk varchar default '0', group_quit varchar default '0', group_user_num varchar default '0', group_read_msg_version LONG,group_member_version varchar default '0', group_notice_state INTEGER default 0, yx_group_current_maxMsgSeq varchar,group_intro varchar)");
    }

    private void createTableT_GroupMember(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMember(id INTEGER primary key autoincrement,current_user_id varchar,group_id VARCHAR,friend_id VARCHAR,group_member_nickname varchar,group_member_username varchar,group_member_pinyin_letters varchar,group_member_portrait_url varchar,group_member_role INTEGER,group_member_appcode varchar,group_member_create_time long,group_member_state integer default 0,group_member_add_type integer,group_member_isForbidden_talk varchar default '0')");
    }

    private void createTableT_GroupMessage(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMessage(id INTEGER primary key autoincrement,current_user_id varchar,group_id VARCHAR,group_msg_id VARCHAR,friend_id varchar,group_msg_direction INTEGER,group_msg_content varchar,group_msg_type INTEGER,group_msg_send_state INTEGER,group_msg_time varchar,group_msg_read_state integer ,group_file_url varchar,group_ims_height integer ,group_ims_width integer,group_msg_version long,group_msg_delete integer default 0,group_app_code varchar,group_atusers varchar, is_show_tip INTEGER default 0,show_tip VARCHAR default '')");
    }

    private void createTableT_GroupMessageSection(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_group_message_section(id INTEGER primary key autoincrement, current_user_id varchar, group_id VARCHAR, group_msg_section VARCHAR, anchor LONG, max_view_seq VARCHAR, min_view_seq VARCHAR)");
    }


    private void createTableT_PointConversation(SQLiteDatabase db) {
        // ON CONFLICT REPLACE means a second insert for the same (current_user_id, contact_id)
        // deletes the old row and inserts the new one. The new row gets a fresh id, and any column
        // the insert leaves out takes its default.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pointConversation (id INTEGER PRIMARY KEY AUTOINCREMENT,current_user_id VARCHAR,contact_id VARCHAR,contact_type VARCHAR,contact_nickname VARCHAR,contact_remarks_name VARCHAR,contact_portrait_url VARCHAR,contact_appcode VARCHAR,last_msg_id VARCHAR,draft_content VARCHAR,unread_msg_count INTEGER,chat_state INTEGER,chat_type VARCHAR,contact_lastupdate_time LONG,last_msg_content VARCHAR,last_msg_time LONG,last_msg_state INTEGER,last_msg_type INTEGER,last_msg_direct INTEGER,last_msg_nickname VARCHAR,is_disable INTEGER,os_shop_id VARCHAR,queue_num INTEGER,is_top INTEGER,is_mute INTEGER,group_user_read_seq VARCHAR,group_has_at VARCHAR,group_user_num INTEGER,group_role INTEGER,UNIQUE(current_user_id,contact_id) ON CONFLICT REPLACE);");
    }

    private void createTableT_UserInfo(SQLiteDatabase db) {
        // Unlike the other tables, this statement has no IF NOT EXISTS, so it throws if t_userInfo
        // already exists. It is reached only from onCreate and from the upgrade of versions 1 and
        // 2.
        db.execSQL("CREATE TABLE t_userInfo (id integer PRIMARY KEY AUTOINCREMENT,user_id varchar,nickname varchar,remarks_name varchar,portrait_url varchar,label varchar,type integer,sex integer,signature varchar,contact_version varchar,group_version varchar,room_version varchar,msg_version varchar)");
    }

    private void createTableT_MuteUsers(SQLiteDatabase db) {
        // Errors are logged and swallowed, so a failure here does not stop the remaining steps of
        // onCreate or onUpgrade.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS t_mute_users(id INTEGER primary key autoincrement,mute_user_id varchar,mute_item_code VARCHAR,is_mute integer,UNIQUE (mute_user_id,mute_item_code) ON CONFLICT REPLACE )");
        } catch (Exception e) {
            SuningLog.e(TAG, "createTableT_MuteUsers exception");
        }
    }

    private void createTableT_CategoryWithBlock(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_categoryWithBlock(id INTEGER primary key autoincrement, categoryId VARCHAR, blockId VARCHAR, UNIQUE(categoryId) ON CONFLICT REPLACE)");
    }

    private void createTableT_BlockInfo(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_blockInfo(id INTEGER primary key autoincrement,blockId VARCHAR, blockName VARCHAR, blockImage VARCHAR, blockType VARCHAR, blockAttr VARCHAR, blockSort VARCHAR, blockFlag VARCHAR, isSub VARCHAR, is_mute INTEGER default 4,floorCode VARCHAR,UNIQUE(blockId) ON CONFLICT REPLACE)");
    }

    private void createTableT_ShowUnreadWithBlock(SQLiteDatabase db) {
        // blockReadState has no declared type, so SQLite gives it no type affinity and stores each
        // value as written. It defaults to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_unreadWithBlock(id INTEGER primary key autoincrement, userId VARCHAR, blockId VARCHAR, blockReadState DEFAULT 0 , UNIQUE(userId,blockId) ON CONFLICT REPLACE)");
    }

    private void createTableT_Subscription(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_subscription(id INTEGER primary key autoincrement,current_user_id varchar,subscription_code VARCHAR,subscription_type integer,subscription_type_name VARCHAR,subscription_nickname VARCHAR,subscription_des varchar,subscription_portrait_url varchar,subscription_lastupdate_time long,unread_show_type INTEGER,subscription_state INTEGER,category_id varchar,category_type integer,delete_state integer,shop_code varchar,subscription_tag varchar)");
    }

    private void createTableT_Read(SQLiteDatabase db) {
        try {
            // As with t_mute_users, a failure here is only logged and the caller carries on.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_read(id INTEGER primary key autoincrement, userId VARCHAR, channelId VARCHAR, msg_version VARCHAR,UNIQUE (userId,channelId) ON CONFLICT REPLACE )");
        } catch (Exception e) {
            SuningLog.e(TAG, "createTableT_Read exception");
        }
    }

    private void createTableT_ChatLabel(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_chatLabel(id INTEGER primary key autoincrement, userId VARCHAR, channelId VARCHAR, labels VARCHAR, actionType VARCHAR, actionCode VARCHAR, actionParams VARCHAR, robotEvent VARCHAR, labelAttr INTEGER default 0, buryPointValue VARCHAR)");
    }

    private void createTableT_RedPacketRainInfo(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_red_packet_rainInfo(id INTEGER primary key autoincrement, current_user_id varchar, group_id VARCHAR, activity_code VARCHAR,time_period_code varchar,preheat_start_time varchar,start_time varchar,end_time varchar,deal_type varchar,activity_status integer default 0)");
    }

    //官号
    private void createTableT_Offical(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_offical(id INTEGER primary key autoincrement,yx_official_name varchar,yx_official_image varchar,yx_official_feed_id varchar,yx_official_feed_type varchar,yx_official_description varchar,yx_official_shop_id varchar,yx_official_bg_image varchar,yx_official_third_party_id varchar,yx_official_show_num integer default 0)");
    }


    /**
     * Static factory method that gets an instance of DataBaseOpenHelper.
     *
     * @param context a Context
     * @return a DataBaseOpenHelper object
     */
    public static DataBaseOpenHelper getInstance(Context context) {
        // Lazy creation, checked twice. The lock is taken only while no instance exists yet.
        if (helper == null) {
            synchronized (DataBaseOpenHelper.class) {
                if (helper == null) {
                    helper = new DataBaseOpenHelper(context.getApplicationContext());
                }
            }
        }
        return helper;
    }

    /**
     * DROP TABLE
     *
     * @param tableName table name
     */
    public void dropTable(SQLiteDatabase db, String tableName) {
        // Null or empty names are ignored.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        // This is a plain DROP TABLE with no IF EXISTS, so a missing table throws. The catch turns
        // that into a log line, and onDowngrade moves on to the next name.
        try {
            db.execSQL("drop table " + tableName);
        } catch (Exception e) {
            SuningLog.e(TAG, "dropTable exception");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SuningLog.i(TAG, "onCreate");
        //会话表
        createTableT_Conversation(db);
        //消息表
        createTableT_Message(db);
        //分配对应客服信息表
        createTableT_Customer(db);
        //移动商城消息表
        createTableT_Pushmsg(db);
        // 好友信息表
        createTableT_FriendInfo(db);
        // 好友消息表
        createTableT_FriendMessage(db);
        // 点对点会话表
        createTableT_PointConversation(db);
        // 用户信息表
        createTableT_UserInfo(db);
        // 群成员
        createTableT_GroupMember(db);
        // 群信息
        createTableT_GroupInfo(db);
        // 群消息
        createTableT_GroupMessage(db);
        // 订阅号
        createTableT_Subscription(db);
        //免打扰表
        createTableT_MuteUsers(db);
        // categoryId & blockId
        createTableT_CategoryWithBlock(db);
        // block信息
        createTableT_BlockInfo(db);
        // block未读状态
        createTableT_ShowUnreadWithBlock(db);
        // 会话与消息版本
        createTableT_Read(db);
        // 标签
        createTableT_ChatLabel(db);
        // 群聊消息会话段表
        createTableT_GroupMessageSection(db);
        createTableT_RedPacketRainInfo(db);
        createTableT_Offical(db);
    }

    /**
     * Drops all tables and recreates them when the version goes down.
     */

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SuningLog.i(TAG, "onDowngrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Only a real downgrade rebuilds. Every listed table loses all its rows, because onCreate
        // recreates them empty.
        if (oldVersion > newVersion) {
            // A table missing from this list survives the downgrade, and because the create
            // statements use IF NOT EXISTS, it keeps its old columns and rows.
            dropTable(db, "t_conversation");
            dropTable(db, "t_message");
            dropTable(db, "t_pushmsg");
            dropTable(db, "t_new_groupInfo");
            dropTable(db, "t_pointConversation");
            dropTable(db, "t_friendInfo");
            dropTable(db, "t_new_groupMessage");
            dropTable(db, "t_friendMessage");
            dropTable(db, "t_mute_users");
            // t_userInfo must be gone before onCreate runs below, because its create statement has
            // no IF NOT EXISTS. If this drop fails silently, that onCreate call throws.
            dropTable(db, "t_userInfo");
            dropTable(db, "t_new_groupMember");
            dropTable(db, "t_subscription");
            dropTable(db, "t_customer");
            dropTable(db, "t_read");
            dropTable(db, "t_categoryWithBlock");
            dropTable(db, "t_blockInfo");
            dropTable(db, "t_unreadWithBlock");
            dropTable(db, "t_chatLabel");
            dropTable(db, "t_red_packet_rainInfo");
            dropTable(db, "t_offical");
            // Recreates every table at the current layout.
            onCreate(db);
        }
    }

    /**
     * Migrations run as independent blocks keyed on oldVersion, and every block whose range covers
     * oldVersion runs, from top to bottom. A table created during an upgrade comes from the same
     * create method that onCreate uses, so it already has every current column. Each ALTER
     * therefore leaves out the versions whose table is created earlier in the same call, because
     * adding an existing column throws. Example: from 15 to 23 the four group tables are created
     * whole, so the group ALTERs, which start at 16, are skipped. t_pointConversation gets its
     * four group columns, t_red_packet_rainInfo and t_offical are created, t_conversation and
     * t_message get sub_channelId, and t_blockInfo gets is_mute and floorCode.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SuningLog.i(TAG, "onUpgrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Every block below ends at version 22 or earlier, and DATABASE_VERSION is 23. Raising the
        // version needs a new block. A column added to a create statement also needs an ALTER for
        // each older version whose table already exists without that column.
        if (newVersion > oldVersion) {
            // One try covers every block. The first statement that throws skips all later
            // statements in this call, the exception is only logged below, and onUpgrade then
            // returns normally.
            try {
                // Version 1 has no t_pushmsg. Creating the table whole here is why the t_pushmsg
                // ALTER blocks below leave out version 1.
                if (oldVersion == 1) {
                    createTableT_Pushmsg(db);
                }
                // For versions 1 and 2, t_friendInfo, t_friendMessage, t_pointConversation and
                // t_userInfo are created whole here, so their later ALTER blocks start at version
                // 3.
                if (oldVersion == 1 || oldVersion == 2) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN isTop INTEGER default 0");
                    createTableT_FriendInfo(db);
                    createTableT_FriendMessage(db);
                    createTableT_PointConversation(db);
                    createTableT_UserInfo(db);
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
                    db.execSQL("ALTER TABLE t_message ADD COLUMN msgVersion LONG default 0");
                }
                // Versions 1 and 2 already have fd_msg_version, from the create above.
                if (oldVersion == 3 || oldVersion == 4) {
                    db.execSQL("ALTER TABLE t_friendMessage ADD COLUMN fd_msg_version LONG default 0");
                }
                if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5) {
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_encode_id varchar");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_phone_number varchar");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_auto_nick varchar");
                }
                if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6) {
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN last_msg_nickname varchar");
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_up INTEGER default 1");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_parent_id varchar default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_description varchar default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_leaf INTEGER default 1");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_num INTEGER");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread INTEGER default 1");
                }
                if (oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7) {
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN remark varchar");
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN items varchar");
                }
                // For versions up to 8, t_subscription and t_mute_users are created whole, and no
                // later block alters them.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    createTableT_Subscription(db);
                    createTableT_MuteUsers(db);
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_type INTEGER default 0");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_id VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_mute INTEGER default 4 ");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread_count INTEGER default 0 ");
                }
                if (oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN subscription_type INTEGER default 0");
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN category_type INTEGER default 0");
                }
                // For versions up to 9, t_blockInfo is created here with is_mute and floorCode,
                // which is why the block that adds those two columns starts at 10.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9) {
                    createTableT_CategoryWithBlock(db);
                    createTableT_BlockInfo(db);
                    createTableT_ShowUnreadWithBlock(db);
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationStar VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationSign VARCHAR default '' ");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationContent VARCHAR default '' ");
                }

                // For versions up to 10, t_chatLabel is created here with buryPointValue, so the
                // buryPointValue ALTER covers only 11 to 13.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10) {
                    createTableT_Read(db);
                    createTableT_ChatLabel(db);
                    db.execSQL("ALTER TABLE t_message ADD COLUMN read_flag INTEGER default 0 ");
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10 || oldVersion == 11) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_type VARCHAR default ''");
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10 || oldVersion == 11 || oldVersion == 12) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_title_anim VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_child_type VARCHAR default '1'");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_smart_associate VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN hasEvaluation INTEGER default 0");
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10 || oldVersion == 11 || oldVersion == 12 || oldVersion == 13) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN business_nav_switch VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN is_show_tip INTEGER default 0");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN show_tip VARCHAR default ''");
                }
                // Covers only the versions whose t_chatLabel existed before this call.
                if (oldVersion == 11 || oldVersion == 12 || oldVersion == 13) {
                    db.execSQL("ALTER TABLE t_chatLabel ADD COLUMN buryPointValue VARCHAR default ''");
                }
                if (oldVersion >= 3 && oldVersion <= 14) {
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactName VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactFrom VARCHAR default ''");
                }
                // For versions up to 15 the group tables are created here with their current
                // layout. For that reason, the group_welcome, group_intro and show_tip ALTERs
                // apply to 16 alone, group_catalog_id to 16 to 20, and group_history_switch to 16
                // to 21.
                if (oldVersion >= 1 && oldVersion <= 15) {
                    this.createTableT_GroupMessageSection(db);
                    this.createTableT_GroupMember(db);
                    this.createTableT_GroupInfo(db);
                    this.createTableT_GroupMessage(db);
                }
                if (oldVersion >= 3 && oldVersion <= 15) {
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_read_seq VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_has_at VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_num INTEGER default 0");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_role INTEGER default 0");
                }

                //版本16增加新的字段
                if (oldVersion == 16) {
                    //群信息增加字段 group_welcome
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_welcome VARCHAR default ''");
                    //群信息增加字段 group_intro
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_intro varchar default ''");

                    //群消息增加小秘提示的字段 is_show_tip show_tip
                    db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN is_show_tip INTEGER default 0");
                    db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN show_tip VARCHAR default ''");
                }

                // The table is created whole, so no ALTER is needed for it in any version.
                if (oldVersion <= 17) {
                    createTableT_RedPacketRainInfo(db);
                }

                // For versions up to 18, t_offical is created with all its columns, so the
                // three-column ALTER that follows applies to version 19 alone.
                if (oldVersion <= 18) {
                    createTableT_Offical(db);
                }

                // t_conversation and t_message exist from version 1 on, so these four columns are
                // added for every version up to 19.
                if (oldVersion <= 19) {
                    //新增子渠道id、业务渠道类型、自有商家编码
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN sub_channelId VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN sub_channelId VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN biz_channel_type VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN selfShopCode VARCHAR default ''");
                }

                if (oldVersion == 19) {
                    //增加门店字段
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_shop_id VARCHAR default ''");
                    //增加背景图片
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_bg_image VARCHAR default ''");
                    //增加第三方厂家id
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_third_party_id VARCHAR default ''");
                }

                if (oldVersion >= 16 && oldVersion <= 20) {
                    //群信息增加字段 group_catalog_id
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_catalog_id VARCHAR default ''");
                }

                if (oldVersion >= 16 && oldVersion <= 21) {
                    //群信息增加字段 group_history_switch
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_history_switch VARCHAR default ''");
                }

                // Covers only the versions whose t_blockInfo existed before this call without
                // these two columns.
                if (oldVersion >= 10 && oldVersion <= 22) {
                    //商家的免打扰状态
                    db.execSQL("ALTER TABLE t_blockInfo ADD COLUMN is_mute INTEGER default 4 ");

                    //商家的楼层
                    db.execSQL("ALTER TABLE t_blockInfo ADD COLUMN floorCode VARCHAR default '' ");
                }

            } catch (Exception e) {
                // The failure is reported through LogStatisticsUtils together with the exception
                // text. Nothing is rethrown, so the caller sees a normal return.
                LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762", "",
                        LogStatisticsUtils.getLogCode("appyxlocaldb", "2100017"),
                        CommonUtils2.concat("\u5f02\u5e38:", e), DataBaseOpenHelper.class);
            }
        }
    }

}
