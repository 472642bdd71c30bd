/*
 * Defines string constants named as statistics event keys, grouped by app screen: tabs, messages,
 * dialogues, contacts, doctor search, home and service pages, the patient list and the
 * international section. Most values follow a Screen_Action form, where the part before the
 * underscore matches a tab or page key, as Messages_GroupMessage does with Messages. The class has
 * no methods. All fields but the two StarDoctor keys are protected, so code outside this package
 * reaches them only through a subclass. As compile-time constants, the values are copied into the
 * classes that use them, so changing one requires recompiling those classes.
 */
package com.evtario.statistics;

public class BaseStatisticsMap {
	/**
	 * ------------------- 页面部分  -------------------
	 */
	//全部页面
	protected static final String EVENT_KEY_LAUNCH = "launch";

	/**
	 * 一级TAB页面
	 */
	protected static final String EVENT_KEY_MAIN_TAB_IM = "Messages";
	/**
	 * Tab values are single words, and each one prefixes that tab's action keys, as Contacts does
	 * for Contacts_Colleague.
	 */
	protected static final String EVENT_KEY_MAIN_TAB_CONTACTS = "Contacts";
	/**
	 * The people tab uses FindDoctor, the same prefix as FindDoctor_search and
	 * FindDoctor_Department.
	 */
	protected static final String EVENT_KEY_MAIN_TAB_PEOPLE = "FindDoctor";
	protected static final String EVENT_KEY_MAIN_TAB_FIND = "Find";
	/**
	 * The profile tab value is the single letter I, which the I_ keys further down use as their
	 * prefix.
	 */
	protected static final String EVENT_KEY_MAIN_TAB_PROFILE = "I";
	/**
	 * Home also prefixes the many Home_ keys below, including Home_Notices, held by
	 * EVENT_KEY_HOSPITAL_NOTICES.
	 */
	protected static final String EVENT_KEY_MAIN_TAB_HOME = "Home";



	/**
	 * 消息
	 */

	//消息顶部功能栏
	protected static final String EVENT_KEY_MESSAGE_GROUP_MESSAGE = "Messages_GroupMessage";
	protected static final String EVENT_KEY_MESSAGE_NEW_DISCUSSION_GROUP = "Messages_NewDiscussionGroup";

	//消息运营消息栏
	protected static final String EVENT_KEY_MESSAGE_PERSONAL_ASSISTANT = "Messages_Assistant";
	/**
	 * Constant names and values can differ: EVENT_KEY_MESSAGE_PERSONAL_ASSISTANT holds
	 * Messages_Assistant.
	 */
	protected static final String EVENT_KEY_MESSAGES_HELP = "Messages_Help";

	//15分钟推送消息
	protected static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_HELP = "15minPushMessage_Help";
	/**
	 * The 15minPushMessage prefix starts with digits, unlike the other screen prefixes here.
	 */
	protected static final String EVENT_KEY_15_MIN_PUSH_MESSAGE_CALL_NUMBER = "15minPushMessage_CallNumber";

	/**
	 * dialog页面
	 */

	//顶部功能栏
	protected static final String EVENT_KEY_CHAT = "Dialogue";
	/**
	 * The Dialogue_ values start with the same text as EVENT_KEY_CHAT and EVENT_KEY_DIALOGUE.
	 */
	protected static final String EVENT_KEY_DIALOGUE_RECEIVEREPORT = "Dialogue_ReceiveReport";
	protected static final String EVENT_KEY_DIALOGUE_RECEIVE_MEDAL = "Dialogue_ReceiveMedal";
	protected static final String EVENT_KEY_DIALOGUE_DIALOGUE_SETTING = "Dialogue_DialogueSetting";
	//群/ Dialogue页面
	protected static final String EVENT_KEY_GROUP_DIALOGUE_GROUP_SETTING = "GroupDialogue_GroupSetting";

	/**
	 * Holds the same string as EVENT_KEY_CHAT, so an event recorded through either constant
	 * carries an identical key.
	 */
	protected static final String EVENT_KEY_DIALOGUE = "Dialogue";
	/**
	 * Dialogue_NewDiscussionGroup and Messages_NewDiscussionGroup use the same action under two
	 * prefixes, so the two values stay distinct.
	 */
	protected static final String EVENT_KEY_DIALOGUE_NEW_DISCUSSION_GROUP = "Dialogue_NewDiscussionGroup";

	/**
	 * DialogueSetting is a prefix of its own; Dialogue_DialogueSetting is the value that joins
	 * Dialogue and DialogueSetting.
	 */
	protected static final String EVENT_KEY_DIALOGUE_SETTING_ADD_MEMBER = "DialogueSetting_AddMember";


	//新建群组时候,群消息列表页, 群成员选择界面微微顶部
	protected static final String EVENT_KEY_GROUP_SETTING_ADD_MEMBER = "GroupSetting_AddMember";
	/**
	 * The GroupSetting_ values pair with GroupDialogue_GroupSetting, whose action part is this
	 * same word.
	 */
	protected static final String EVENT_KEY_GROUP_SETTING_DELETE_QUIT = "GroupSetting_DeleteQuit";


	/**
	 * These values put the screen name first and Send second, while Dialogue_SendReport and
	 * Dialogue_SendMedal carry the same words in the other order.
	 */
	protected static final String EVENT_KEY_SENDREPORT_SEND = "SendReport_Send";
	protected static final String EVENT_KEY_SENDMEDAL_SEND = "SendMedal_Send";
	//发送微报告界面
	protected static final String EVENT_KEY_DIALOGUE_SENDREPORT = "Dialogue_SendReport";
	//发送微奖章界面
	protected static final String EVENT_KEY_DIALOGUE_SENDMEDAL = "Dialogue_SendMedal";
	//发送检查报告界面
	protected static final String EVENT_KEY_SENDREPORTIM_SEND = "SendReportIM_Send";

	//聊天文本
	protected static final String EVENT_KEY_TEXT_MSG = "im_chat_send_text_msg";
	/**
	 * The message-type values use lowercase words joined by underscores, unlike the Screen_Action
	 * values, and each ends with the type of content sent.
	 */
	protected static final String EVENT_KEY_IMAGE_MSG = "im_chat_send_image_msg";
	protected static final String EVENT_KEY_VOICE_MSG = "im_chat_send_voice_msg";
	protected static final String EVENT_KEY_VIDEO_MSG = "im_chat_send_video_msg";
	/**
	 * Five message types have values: text, image, voice, video and location.
	 */
	protected static final String EVENT_KEY_LOCATION_MSG = "im_chat_send_location_msg";

	/**
	 * 新消息
	 */

	//新建群消息
	protected static final String EVENT_KEY_NEW_GROUP_MESSAGE = "GroupMessage_New";

	//重新发送
	protected static final String EVENT_KEY_SEND_GROUP_MESSAGE_AGAIN = "GroupMessage_Again";




	/**
	 * 联系人
	 */

	//全部页面
	protected static final String EVENT_KEY_CONTACTS_COLLEAGUE = "Contacts_Colleague";
	/**
	 * Contacts_Healthcare and Home_Healthcare share an action name under different prefixes.
	 */
	protected static final String EVENT_KEY_CONTACTS_PATIENTS = "Contacts_Patients";
	protected static final String EVENT_KEY_CONTACTS_HEALTHCARE = "Contacts_Healthcare";
	protected static final String EVENT_KEY_CONTACTS_INTERNATIONAL_CHANNEL = "Contacts_InternationalChannel";


	/**
	 * 找人
	 */

	//全部
	protected static final String EVENT_KEY_FINDDOCTOR_SEARCH = "FindDoctor_search";
	/**
	 * FindDoctor_search ends in a lowercase s while Department is capitalised; string values are
	 * exact, so FindDoctor_Search would be a different key.
	 */
	protected static final String EVENT_KEY_FINDDOCTOR_DEPARTMENT = "FindDoctor_Department";

	/**
	 * find
	 */

	//首页
	protected static final String EVENT_KEY_HOSPITAL_NOTICES = "Home_Notices";
	/**
	 * The four Navigation_ values combine In or Out with Park or Hospital, one per combination.
	 */
	protected static final String EVENT_KEY_NAVIGATION_INPARK = "Navigation_InPark";
	protected static final String EVENT_KEY_NAVIGATION_OUTPARK = "Navigation_OutPark";
	protected static final String EVENT_KEY_NAVIGATION_INHOSPITAL = "Navigation_InHospital";
	protected static final String EVENT_KEY_NAVIGATION_OUTHOSPITAL = "Navigation_OutHospital";
	//治疗服务
	protected static final String EVENT_KEY_CLINIC_DEPARTMENT = "Clinic_Department";
	/**
	 * Each section pairs a department value with an Appointment_ value: Clinic_Department with
	 * Appointment_Check, and Register_Department with Appointment_Register.
	 */
	protected static final String EVENT_KEY_APPOINTMENT_CHECK = "Appointment_Check";
	//检查服务
	protected static final String EVENT_KEY_REGISTER_DEPARTMENT = "Register_Department";
	protected static final String EVENT_KEY_APPOINTMENT_REGISTER = "Appointment_Register";
	//门诊服务/预约成功
	protected static final String EVENT_KEY_APPOINTMENT_MEDICAL = "Appointment_Medical";
	/**
	 * AppointmentSuccess_BackHome and RegisterSuccess_BackHome use the same action under two
	 * different prefixes.
	 */
	protected static final String EVENT_KEY_APPOINTMENTSUCCESS_BACKHOME = "AppointmentSuccess_BackHome";
	//预约登记 / 预约成功
	protected static final String EVENT_KEY_REGISTERPAY_REGISTER = "RegisterPay_Register";
	/**
	 * RegisterPay_Register and RegisterPay_Pay are the two actions under the RegisterPay prefix.
	 */
	protected static final String EVENT_KEY_REGISTERPAY_PAY = "RegisterPay_Pay";
	protected static final String EVENT_KEY_REGISTERSUCCESS_BACKHOME = "RegisterSuccess_BackHome";

	/**
	 * EVENT_KEY_PERSONAL_ASSISTANT holds Home_Assistant, while
	 * EVENT_KEY_MESSAGE_PERSONAL_ASSISTANT holds Messages_Assistant.
	 */
	protected static final String EVENT_KEY_PERSONAL_ASSISTANT = "Home_Assistant";
	protected static final String EVENT_KEY_MYDOCTOR_DOCTOR = "MyDoctor_Doctor";
	/**
	 * Home_I and Home_Iup are different strings.
	 */
	protected static final String EVENT_KEY_PERSONAL_HOME_PAGE = "Home_I";

	protected static final String EVENT_KEY_MYCASEHISTORY_MEDICALREPORT = "MyCaseHistory_MedicalReport";
	//我的病历
	protected static final String EVENT_KEY_MYCASEHISTORY_CLINICRECORD = "MyCaseHistory_ClinicRecord";
	/**
	 * Six MyCaseHistory_ values exist in this class: MedicalReport, ClinicRecord, MedicalRecord,
	 * CheckReport and TestReport here, and PhysicalReport further down.
	 */
	protected static final String EVENT_KEY_MYCASEHISTORY_MEDICALRECORD = "MyCaseHistory_MedicalRecord";
	protected static final String EVENT_KEY_MYCASEHISTORY_CHECKREPORT = "MyCaseHistory_CheckReport";
	protected static final String EVENT_KEY_MYCASEHISTORY_TESTREPORT = "MyCaseHistory_TestReport";
	//我的账单
	protected static final String EVENT_KEY_MYBILL_CARDBILL = "MyBill_CardBill";
	/**
	 * The MyBill_ values differ by bill type, and the MedicalBill_ values that follow share the
	 * MedicalBill prefix.
	 */
	protected static final String EVENT_KEY_MYBILL_MEDICALBILL = "MyBill_MedicalBill";
	protected static final String EVENT_KEY_MEDICALBILL_CHANGEDATE = "MedicalBill_ChangeDate";
	protected static final String EVENT_KEY_MEDICALBILL_CHANGEPATIENT = "MedicalBill_ChangePatient";

	protected static final String EVENT_KEY_MEDICALBILL_DETAILS = "MedicalBill_Details";
	protected static final String EVENT_KEY_MEDICALBILL_INFORMATION = "MedicalBill_Information";
	/**
	 * MedicalBillQuery has two values, QRCodeQuery here and Query further down.
	 */
	protected static final String EVENT_KEY_MEDICALBILLQUERY_QRCODEQUERY = "MedicalBillQuery_QRCodeQuery";
	protected static final String EVENT_KEY_HOME_HELP = "Home_Help";

	protected static final String EVENT_KEY_HOME_COLLEAGUE = "Home_Colleague"; // 同事
	protected static final String EVENT_KEY_HOME_MYBILL = "Home_MyBill";
	protected static final String EVENT_KEY_HOME_MYDOCTOR = "Home_MyDoctor";
	protected static final String EVENT_KEY_HOME_PATIENTS = "Home_Patients";
	protected static final String EVENT_KEY_HOME_I_UP = "Home_Iup";
	protected static final String EVENT_KEY_HOME_APPOINTMENT = "Home_Appointment";
	protected static final String EVENT_KEY_HOME_MYCASEHISTORY = "Home_MyCaseHistory";
	protected static final String EVENT_KEY_HOME_FIND = "Home_Find";
	protected static final String EVENT_KEY_INTERNATIONAL_CHANNEL = "Home_InternationalChannel";
	/**
	 * EVENT_KEY_LATEST_NEWS holds Home_Healthcare, and EVENT_KEY_INTERNATIONAL_CHANNEL holds
	 * Home_InternationalChannel, so these constant names do not mirror their values.
	 */
	protected static final String EVENT_KEY_LATEST_NEWS = "Home_Healthcare";
	//我
	protected static final String EVENT_KEY_I_MY_MEDAL = "I_MyMedal";
	/**
	 * I_MyDoctor, Home_MyDoctor and MyDoctor_Doctor share the MyDoctor words but are three
	 * distinct keys.
	 */
	protected static final String EVENT_KEY_I_MYDOCTOR = "I_MyDoctor";
	protected static final String EVENT_KEY_I_FEEDBACK = "I_Feedback";
	protected static final String EVENT_KEY_I_HEALTHFILE = "I_HealthFile";
	/**
	 * Home_TestReport sits among the I_ constants but carries the Home prefix.
	 */
	protected static final String EVENT_KEY_HOME_TESTREPORT = "Home_TestReport";

	protected static final String EVENT_KEY_HOME_REGISTERPAY = "Home_RegisterPay";
	protected static final String EVENT_KEY_HOME_QUEUE = "Home_Queue";
	protected static final String EVENT_KEY_HOME_SELFDIAGNOSIS = "Home_SelfDiagnosis";
	protected static final String EVENT_KEY_HOME_NAVIGATION = "Home_Navigation";
	protected static final String EVENT_KEY_HOME_INTSERV = "Home_IntServ";

	protected static final String EVENT_KEY_I_APPOINTMENT = "I_Appointment";
	protected static final String EVENT_KEY_I_DETAIL = "I_Detail";
	protected static final String EVENT_KEY_I_QRCODE = "I_QRCode";
	/**
	 * I_assess is the only I_ value whose action starts with a lowercase letter.
	 */
	protected static final String EVENT_KEY_I_ASSESS = "I_assess";
	/**
	 * I_Detail and I_Details differ only by the final s and are separate keys.
	 */
	protected static final String EVENT_KEY_I_DETAILS = "I_Details";
	protected static final String EVENT_KEY_I_PATIENTS = "I_Patients";

	/**
	 * Doctor页面
	 */

	//病患列表
	protected static final String EVENT_KEY_DOCTOR = "Doctor";
	/**
	 * Doctor is a page value; the Patients_ values cover new patients, new groups, all patients
	 * and important patients.
	 */
	protected static final String EVENT_KEY_PATIENTS_NEW_PATIENTS = "Patients_NewPatients";
	protected static final String EVENT_KEY_PATIENTS_NEW_GROUP = "Patients_NewGroup";
	protected static final String EVENT_KEY_PATIENTS_ALL_PATIENTS = "Patients_AllPatients";
	protected static final String EVENT_KEY_PATIENTS_IMPORTANT_PATIENTS = "Patients_ImportantPatients";

	//病患详情
	protected static final String EVENT_KEY_PATIENT_DETAIL_CALL = "PatientDetail_Call";
	/**
	 * EVENT_KEY_PATIENT_DETAIL_SEND_MESSAGE holds PatientDetail_Message, without the word Send.
	 */
	protected static final String EVENT_KEY_PATIENT_DETAIL_SEND_MESSAGE = "PatientDetail_Message";

	/**
	 * 健康问答
	 */

	//健康问答首页
	protected static final String EVENT_KEY_DOCTORDETAIL_REQUEST="DoctorDetail_Request";
	/**
	 * The Inter_TextField values are numbered 1 to 3; number 1 is declared at the end of the
	 * class.
	 */
	protected static final String EVENT_KEY_INTER_SUB_ITEM2 = "Inter_TextField2";
	protected static final String EVENT_KEY_INTER_SUB_ITEM3 = "Inter_TextField3";

	/**
	 * The DoctorDetail_ prefix has three actions: Request, NewAppointment and Message.
	 */
	protected static final String EVENT_KEY_DOCTORDETAIL_NEWAPPOINTMENT="DoctorDetail_NewAppointment";
	protected static final String EVENT_KEY_DOCTORDETAIL_MESSAGE="DoctorDetail_Message";
	//我的病历
	protected static final String EVENT_KEY_MYCASEHISTORY_PHYSICALREPORT = "MyCaseHistory_PhysicalReport";
	//健康存档
	protected static final String EVENT_KEY_HEALTHFILE_DELETEREPORT = "HealthFile_DeleteReport";

	//体检报告
	protected static final String EVENT_KEY_PHYSICALREPORTQUERY_QUERY = "PhysicalReportQuery_Query";
	//检验报告
	protected static final String EVENT_KEY_MEDICALREPORTQUERY_QRCODEQUERY = "MedicalReportQuery_QRCodeQuery";
	/**
	 * MedicalReportQuery has the same QRCodeQuery and Query pair as MedicalBillQuery.
	 */
	protected static final String EVENT_KEY_MEDICALREPORTQUERY_QUERY = "MedicalReportQuery_Query";

	//账单查询
	protected static final String EVENT_KEY_MEDICALBILLQUERY_QUERY = "MedicalBillQuery_Query";

	/**
	 * These two values are public, so any class can read them, not only subclasses and code in
	 * this package.
	 */
	public static final String EVENT_KEY_STARDOCTOR_AVATAR = "StarDoctor_Avatar";
	public static final String EVENT_KEY_STARDOCTOR_ALLDOCTOR = "StarDoctor_AllDoctor";
	//关闭弹窗
	protected static final String EVENT_KEY_PROMPT_CLOSE = "Prompt_Close";

	//国际部
	protected static final String EVENT_KEY_INTSERV_KNOWLEDGE = "IntServ_Knowledge"; //就医知识
	/**
	 * Seven IntServ_ values share their prefix with the action part of Home_IntServ.
	 */
	protected static final String EVENT_KEY_INTSERV_NEWS = "IntServ_News";
	protected static final String EVENT_KEY_INTSERV_CHECK = "IntServ_Check"; // 预约体检
	protected static final String EVENT_KEY_INTSERV_MEDICALASSISTANT = "IntServ_MedicalAssistant";
	protected static final String EVENT_KEY_INTSERV_GUIDE = "IntServ_Guide";
	protected static final String EVENT_KEY_INTSERV_INTRODUCTION = "IntServ_Introduction";
	protected static final String EVENT_KEY_INTSERV_SERVICE = "IntServ_Service"; //体检套餐介绍

	/**
	 * Completes the Inter_TextField set, whose entries 2 and 3 sit next to the DoctorDetail
	 * values.
	 */
	protected static final String EVENT_KEY_INTER_SUB_ITEM1 = "Inter_TextField1";
}
