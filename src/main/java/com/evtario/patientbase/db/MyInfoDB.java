/*
 * Creates or drops the my_info table and adds its referral columns to an existing table.
 * createTable and the ALTER helpers share the REFERRAL and REFERRAL_STATUS definitions, so a fresh
 * table and an upgraded one end up with the same column text.
 */
package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class MyInfoDB {
	public static final PatientTable TABLE = PatientTable.TBMyInfo;
	private static final String REFERRAL = "referral TEXT";
	private static final String REFERRAL_STATUS = "referral_status TEXT";

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, "_id INTEGER PRIMARY KEY AUTOINCREMENT", "uid TEXT", "name TEXT", "telephone TEXT",
				REFERRAL, REFERRAL_STATUS);
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}

	public static void alterReferralField(final SQLiteDatabase db) {
		addColumn(db, REFERRAL);
	}

	public static void alterReferralStatusField(final SQLiteDatabase db) {
		addColumn(db, REFERRAL_STATUS);
	}

	private static void addColumn(final SQLiteDatabase db, String column) {
		TABLE.execSQL(db, "ALTER TABLE " + TABLE.getTableName() + " ADD COLUMN " + column);
	}
}
