/*
 * Stores doctor profiles in the doctor_info table, one column per Columns constant. A lazily
 * created singleton on the application context offers update, which matches rows by doctor_guid,
 * and a plain insert, both going through DBManager. Callers build the ContentValues themselves,
 * using Columns.getName values as keys.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DoctorInfoDB {
	public static final PatientTable TABLE = PatientTable.TBDoctorInfo;
	private static final String TABLE_NAME = TABLE.getTableName();

	public enum Columns {
		Local_ID("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		DOCTOR_GUID("doctor_guid", "TEXT"),
		DOCTOR_NAME("doctor_name", "TEXT"),
		DOCTOR_HOSPITAL_NAME("doctor_hospital_name", "TEXT"),
		DOCTOR_TITLE("doctor_title", "TEXT"),
		DOCTOR_DEPARTMENT_NAME("doctor_department_name", "TEXT"),
		DOCTOR_AVATAR("doctor_avatar", "TEXT"),
		DOCTOR_SKILL("doctor_skill", "TEXT"),
		DOCTOR_INTRODUCTION("doctor_introduction", "TEXT"),
		/**
		 * DOCTOR_FRIEND and DOCTOR_APPLY_FRIEND are the only INTEGER columns besides _id; every
		 * other column is TEXT.
		 */
		DOCTOR_FRIEND("doctor_friend", "INTEGER"),
		DOCTOR_APPLY_FRIEND("doctor_apply_friend", "INTEGER");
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

	private static volatile DoctorInfoDB mDao;
	private final Context mContext;

	public static DoctorInfoDB getInstance(final Context context) {
		if (null == mDao) {
			synchronized (DoctorInfoDB.class) {
				if (null == mDao) {
					mDao = new DoctorInfoDB(context.getApplicationContext());
				}
			}
		}
		return mDao;
	}

	private DoctorInfoDB(final Context context) {
		mContext = context;
	}

	/**
	 * Matches rows by doctor_guid and returns DBManager's update result unchanged.
	 */
	public int update(String guid, ContentValues cv) {
		return DBManager.getInstance(mContext).update(TABLE_NAME, cv, Columns.DOCTOR_GUID.getName() + "=?", new String[] {guid});
	}

	/**
	 * No lookup comes before the insert, so a doctor already stored gets a second row unless the
	 * caller tries update first.
	 */
	public long insert(ContentValues cv) {
		return DBManager.getInstance(mContext).insert(TABLE_NAME, null, cv);
	}

	public static void createTable(final SQLiteDatabase db) {
		TABLE.create(db, Columns.values());
	}

	public static void dropTable(final SQLiteDatabase db) {
		TABLE.drop(db);
	}
}
