package com.evtario.patientbase.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class MessageTimeDB {
	private static final String TAG = MessageTimeDB.class.getSimpleName();
	public static final PatientTable TABLE = PatientTable.TBMessageTime;
	private static final String TABLE_NAME = TABLE.getTableName();

	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		CHAT_ID("chat_id", "TEXT"),
		MESSAGE_TIME("message_time", "TEXT");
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

	public static void createTable(final SQLiteDatabase db) {
		StringBuilder create_sql = new StringBuilder();
		create_sql.append("create table IF NOT EXISTS ").append(TABLE_NAME).append("(");
		for (Columns column : Columns.values()) {
			create_sql.append(column.ordinal() == 0 ? "" : ",").append(column.toString());
		}
		create_sql.append(");");
		Log.d(TAG, create_sql.toString());
		try {
			db.execSQL(create_sql.toString());
		} catch (SQLException e) {
			Log.e(TAG, "createTable: " + e.getMessage());
		}
	}

	public static void dropTable(final SQLiteDatabase db) {
		try {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		} catch (SQLException e) {
			Log.e(TAG, "dropTable: " + e.getMessage());
		}
	}
}
