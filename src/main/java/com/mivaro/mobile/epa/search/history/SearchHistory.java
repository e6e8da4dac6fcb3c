package com.mivaro.mobile.epa.search.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.mivaro.mobile.epa.dbmanage.helper.EpaDatabaseHelper;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.search.callback.SearchHistoryCallback;
import com.mivaro.mobile.epa.search.model.WordList;
import com.mivaro.mobile.epa.search.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存搜索历史
 */
public class SearchHistory {

    /**
     * Column-name arrays passed to the helper. SEARCH_KEY_COLUMNS is used as the WHERE column that
     * selects whose history is read. WORD_COLUMNS is the projection of the stored word.
     */
    public static final String[] SEARCH_KEY_COLUMNS = new String[]{"searchKey"};
    public static final String[] WORD_COLUMNS = new String[]{"searchWord"};
    private EpaDatabaseHelper database;

    /**
     * Key used when there is no logged-in user. For example, a net type text "abc" gives
     * "search_key_abc", so guest history is kept apart per environment.
     */
    private String buildSearchKey(String key) {
        return "search_key_" + key;
    }

    /**
     * Returns "" rather than null when there is no logon info, so callers can rely on an emptiness
     * check.
     */
    public String getUserId() {
        return LogonUserInfoUtil.getUserLogonInfo() != null ? LogonUserInfoUtil.getUserLogonInfo().getUserId() : "";
    }

    /**
     * 查询指定userId所有搜索记录
     */
    public void queryRecords(SearchHistoryCallback callback) {
        String searchKey = getUserId();
        // Falls back to the environment key when the user id is empty or the session is invalid,
        // so a logged-out user's history is never read under their id.
        if (!StringUtils2.isNotEmpty(searchKey) || !LogonHelper.hasValidSession()) {
            searchKey = buildSearchKey(Environment_Config.getInstance().mNetType.getText());
        }
        database = EpaDatabaseHelper.getInstance();
        List<String> words = new ArrayList<>();
        // Rows come back in the order the helper returns them. saveRecord evicts whatever ends up
        // at index 0.
        Cursor cursor = database.queryWithWhereArgs("table_search_words_records",
                WORD_COLUMNS, SEARCH_KEY_COLUMNS, new String[]{searchKey}, null, null, null);
        if (cursor != null) {
            try {
                // Rewinds before the loop so the first moveToNext lands on the first row.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String _word = cursor.getString(cursor.getColumnIndex("searchWord"));
                    // Null or empty words are skipped, so they never count toward the limit of 10.
                    if (!TextUtils.isEmpty(_word)) {
                        words.add(_word);
                    }
                }
            } catch (SQLException e) {
                // 读取出错时保留已读取的记录
            } finally {
                cursor.close();
            }
        }
        // An empty history is reported as null, not as an empty WordList. Callbacks must check for
        // null.
        if (words.isEmpty() || words.size() == 0) {
            callback.onResult(null);
        } else {
            callback.onResult(new WordList(searchKey, words));
        }
    }

    /**
     * 保存一条查询记录 至多10条
     */
    public void saveRecord(final String keyword) {

        // Assigned here because deleteRecord reads this field rather than taking the helper as a
        // parameter.
        database = EpaDatabaseHelper.getInstance();

        String key = getUserId();

        // Same key rule as queryRecords, so a save writes under the key the next read will use.
        if (TextUtils.isEmpty(key) || !LogonHelper.hasValidSession()) {
            key = buildSearchKey(Environment_Config.getInstance().mNetType.getText());
        }

        final String searchKey = key;

        // queryRecords calls back synchronously, so the delete and insert below finish before
        // saveRecord returns.
        queryRecords(new SearchHistoryCallback() {
            @Override
            public void onResult(WordList wordList) {
                if (wordList != null) {
                    //已存在相同关键词则删除后重新插入
                    int i = 0;
                    // An existing keyword is deleted and inserted again. This moves it to the
                    // newest position without a duplicate, and the count is unchanged, so no
                    // eviction is needed.
                    while (i < wordList.getWords().size()) {
                        if (wordList.getWords().get(i).equals(keyword)) {
                            deleteRecord(searchKey, keyword);
                            insertRecord(searchKey, keyword, database);
                            return;
                        }
                        i++;
                    }
                    // With 10 stored words, index 0 is removed before the insert, so 10 stored
                    // plus a new word leaves 10.
                    if (wordList.getWords().size() >= 10) {
                        //至多保留10条，达到10条则删除查询结果中的第一条
                        deleteRecord(searchKey, wordList.getWords().get(0));
                    }
                    insertRecord(searchKey, keyword, database);
                } else {
                    insertRecord(searchKey, keyword, database);
                }
            }
        });
    }

    /**
     * Removes every row matching both key and word, so all copies of the word go at once. Returns
     * the count the helper's delete reports.
     */
    public int deleteRecord(String searchKey, String word) {
        String[] whereArgs = new String[]{searchKey, word};
        String[] columns = new String[]{"searchKey", "searchWord"};
        return database.delete("table_search_words_records", columns, whereArgs);
    }

    /**
     * Clears only the history under the current key, chosen by the same rule as queryRecords.
     */
    public int clearRecords() {
        String searchKey = getUserId();
        if (TextUtils.isEmpty(searchKey) || !LogonHelper.hasValidSession()) {
            searchKey = buildSearchKey(Environment_Config.getInstance().mNetType.getText());
        }
        String[] whereArgs = new String[]{searchKey};
        database = EpaDatabaseHelper.getInstance();
        int result = database.delete("table_search_words_records", SEARCH_KEY_COLUMNS, whereArgs);
        return result;
    }

    /**
     * No duplicate check here. Callers remove an existing copy first.
     */
    private void insertRecord(String searchKey, String word, EpaDatabaseHelper database) {
        ContentValues values = new ContentValues();
        values.put("searchKey", searchKey);
        values.put("searchWord", word);
        database.insert("table_search_words_records", values);
    }
}
