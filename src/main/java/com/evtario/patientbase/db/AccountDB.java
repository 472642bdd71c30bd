/*
 * Keeps signed-in accounts in the local account table, one row per user id, with the login name
 * and token. A single instance, created lazily with double-checked locking on the application
 * context, reads and writes through DBManager. The static createTable and dropTable build or
 * remove the table from the Columns definitions.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AccountDB {
	public static final PatientTable TABLE = PatientTable.TBAccount;
	private static final String TABLE_NAME = TABLE.getTableName();

	/**
	 * Each constant's toString yields "name TYPE", which PatientTable.create joins into the CREATE
	 * TABLE column list.
	 */
	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		LOGIN_GUID("login_guid", "TEXT"),
		LOGIN_ACCOUNT("login_account", "TEXT"),
		USER_TOKEN("user_token", "TEXT");
		private String CloumusName = null;
		private String CloumusTypeDes = null;
		Columns(String name, String typeDes) {
			CloumusName = name;
			CloumusTypeDes = typeDes;
		}
		public String getName() {
			return CloumusName;
		}

		@Override
		public String toString() {
			return CloumusName + " " + CloumusTypeDes;
		}
	};

	/**
	 * volatile makes the instance written inside the lock visible to threads that check it outside
	 * the lock.
	 */
	private static volatile AccountDB mDao;
	private final Context mContext;

	public static AccountDB getInstance(final Context context) {
		if (null == mDao) {
			synchronized (AccountDB.class) {
				if (null == mDao) {
					// Storing the application context keeps the singleton from holding an Activity
					// for its whole life.
					mDao = new AccountDB(context.getApplicationContext());
				}
			}
		}
		return mDao;
	}

	private AccountDB(final Context context) {
		mContext = context;
	}

	/**
	 * Value of one column for the account with this user id, or null.
	 */
	public String queryColum(String userId, String columnName) {
		String value = null;
		Cursor c = DBManager.getInstance(mContext).queryBySeletion(TABLE_NAME,
				Columns.LOGIN_GUID.getName() + "=?", new String[] {userId});
		if (c != null) {
			if (c.moveToFirst()) {
				// Only the first matching row is read; saveAccount removes a user's older rows
				// before inserting, so normally only one row matches.
				value = c.getString(c.getColumnIndex(columnName));
			}
			c.close();
		}
		return value;
	}

	/**
	 * Stores the signed-in account, replacing an earlier row of the same user.
	 */
	public void saveAccount(String userId, String account, String token) {
		ContentValues cv = new ContentValues();
		cv.put(Columns.LOGIN_GUID.getName(), userId);
		cv.put(Columns.LOGIN_ACCOUNT.getName(), account);
		cv.put(Columns.USER_TOKEN.getName(), token);
		DBManager.getInstance(mContext).delete(TABLE_NAME, Columns.LOGIN_GUID.getName() + "=?", new String[] {userId});
		DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv);
	}

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, Columns.values());
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
