package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class MyInfoDB {
	public static final PatientTable TABLE = PatientTable.TBMyInfo;
	private static final String TABLE_NAME = TABLE.getTableName();

	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		UID("uid", "TEXT"),
		NAME("name", "TEXT"),
		TELEPHONE("telephone", "TEXT"),
		REFERRAL("referral", "TEXT"),
		REFERRAL_STATUS("referral_status", "TEXT");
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

	public static void alterReferralField(final SQLiteDatabase db) {
		addColumn(db, Columns.REFERRAL);
	}

	public static void alterReferralStatusField(final SQLiteDatabase db) {
		addColumn(db, Columns.REFERRAL_STATUS);
	}

	private static void addColumn(final SQLiteDatabase db, Columns column) {
		TABLE.execSQL(db, "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + column.toString());
	}
}
