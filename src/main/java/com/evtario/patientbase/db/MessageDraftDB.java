/*
 * Stores text drafts keyed by a message id and reads, updates and deletes them by that id through
 * the DBManager singleton. createTable and dropTable are static and are called by DBManager's
 * helper with the database being created or upgraded. The instance methods use a lazily built
 * singleton that keeps the application context and looks up DBManager on each call. Columns
 * supplies the "name TYPE" fragments for the CREATE statement and the bare names for WHERE clauses
 * and cursor lookups.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldafen.util.Logger;

public class MessageDraftDB {
	private static final String TAG = MessageDraftDB.class.getSimpleName();
	public static final PatientTable TABLE = PatientTable.TBMessageDraft;
	private static final String TABLE_NAME = TABLE.getTableName();

	/**
	 * For example, MESSAGE_ID.toString() gives "message_id TEXT", while getName() gives
	 * "message_id".
	 */
	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		MESSAGE_ID("message_id", "TEXT"),
		MESSAGE_DRAFT("message_draft", "TEXT");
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
	  * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
	  */
	 private static volatile MessageDraftDB mDao;
	 
	    /**
	     * get {@link MessageDraftDB} object.
	     *
	     * @param context
	     *
	     * @return {@link MessageDraftDB}.
	     */
	    public static MessageDraftDB getInstance(final Context context) {
	        if (null == mDao) {
	            synchronized (MessageDraftDB.class) {
	                if (null == mDao) {
	                	// The application context is kept, so the singleton does not hold on to
	                	// the caller's Activity.
	                	mDao = new MessageDraftDB(context.getApplicationContext());
	                }
	            }
	        }
	        return mDao;
	    }

	    private MessageDraftDB(final Context context) {
	    	mContext = context;
	    }

	    /**
	     * IF NOT EXISTS lets the same method serve both onCreate and the version 14 upgrade step
	     * without failing on an existing table. SQL errors are logged and not rethrown.
	     */
	    public static void createTable(final SQLiteDatabase db) {
	        StringBuilder create_sql = new StringBuilder();
	        create_sql.append("create table IF NOT EXISTS ").append(TABLE_NAME).append("(").
	        append(Columns.Local_ID.toString()).append(",").
	        append(Columns.MESSAGE_ID.toString()).append(",").
	        append(Columns.MESSAGE_DRAFT.toString()).append(");");

	        Log.d(TAG, create_sql.toString());

	        try {
	            db.execSQL(create_sql.toString());
	        } catch (SQLException e) {
	            Logger.e(TAG, e.toString());
	        }
	    }

		/**
		 * Errors are not caught here, so a failure reaches onUpgrade's catch block.
		 */
		public static void dropTable(final SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

	    /**
	     * Returns true only when DBManager reports a row id other than -1; a null cv is logged and
	     * returns false.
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
	    public int update(String message_id, final ContentValues cv) {
	    	// message_id has no unique constraint, so every row with this id is updated; the count
	    	// is 0 when nothing matches or the write failed.
	    	return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.MESSAGE_ID.getName() + "=?", new String[] {message_id});
	    }
	    
	    /**
	     * Returns the draft from the first matching row, or "" when no row matches or the query
	     * failed. A stored SQL NULL comes back as null.
	     */
	    public String queryMessageDraftWithId(String message_id) {
	    	Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME, Columns.MESSAGE_ID.getName() + "=?", new String[] {message_id});
	    	String draftContext = "";
	    	if (c != null) {
	    		if (c.moveToFirst()) {
	    			draftContext = c.getString(c.getColumnIndex(Columns.MESSAGE_DRAFT.getName()));
	    		}
	    		c.close();
	    	}
	    	return draftContext;
	    }
	    
	    /**
	     * Removes every row with this message id and returns how many were removed.
	     */
	    public int deleteWithMessageId(String message_id) {
	    	return DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.MESSAGE_ID.getName() + "=?", new String[] {message_id});
	    }
	    
	    private Context mContext;
}
