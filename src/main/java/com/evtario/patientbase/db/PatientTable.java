package com.evtario.patientbase.db;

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
}
