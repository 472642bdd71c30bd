/*
 * Creates or drops the department_info table, passing its four column definitions to PatientTable
 * inline as "name TYPE" strings.
 */
package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class DepartmentInfoDB {
	public static final PatientTable TABLE = PatientTable.TBDepartmentInfo;

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, "_id INTEGER PRIMARY KEY AUTOINCREMENT", "department_id TEXT", "department_name TEXT", "category_id TEXT");
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
