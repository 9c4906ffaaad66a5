/*
 * Keeps a small SQLite history of strings behind a lazily created singleton that holds one
 * writable database handle. Each string is stored in the filter column with a millisecond
 * timestamp. saveNotificationInfo skips empty or already stored strings. insertOrUpdateInfoTime
 * refreshes the timestamp of an existing entry or saves a new one, then trims the table to the ten
 * newest. Reads return TagEntity objects, newest first, as all rows, rows within a number of days,
 * or a page within the last thirty days. Every method uses the shared handle, so the object must
 * come from getInstance.
 */
package com.ellafen.demo.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ellafen.demo.App;
import com.ellafen.demo.bean.TagEntity;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class MessageDBHelper {

    /**
     * Shared handle opened by getInstance and used by every query and write; it stays null until
     * open runs.
     */
    private SQLiteDatabase mMessageDB;
    private static MessageDBHelper mDBInstance;

    /**
     * 获取单例对象
     *
     * @return
     */
    public static synchronized MessageDBHelper getInstance() {
        // Creation and opening happen together under the class lock, so concurrent first callers
        // get a single instance with an open database.
        if (mDBInstance == null) {
            mDBInstance = new MessageDBHelper();
            mDBInstance.open();
        }
        return mDBInstance;
    }


    private MessageDBHelper() {
    }


    private void open() {
        // Opens a new handle only when there is none or the old one was closed;
        // getWritableDatabase creates or upgrades the schema as needed.
        if (mMessageDB == null || !mMessageDB.isOpen()) {
            mMessageDB = new NotificationSQLiteOpenHelper().getWritableDatabase();
        }
    }

    /**
     * 保存信息
     */
    public void saveNotificationInfo(String searchStr) {

        // Empty strings and strings already stored are ignored, so saveNotificationInfo never adds
        // a second row for the same filter value.
        if (!TextUtils.isEmpty(searchStr) && !isExits(searchStr)) {

            //开始处理
            mMessageDB.beginTransaction();
            try {

                ContentValues cs = new ContentValues();
                cs.put("filter", searchStr);
                // The current time in milliseconds, which every time-based filter and ordering
                // compares against.
                cs.put("time", System.currentTimeMillis());
                mMessageDB.insert(NotificationSQLiteOpenHelper.TABLE_NAME, null, cs);

                mMessageDB.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Commits only if setTransactionSuccessful ran. An exception from the insert is
                // printed and swallowed, and the insert is rolled back.
                mMessageDB.endTransaction();
            }
        }

    }

    /**
     * 分页查询
     *
     * @param page
     * @param limit
     * @return
     */

    public List<TagEntity> selectPageLimit(int page, int limit) {
        // Only rows newer than thirty days are paged; getDayLong times 30 is 2,592,000,000 ms.
        long time = System.currentTimeMillis() - getDayLong() * 30;
        // SQLite reads the limit string as offset,count, with page starting at zero: page 2 and
        // limit 10 give "20,10", which skips the 20 newest rows and returns the next 10.
        Cursor mCursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null, "time" + " > ?",
                new String[]{String.valueOf(time)}, null, null, "time" + " desc", String.valueOf(page * limit)
                        + "," + String.valueOf(limit)
        );

        return parseInfo(mCursor);

    }


    /**
     * 解析数据
     *
     * @param cursor
     * @return
     */
    private List<TagEntity> parseInfo(Cursor cursor) {
        List<TagEntity> wallpapers = new ArrayList<>();
        // On an empty cursor, moveToFirst leaves it past the last row, so the loop is skipped and
        // an empty list comes back. The cursor is closed here, so callers must not reuse it.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TagEntity wallpaper = new TagEntity();
            wallpaper.time = cursor.getLong(cursor.getColumnIndex("time"));
            wallpaper.tag = cursor.getString(cursor.getColumnIndex("filter"));
            wallpapers.add(wallpaper);
            cursor.moveToNext();
        }
        cursor.close();
        return wallpapers;
    }

    /**
     * 根据用户查询是否有未阅读的信息
     *
     * @param userId
     * @return
     */
    public boolean hasNoReadMsg(int userId) {
        Cursor cursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null,
                "userid" + " = ? and " + "read"
                        + " = ?",
                new String[]{String.valueOf(userId), "0"}, null, null, null);

        if (cursor == null) {
            return false;
        }

        // moveToNext returns true when at least one row matched, so the result means an unread row
        // exists for this user.
        boolean flag = cursor.moveToNext();

        cursor.close();
        return flag;
    }

    /**
     * 是否有未阅读信息
     *
     * @return
     */
    public boolean hasNoReadMsg() {
        // Same check as the overload above, without restricting by user.
        Cursor cursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null,
                "read"
                        + " = ?",
                new String[]{"0"}, null, null, null);

        if (cursor == null) {
            return false;
        }

        boolean flag = cursor.moveToNext();

        cursor.close();
        return flag;
    }


    /**
     * 判断是否存在了
     *
     * @param msgId
     * @return
     */
    private boolean isExits(String msgId) {
        Cursor cursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null,
                "filter" + " = ?",
                new String[]{msgId}, null, null, null);

        // True when any row already holds exactly this filter value.
        boolean flag = cursor.moveToNext();
        cursor.close();
        return flag;
    }

    /**
     * 根据msgId查询单条信息
     *
     * @param msgId
     * @return
     */
    public TagEntity selectByMsgId(String msgId) {
        // A null or empty id returns null without querying.
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }

        Cursor cursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null,
                "filter" + " = ?",
                new String[]{msgId}, null, null, null);

        // parseInfo closes the cursor; if several rows match, only the first one read is returned.
        List<TagEntity> list = parseInfo(cursor);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询所有信息
     *
     * @return
     */
    public List<TagEntity> selectAll() {
        List<TagEntity> tmpList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // Ordered newest first, which deleteMoreInfo relies on to keep the ten most recent
            // rows.
            mCursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null, null, null,
                    null, null, "time" + " desc");
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                TagEntity search = new TagEntity();
                search.tag = mCursor.getString(mCursor.getColumnIndex("filter"));
                search.time = mCursor.getLong(mCursor.getColumnIndex("time"));
                tmpList.add(search);
                mCursor.moveToNext();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return tmpList;

    }

    /**
     * 查询最近一个月内容
     *
     * @return
     */
    public List<TagEntity> selectRecentlyMonth() {
        // Thirty days serves as the length of a month.
        return selectRecentlyMonth(30);
    }

    /**
     * 查询最近天数
     *
     * @return
     */
    public List<TagEntity> selectRecentlyMonth(int days) {
        List<TagEntity> tmpList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            long time = System.currentTimeMillis();
            long oneDay = getDayLong();
            // days * oneDay is computed as a long because oneDay is long; for days = 7 the cutoff
            // is now minus 604,800,000 ms.
            mCursor = mMessageDB.query(NotificationSQLiteOpenHelper.TABLE_NAME, null, "time" + " > ?",
                    new String[]{String.valueOf(time - days * oneDay)}, null, null, "time" + " desc");
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                TagEntity search = new TagEntity();
                search.tag = mCursor.getString(mCursor.getColumnIndex("filter"));
                search.time = mCursor.getLong(mCursor.getColumnIndex("time"));
                tmpList.add(search);
                mCursor.moveToNext();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return tmpList;

    }

    /**
     * 更新已读状态
     */
    public int updateInfoRead(boolean isRead, String msgId) {
        ContentValues contentValues = new ContentValues();
        // Stored as the text "1" or "0", matching the "0" the unread queries compare with; the
        // method returns the number of rows changed.
        contentValues.put("read", isRead ? "1" : "0");
        return mMessageDB.update(NotificationSQLiteOpenHelper.TABLE_NAME, contentValues, "filter" + " = ?",
                new String[]{msgId});
    }


    public void insertOrUpdateInfoTime(String msgid) {
        // An existing entry only gets its timestamp refreshed, which moves it to the front of the
        // newest-first order. A new entry goes through saveNotificationInfo, which also ignores
        // empty strings.
        if (isExits(msgid)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", System.currentTimeMillis());
            mMessageDB.update(NotificationSQLiteOpenHelper.TABLE_NAME, contentValues, "filter" + " = ?",
                    new String[]{msgid});
        } else {
            saveNotificationInfo(msgid);
        }


        //超过10条删除多余的
        List<TagEntity> all = selectAll();
        // After each write, more than ten rows triggers trimming, so the table settles at ten
        // entries.
        if (all.size() > 10) {
            deleteMoreInfo();
        }
    }

    public void deleteMoreInfo() {
        List<TagEntity> all = selectAll();
        // selectAll is newest first, so indices 10 and up are the oldest rows; with 12 rows,
        // indices 10 and 11 are deleted by their filter value.
        for (int i = 10; i < all.size(); i++) {
            mMessageDB.delete(NotificationSQLiteOpenHelper.TABLE_NAME,
                    "filter" + " = ?",
                    new String[]{all.get(i).tag});
        }
    }

    /**
     * 根据msgId删除单条信息
     *
     * @param msgId
     * @return
     */
    public int deleteByMsgId(String msgId) {
        return mMessageDB.delete(NotificationSQLiteOpenHelper.TABLE_NAME, "filter" + " = ?",
                new String[]{msgId});
    }

    /**
     * 根据msgIds删除多条信息
     *
     * @param msgIds
     * @return
     */
    public int deleteByMsgIds(List<TagEntity> msgIds) {
        int deleteNum = 0;
        // Each tag is deleted separately and the counts are summed; a null list throws a
        // NullPointerException from the loop.
        for (TagEntity id : msgIds) {
            deleteNum += deleteByMsgId(id.tag);
        }
        return deleteNum;

    }

    /**
     * 一个月以前的历史消息删除
     */

    public int deleteByReceiveTime() {
        // Removes rows whose time is older than now minus thirty days, the same cutoff
        // selectPageLimit uses, and returns how many were removed.
        long limitTime = System.currentTimeMillis() - getDayLong() * 30;
        return mMessageDB.delete(NotificationSQLiteOpenHelper.TABLE_NAME,
                "time" + " < ?", new String[]{String.valueOf(limitTime)});
    }

    /**
     * 清空全部搜索历史
     */
    public int deleteHistory() {
        // A null where clause deletes every row; the return value is how many were removed.
        return mMessageDB.delete(NotificationSQLiteOpenHelper.TABLE_NAME,
                null, null);
    }

    private long getDayLong() {
        // One day in milliseconds: 60*60*24 is 86,400 as an int, and multiplying by 1000L gives
        // 86,400,000 as a long.
        return 60 * 60 * 24 * 1000L;
    }

    /**
     * 数据库
     */
    private static class NotificationSQLiteOpenHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "message.db";
        /**
         * Raising this value makes onUpgrade run on existing installs, which drops the table along
         * with every stored row.
         */
        private static final int DATABASE_VERSION = 3;
        public static final String TABLE_NAME = "search";

        /**
         * Columns: autoincrement id, filter text, time as the millisecond timestamp, and the
         * userid and read columns that the unread queries filter on.
         */
        private static final String CREAT_TABLE_SQL =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                        + "'_id' integer primary key autoincrement,"
                        + "'filter' TEXT, "
                        + "'time' long, "
                        + "'userid' integer, "
                        + "'read' TEXT"
                        + ");";


        private static final String UPDATE_TABLE_SQL =
                "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

        public NotificationSQLiteOpenHelper() {
            // Uses the application context from App, so the helper can be built without an
            // Activity.
            super(App.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREAT_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards all data: the table is dropped and recreated empty, not
            // migrated.
            db.execSQL(UPDATE_TABLE_SQL);
            onCreate(db);
        }
    }
}
