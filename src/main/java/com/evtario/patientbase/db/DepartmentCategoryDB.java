/*
 * Creates or drops the department_category table, whose four column definitions are given inline
 * as "name TYPE" strings rather than through an enum.
 */
package com.evtario.patientbase.db;

import android.database.sqlite.SQLiteDatabase;

public class DepartmentCategoryDB {
	public static final PatientTable TABLE = PatientTable.TBDepartmentCategory;

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, "_id INTEGER PRIMARY KEY AUTOINCREMENT", "hospital_guid TEXT", "category_id TEXT", "category_name TEXT");
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
