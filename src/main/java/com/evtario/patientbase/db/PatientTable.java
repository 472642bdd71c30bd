/*
 * Names every table of the patient database and runs the create and drop statements for them. Each
 * constant builds its SQL from its table name and passes it to execSQL. execSQL logs the statement
 * under the table name and logs an SQLException instead of throwing it.
 */
package com.evtario.patientbase.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Tables of the patient database (DBManager).
 */
public enum PatientTable {
	TBAccount("account"),
	TBMyInfo("my_info"),
	TBDepartmentCategory("department_category"),
	TBDepartmentInfo("department_info"),
	TBDoctorInfo("doctor_info"),
	TBHospitalDetail("hospital_detail"),
	TBMessageTime("message_time"),
	TBMessageDraft("message_draft"),
	TBXBGroupExtInfo("xb_group_ext_info");

	private final String mTableName;

	PatientTable(String tableName) {
		mTableName = tableName;
	}

	public String getTableName() {
		return mTableName;
	}

	/**
	 * Creates the table from its columns' definitions ("name TYPE", or columns whose toString
	 * gives that); SQL errors are logged.
	 */
	public void create(SQLiteDatabase db, Object... columns) {
		// Example: for my_info, the columns "_id INTEGER" and "name TEXT" give create table IF NOT
		// EXISTS my_info(_id INTEGER,name TEXT); with no columns, the parentheses stay empty.
		StringBuilder create_sql = new StringBuilder();
		create_sql.append("create table IF NOT EXISTS ").append(mTableName).append("(");
		for (int i = 0; i < columns.length; i++) {
			create_sql.append(i == 0 ? "" : ",").append(columns[i]);
		}
		create_sql.append(");");
		execSQL(db, create_sql.toString());
	}

	public void drop(SQLiteDatabase db) {
		execSQL(db, "DROP TABLE IF EXISTS " + mTableName);
	}

	void execSQL(SQLiteDatabase db, String sql) {
		Log.d(mTableName, sql);
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			Log.e(mTableName, sql + ": " + e.getMessage());
		}
	}
}
