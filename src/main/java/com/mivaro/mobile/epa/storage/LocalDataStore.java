package com.mivaro.mobile.epa.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.mobile.epa.dbmanage.helper.YifubaoDbHelper;
import com.mivaro.mobile.epa.model.notification.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机保存的消息（yifubao.db 的 messages 表）：按用户与消息类别查询、标记已读、删除。条件一律以参数传入。
 */
public class LocalDataStore {
    private static final String TABLE = "messages";
    private static LocalDataStore instance;

    private LocalDataStore() {
    }

    public static synchronized LocalDataStore getInstance() {
        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    private static YifubaoDbHelper db() {
        return YifubaoDbHelper.getInstance();
    }

    /** 用户 logonId 的某一类（messageCategory）消息，新发布的在前；查询失败时为空表。 */
    public List<Message> queryMessages(String logonId, int category) {
        List<Message> messages = new ArrayList<>();
        Cursor cursor = db().queryRows(TABLE, null, new String[]{"logonId = ?", "messageCategory = ?"},
                new String[]{logonId, String.valueOf(category)}, null, null, "pubtime DESC");
        if (cursor == null) {
            return messages;
        }
        try {
            while (cursor.moveToNext()) {
                messages.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    private static Message read(Cursor c) {
        Message m = new Message();
        m.userNo = text(c, "logonId");
        m.messageId = c.getInt(c.getColumnIndexOrThrow("messageid"));
        m.optContent = text(c, "optcontent");
        m.message = text(c, "message");
        m.optType = text(c, "opttype");
        m.pubTime = text(c, "pubtime");
        m.title = text(c, "title");
        m.read = c.getInt(c.getColumnIndexOrThrow("isRead"));
        m.messageContent = text(c, "messagecontent");
        m.messageTitle = text(c, "messagetitle");
        m.typeImg = text(c, "typeimg");
        m.typeName = text(c, "typename");
        m.expired = c.getInt(c.getColumnIndexOrThrow("isExpire"));
        m.imgName = text(c, "imgname");
        m.buttonCopy = text(c, "buttonCopy");
        m.listMessage = text(c, "listMessage");
        m.listTitle = text(c, "listTitle");
        m.actTime = text(c, "actetime");
        m.messageCategory = text(c, "messageCategory");
        return m;
    }

    private static String text(Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    /** 保存一条新消息；本机已存的（同一用户、同一 messageid）保持原样，不改用户的已读状态。返回新行号，已存时为 0。 */
    public long saveMessage(Message message) {
        Cursor cursor = db().queryRows(TABLE, new String[]{"Id"}, new String[]{"logonId = ?", "messageid = ?"},
                new String[]{message.userNo, String.valueOf(message.messageId)}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return 0;
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("logonId", message.userNo);
        values.put("messageid", message.messageId);
        values.put("optcontent", message.optContent);
        values.put("message", message.message);
        values.put("opttype", message.optType);
        values.put("pubtime", message.pubTime);
        values.put("title", message.title);
        values.put("isRead", message.read);
        values.put("messagecontent", message.messageContent);
        values.put("messagetitle", message.messageTitle);
        values.put("typeimg", message.typeImg);
        values.put("typename", message.typeName);
        values.put("isExpire", message.expired);
        values.put("imgname", message.imgName);
        values.put("buttonCopy", message.buttonCopy);
        values.put("listMessage", message.listMessage);
        values.put("listTitle", message.listTitle);
        values.put("actetime", message.actTime);
        values.put("messageCategory", message.messageCategory);
        return db().insertRow(TABLE, values);
    }

    /** 保存消息的已读与过期状态。 */
    public int updateMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("isRead", message.read);
        values.put("isExpire", message.expired);
        return db().updateRows(TABLE, values, new String[]{"logonId = ?", "messageid = ?"},
                new String[]{message.userNo, String.valueOf(message.messageId)});
    }

    public int deleteMessage(String logonId, String messageId) {
        return db().deleteRows(TABLE, new String[]{"logonId = ?", "messageid = ?"}, new String[]{logonId, messageId});
    }

    /** 按条件删除，条件与值一一对应（如 "logonId = ?"）。 */
    public int delete(String[] whereColumns, String[] whereValues) {
        return db().deleteRows(TABLE, whereColumns, whereValues);
    }
}
