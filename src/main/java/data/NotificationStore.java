/*
 * Keeps push notifications in one SQLite table. Rows are added by save, listed newest first by
 * getAll, and flagged by markRead. clearAll empties the table.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import notification.NotificationItem;

/**
 * Stores the push notifications in SQLite, newest first. Its callers make a store for each use
 * and never close it, so each call closes the database it opened.
 */
public class NotificationStore extends SQLiteOpenHelper {

    public NotificationStore(Context context) {
        // Version 1; raising it would call onUpgrade on existing installs.
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAll reads columns by index, so their order here (id, title, message, url, is_read)
        // must stay as it is.
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, message TEXT, url TEXT, is_read INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String title, String message, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("url", url);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // is_read is not set, so its default of 0 marks each new notification as unread.
            db.insert("notifications", null, values);
        }
    }

    public ArrayList<NotificationItem> getAll() {
        ArrayList<NotificationItem> items = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query("notifications", null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                items.add(new NotificationItem(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getInt(4) != 0));
            }
        }
        return items;
    }

    public void markRead(long id, boolean read) {
        ContentValues values = new ContentValues();
        values.put("is_read", read ? 1 : 0);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Matches by primary key; an id with no row changes nothing.
            db.update("notifications", values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void clearAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A null where clause deletes every row; AUTOINCREMENT still does not reuse the ids of
            // deleted rows.
            db.delete("notifications", null, null);
        }
    }
}
