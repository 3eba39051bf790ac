/*
 * Keeps two SQLite tables behind one shared helper: hx_user caches chat partners by id, and
 * hx_chat_record queues sent texts. A record is inserted with uploaded 0, is flagged 1 by
 * updateHxUserChatRecord once the server echoes it, and is removed by cleanAllUploadRecords, while
 * getUploadHxChatRecords returns the rows still waiting.
 */
package com.zx.yueai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.db.HxChatRecordTable;
import com.zx.yueai.bean.db.HxUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database: the chat partners seen and the sent chat records with whether each is
 * uploaded.
 */
public class DbManage extends SQLiteOpenHelper {
    private static DbManage dbManage;
    private final Context app;

    private DbManage(Context app) {
        super(app, "yueai.db", null, 1);
        this.app = app;
    }

    public static synchronized DbManage getDbManage() {
        // The cached helper is rebuilt whenever BaseApp's current instance differs from the
        // context it was built on, so a helper tied to an earlier instance is replaced.
        if (dbManage == null || dbManage.app != BaseApp.getInstance()) {
            dbManage = new DbManage(BaseApp.getInstance());
        }
        return dbManage;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uploaded defaults to 0, so every inserted record starts out pending.
        db.execSQL("CREATE TABLE hx_user (userName TEXT PRIMARY KEY, nickName TEXT, avater TEXT)");
        db.execSQL("CREATE TABLE hx_chat_record (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT,"
                + " message TEXT, uploaded INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertHxUser(HxUser user) {
        ContentValues values = new ContentValues();
        values.put("userName", user.getUserName());
        values.put("nickName", user.getNickName());
        values.put("avater", user.getAvater());
        // CONFLICT_REPLACE on the userName key means seeing a partner again overwrites the
        // nickname and avatar instead of failing.
        getWritableDatabase().insertWithOnConflict("hx_user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertHxChatRecord(HxChatRecordTable record) {
        ContentValues values = new ContentValues();
        values.put("userId", record.getUserId());
        values.put("message", record.getMessage());
        getWritableDatabase().insert("hx_chat_record", null, values);
    }

    /**
     * The records not uploaded yet, oldest first.
     */
    public List<HxChatRecordTable> getUploadHxChatRecords() {
        List<HxChatRecordTable> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT userId, message FROM hx_chat_record WHERE uploaded = 0 ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new HxChatRecordTable(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * Marks the oldest record not uploaded yet with this partner and text as uploaded.
     */
    public void updateHxUserChatRecord(String toUserId, String message) {
        // MIN(id) flags a single row even when texts repeat. With pending ids 3 and 7 both holding
        // "hi" for partner 42, the first echo flags 3 and the next flags 7. When nothing matches,
        // the subquery yields NULL and no row changes.
        getWritableDatabase().execSQL("UPDATE hx_chat_record SET uploaded = 1 WHERE id = (SELECT MIN(id)"
                + " FROM hx_chat_record WHERE uploaded = 0 AND userId = ? AND message = ?)",
                new Object[]{toUserId, message});
    }

    public void cleanAllUploadRecords() {
        // Only flagged rows are deleted; pending ones stay for the next upload.
        getWritableDatabase().delete("hx_chat_record", "uploaded = 1", null);
    }
}
