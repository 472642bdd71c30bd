/*
 * Creates or drops the message_time table, which holds a chat_id and message_time text pair in
 * each autoincrement row.
 */
package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class MessageTimeDB {
	public static final PatientTable TABLE = PatientTable.TBMessageTime;

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, "_id INTEGER PRIMARY KEY AUTOINCREMENT", "chat_id TEXT", "message_time TEXT");
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
