/*
 * Defines the hospital_detail table's columns and creates or drops the table;
 * HospitalInfo.updateHospitalIntroduction writes its rows using these column names.
 */
package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class HospitalDetailDB {
	public static final PatientTable TABLE = PatientTable.TBHospitalDetail;

	/**
	 * The order of the constants is the column order in the CREATE TABLE statement, with _id first
	 * as the autoincrement key.
	 */
	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		HOSPITAL_GUID("hospital_guid", "TEXT"),
		HOSPITAL_NAME("hospital_name", "TEXT"),
		HOSPITAL_INTRODUCTION("hospital_introduction", "TEXT");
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
