/*
 * Keeps an integer member count per group id in its own table, with insert, update, delete and
 * lookup by that id, all going through the DBManager singleton. DBManager's helper calls the
 * static createTable and dropTable when it builds the schema, and calls createTable again when
 * upgrading from a version below 15. Instance methods use a lazily created singleton holding the
 * application context. Columns supplies both the CREATE fragments and the names used in WHERE
 * clauses and cursor lookups, so a name changed there changes both.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldafen.util.Logger;

public class XBGroupExtInfoDB {
    private static final String TAG = XBGroupExtInfoDB.class.getSimpleName();
    public static final PatientTable TABLE = PatientTable.TBXBGroupExtInfo;
    private static final String TABLE_NAME = TABLE.getTableName();

	/**
	 * GROUP_XB_ID maps to the column "group_id". MEMBER_COUNT keeps an upper-case name, giving the
	 * fragment "MEMBER_COUNT INTEGER".
	 */
	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		GROUP_XB_ID("group_id", "TEXT"),
		MEMBER_COUNT("MEMBER_COUNT", "INTEGER");
		private String CloumusName = null;
		private String CloumusTypeDes = null;
		Columns(String name,String typeDes){
			CloumusName = name;
			CloumusTypeDes = typeDes;
		}
		public String getName(){
			return CloumusName;
		}
		
		@Override
		public String toString(){
			return CloumusName+" "+CloumusTypeDes;
		}
		
	};
	 /**
	  * volatile is paired with the double-checked locking in getInstance.
	  */
	 private static volatile XBGroupExtInfoDB mDao;
	 
	    /**
	     * get {@link XBGroupExtInfoDB} object.
	     *
	     * @param context
	     *
	     * @return {@link XBGroupExtInfoDB}.
	     */
	    public static XBGroupExtInfoDB getInstance(final Context context) {
	        if (null == mDao) {
	            synchronized (XBGroupExtInfoDB.class) {
	                if (null == mDao) {
	                	mDao = new XBGroupExtInfoDB(context.getApplicationContext());
	                }
	            }
	        }
	        return mDao;
	    }

	    private XBGroupExtInfoDB(final Context context) {
	    	mContext = context;
	    }

	    /**
	     * The generated statement has the form "create table IF NOT EXISTS <table>(_id INTEGER
	     * PRIMARY KEY AUTOINCREMENT,group_id TEXT,MEMBER_COUNT INTEGER);". Errors are logged and
	     * not rethrown.
	     */
	    public static void createTable(final SQLiteDatabase db) {
	        StringBuilder create_sql = new StringBuilder();
	        create_sql.append("create table IF NOT EXISTS ").append(TABLE_NAME).append("(").
	        append(Columns.Local_ID.toString()).append(",").
	        append(Columns.GROUP_XB_ID.toString()).append(",").
	        append(Columns.MEMBER_COUNT.toString()).append(");");

	        Log.d(TAG, create_sql.toString());

	        try {
	            db.execSQL(create_sql.toString());
	        } catch (SQLException e) {
	            Logger.e(TAG, e.toString());
	        }
	    }

		/**
		 * No catch here, so a failure propagates to whichever DBManager helper method called it.
		 */
		public static void dropTable(final SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

	    /**
	     * Succeeds only when DBManager's insert yields a row id other than -1; a null cv is logged
	     * and returns false.
	     */
	    public boolean insert(final ContentValues cv) {
	        boolean result = false;
	        if (null == cv) {
	            Logger.e(TAG, "try to insert a null value to table: " + TABLE_NAME);
	        } else {
	            result = (-1 != DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv)) ? true : false;
	        }
	        return result;
	    }

	    // update
	    public int update(String group_id, final ContentValues cv) {
	    	// group_id is not unique in the schema, so cv is applied to every row with that id;
	    	// the result is the changed-row count, 0 on no match or failure.
	    	return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.GROUP_XB_ID.getName() + "=?", new String[] {group_id});
	    }
	    
	    // delete
	    public int deleteWithGroupId(String group_id) {
	    	// Returns the number of rows removed for the group, 0 if none or on failure.
	    	return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.GROUP_XB_ID.getName() + "=?", new String[] {group_id});
	    }
	    
	    /**
	     * Reads only the count column of the first matching row. It returns 0 when no row matches,
	     * when DBManager returns a null cursor, or when reading throws. The finally block closes
	     * the cursor on every path.
	     */
	    public int queryGroupMemberCount(String group_id) {
	    	int ret = 0;
	    	Cursor c = null;
	    	try {
	    		// DBManager.query may return null after its retry fails, which the null check on
	    		// the next line handles.
	    		c = DBManager.getInstance(mContext).query(TABLE_NAME, new String[]{Columns.MEMBER_COUNT.getName()}, Columns.GROUP_XB_ID.getName() + "=?", new String[]{group_id}, null, null, null);
	    		if (c != null && c.moveToFirst()) {
	    			ret = c.getInt(c.getColumnIndex(Columns.MEMBER_COUNT.getName()));
	    		}
	    	} catch (Exception e) {
	    		Logger.e(TAG, "exception: " + e.getMessage());
	    	} finally {
	    		if (c != null) {
	    			c.close();
	    		}
	    	}
	    	return ret;
	    }
	 
	    private Context mContext;
	
}
