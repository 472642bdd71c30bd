package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class MessageTimeDB {
	public static final PatientTable TABLE = PatientTable.TBMessageTime;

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
		TABLE.create(db, Columns.values());
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
