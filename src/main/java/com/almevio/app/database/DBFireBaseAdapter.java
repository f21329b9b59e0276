/*
 * Keeps strings in the fcm_id column of the fcm table in the shared database. Each public method
 * opens the database, does one insert, lookup, update or full read, and closes it again in
 * finally, so callers never call open or close themselves.
 */
package com.almevio.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

public class DBFireBaseAdapter extends DatabaseConnectivity {


    /**
     * These names must match the fcm table created in DatabaseConnectivity.
     */
    public static final String FCM_TABLE = "fcm";
    public static final String ID = "id";
    public static final String FCM_ID = "fcm_id";

    public DBFireBaseAdapter(Context mContext) {
        super(mContext);
    }


    public DBFireBaseAdapter open() throws SQLException {
        // db comes from the helper shared by every adapter, and close shuts that shared
        // connection.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }

    public void addFcmId(String fcm_token) {
        try {
            open();
            ContentValues values = new ContentValues();
            values.put(FCM_ID, fcm_token);
            // Errors are printed and swallowed. Because id is an INTEGER PRIMARY KEY, SQLite fills
            // it in.
            db.insert(FCM_TABLE, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public boolean ifExists(String fcm_id) {
        boolean status;
        try {
            open();
            String query = "Select * from " + FCM_TABLE + " WHERE " + FCM_ID + " = ?";
            Cursor cur = db.rawQuery(query, new String[]{fcm_id});
            status = cur.getCount() > 0;
            cur.close();
            close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close();
        }
        return status;
    }

    public void updateFcmId(String fcm_id) {
        try {
            open();
            // With no WHERE clause, every row of the table gets the new value.
            String strSQL = "UPDATE "+ FCM_TABLE + " SET " + FCM_ID + " = ?";
            db.execSQL(strSQL, new Object[]{fcm_id});
        } catch (Exception e) {
            close();
        }finally {
            close();
        }
    }

    public String getFCMID() {
        String fcmId = "";
        try {
            open();
            Cursor cursor = db.rawQuery("SELECT  * FROM " + FCM_TABLE, null);
            if (cursor.moveToFirst()) {
                do {

                    // fcmId ends as the value from the last row read, or stays the initial empty
                    // string when the table has no rows.
                    fcmId = cursor.getString(cursor.getColumnIndex(FCM_ID));


                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return fcmId;
    }

}
