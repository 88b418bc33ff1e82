/*
 * Stores HistoryBean records in one SQLite table in history.db; SQLite assigns each row id and add
 * reports it back. A lazily built singleton opens the database on MyApp's context, so
 * MyApp.onCreate must have run first. Every read goes through one query ordered by id, so lists
 * come back oldest first, and columns map to beans by position.
 */
package com.lin.xhfcutocr.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lin.xhfcutocr.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * History records in SQLite, oldest first.
 */
public class HistoryBeanSqlUtil extends SQLiteOpenHelper {
    private static HistoryBeanSqlUtil ourInstance;

    private HistoryBeanSqlUtil() {
        super(MyApp.getContext(), "history.db", null, 1);
    }

    public static synchronized HistoryBeanSqlUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new HistoryBeanSqlUtil();
        }
        return ourInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: search reads id, from_text and to_text by index 0, 1 and 2.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, from_text TEXT, to_text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the new record's id
     */
    public long add(HistoryBean historyBean) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written.
        return getWritableDatabase().insert("history", null, values(historyBean));
    }

    public List<HistoryBean> searchAll() {
        return search(null, null);
    }

    public HistoryBean searchByID(long id) {
        List<HistoryBean> list = search("id = ?", new String[]{String.valueOf(id)});
        // Returns null when no row has this id.
        return list.isEmpty() ? null : list.get(0);
    }

    public void update(HistoryBean historyBean) {
        // Keyed by the bean's own id. A bean that still holds the 0 it was built with matches no
        // row, because AUTOINCREMENT ids start at 1, so nothing changes.
        getWritableDatabase().update("history", values(historyBean), "id = ?",
                new String[]{String.valueOf(historyBean.getHistoryID())});
    }

    public void delByID(long id) {
        getWritableDatabase().delete("history", "id = ?", new String[]{String.valueOf(id)});
    }

    public void delAll() {
        getWritableDatabase().delete("history", null, null);
    }

    private ContentValues values(HistoryBean historyBean) {
        ContentValues values = new ContentValues();
        values.put("from_text", historyBean.getFrom());
        values.put("to_text", historyBean.getTo());
        return values;
    }

    private List<HistoryBean> search(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // A null column list selects every column in table order. Ordering by id ascending returns
        // ids 1 and 2 as [1, 2], oldest first.
        Cursor cursor = getReadableDatabase().query("history", null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new HistoryBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
