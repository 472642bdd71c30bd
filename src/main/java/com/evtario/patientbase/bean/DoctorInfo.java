/*
 * Holds one doctor's profile as strings and flags, and moves it three ways: between Android
 * components through Parcelable, through Java serialization, and into and out of a local table
 * through DoctorInfoDB. writeToParcel and CREATOR share one fixed field order. The database path
 * reads and writes a smaller set of columns, keyed by guid. updateDoctorInfo saves an instance by
 * trying an update and then an insert, and parseDoctorInfo rebuilds one from a cursor's first row,
 * so a doctor loaded from the table has only those columns filled. getUserGuid picks whichever of
 * the two guid fields is set.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.patientbase.db.DoctorInfoDB;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 医生基本信息类
 */

public class DoctorInfo implements Serializable, Parcelable {

    /**
     * Fixed version id for Java serialization; changing it makes streams written with the old
     * value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 3158247895968250214L;
    /**
     * 1.医生名字
     */
    private String doctor_name;
    public void setDoctor_name(String doctor_name){
       this.doctor_name = doctor_name;
    }

   /**
   * 2.医院
   */
   private String hospital_name;
    public void setHospital_name(String hospital_name){
       this.hospital_name = hospital_name;
    }
   /**
   * 3.职称
   */
   private String title;
    public void setTitle(String title){
       this.title = title;
    }
   /**
   * 4.科室
   */
   private String department_name;
    public void setDepartment_name(String department_name){
       this.department_name = department_name;
    }
   /**
   * 5.头像
   */
   private String avatar;
    public void setAvatar(String avatar){
       this.avatar = avatar;
    }
   /**
   * 6.guid
   */
   private String doctor_guid;
    public void setDoctor_guid(String doctor_guid){
       this.doctor_guid = doctor_guid;
    }

   /**
    * 家庭医生的guid
    */
   private String guid ;
    public void setGuid(String guid){
       this.guid = guid;
    }
   /**
   * 7.环信id
   */
   private String easemob_user;
    public void setEasemob_user(String easemob_user){
       this.easemob_user = easemob_user;
    }

    /**
     * 家庭医生环信id
     */
    private String xbkp_user;
    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    /**
    * 8.个人介绍
    */
   private String introduction;
    public void setIntroduction(String introduction){
       this.introduction = introduction;
    }

   /**
   * 9.服务量
   */
   private String count;
    public void setCount(String count){
       this.count = count;
    }

   /**
   * 10.问诊量
   */
   private String consultation;
    public void setConsultation(String consultation){
       this.consultation = consultation;
    }

   /**
   * 11.回复率
   */
   private String answer_rate;
    public void setAnswer_rate(String answer_rate){
       this.answer_rate = answer_rate;
    }

    /**
     * 12.是否有预约
     */
   private int hasRegistration;
    /**
     * Kept as an int, not a boolean, and read back through hasRegistration() rather than a getter
     * named with get. It travels in the parcel but is not saved to the database, so a doctor from
     * parseDoctorInfo has 0.
     */
    public void setHasRegistration(int hasRegistration) {
        this.hasRegistration = hasRegistration;
    }

    /**
     * 13.勋章个数
     */
   private String medal_count;
    public void setMedal_count(String medal_count){
       this.medal_count = medal_count;
    }

    /**
     * 是否是好友
     */
    private boolean friend;
    /**
     * friend is saved to the database as 1 or 0 and read back as true only for 1. It is not
     * written to the parcel, so a doctor rebuilt by CREATOR always has it false.
     */
    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean isFriend) {
        this.friend = isFriend;
    }


   public String getDoctor_name(){
      return doctor_name;
   }
    public String getHospital_name(){
       return hospital_name;
    }
    public String getTitle(){
       return title;
    }
    public String getDepartment_name(){
       return department_name;
    }
    public String getAvatar(){
        // Returns the URL built by EvtarioHttpRequestUtil, not the raw field. updateDoctorInfo
        // stores this built value, while writeToParcel sends the raw field.
        return EvtarioHttpRequestUtil.getFullAvatarUrl(avatar);
    }
    public String getDoctor_guid(){
       return doctor_guid;
    }
    public String getGuid(){
       return guid;
    }
    public String getEasemob_user(){
       return easemob_user;
    }
    public String getIntroduction(){
       return introduction;
    }
    public String getCount(){
       return count;
    }
    public String getConsultation(){
       return consultation;
    }
    public String getAnswer_rate(){
       return answer_rate;
    }
    public String getMedal_count(){
       return medal_count;
    }
    public int hasRegistration(){ return hasRegistration;}

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. A Parcel carries
     * no field names, so createFromParcel must read each value in exactly the order writeToParcel
     * writes it.
     */
    public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            // Starts from the default constructor, so friend and apply_friend, which are not in
            // the parcel, keep their default of false.
            DoctorInfo _info = new DoctorInfo();
            _info.doctor_name = source.readString();
            _info.hospital_name = source.readString();
            _info.title = source.readString();
            _info.department_name = source.readString();
            _info.avatar = source.readString();
            _info.doctor_guid = source.readString();
            _info.guid = source.readString();
            _info.easemob_user = source.readString();
            _info.introduction = source.readString();
            // skill is read between introduction and hasRegistration to match its written
            // position, not its place in the class declaration.
            _info.skill = source.readString();
            // The only int in the sequence; reading it with another type or moving it would shift
            // every value read after it.
            _info.hasRegistration = source.readInt();
            _info.count = source.readString();
            _info.consultation = source.readString();
            _info.answer_rate = source.readString();
            _info.medal_count = source.readString();
            // If medal_info was null when written, writeTypedList writes a marker that makes
            // createTypedArrayList return null, so the list can come back null as well as empty.
            _info.medal_info = source.createTypedArrayList(MedalInfo.CREATOR);

            return _info;
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };

    /**
     * Mirror of createFromParcel: any field added here must be read at the same position there, or
     * every later field gets the wrong bytes.
     */
    @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(doctor_name);
            dest.writeString(hospital_name);
            dest.writeString(title);
            dest.writeString(department_name);
            dest.writeString(avatar);
            dest.writeString(doctor_guid);
            dest.writeString(guid);
            dest.writeString(easemob_user);
            dest.writeString(introduction);
            dest.writeString(skill);
            dest.writeInt(hasRegistration);
            dest.writeString(count);
            dest.writeString(consultation);
            dest.writeString(answer_rate);
            dest.writeString(medal_count);
            dest.writeTypedList(medal_info);
        }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
        public int describeContents() {
            return 0;
        }

    /**
     * Prefers doctor_guid and falls back to guid, and returns "" when both are null or empty. For
     * example, doctor_guid "" with guid "g1" gives "g1", and doctor_guid "d1" gives "d1" whatever
     * guid holds.
     */
    public String getUserGuid() {
        return (TextUtils.isEmpty(getDoctor_guid()) ? (TextUtils.isEmpty(getGuid()) ? ""
                : getGuid()) : getDoctor_guid());
    }

    private ArrayList<MedalInfo> medal_info;
    public ArrayList<MedalInfo> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(ArrayList<MedalInfo> medal_info) {
        this.medal_info = medal_info;
    }

    private String skill;
    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * apply_friend is handled like friend: it is saved as 1 or 0 in the database and read back as
     * true only for 1, and it is absent from the parcel.
     */
    private boolean apply_friend;
    public boolean isApply_friend() {
        return apply_friend;
    }

    public void setApply_friend(boolean apply_friend) {
        this.apply_friend = apply_friend;
    }

    /**
     * 静态方法,DB 转换成 DoctorInfo
     * 有可能为 null
     *
     * @param cursor
     * @return
     */
    public static DoctorInfo parseDoctorInfo(Context context, Cursor cursor) {

        // Stays null when the cursor is null or has no rows, so callers must check the result
        // before using it.
        DoctorInfo doctor = null;

        if (cursor != null) {
            // Only the first row is read; any later rows are ignored.
            if (cursor.moveToFirst()) {
                doctor = new DoctorInfo();
                // The DOCTOR_GUID column goes into guid, not doctor_guid. This matches
                // updateDoctorInfo, which writes getGuid() to that column, and getUserGuid still
                // finds the value through its fallback.
                doctor.setGuid(cursor.getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_GUID.getName())));
                doctor.setDoctor_name(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_NAME
                                        .getName())));
                doctor.setHospital_name(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME
                                .getName())));
                doctor.setTitle(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_TITLE
                                .getName())));
                doctor.setDepartment_name(cursor.getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME
                                        .getName())));
                doctor.setAvatar(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_AVATAR
                                .getName())));
                doctor.setSkill(cursor.getString(cursor
                        .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_SKILL
                                .getName())));
                doctor.setIntroduction(cursor
                        .getString(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION
                                        .getName())));
                // Only a stored value of exactly 1 gives true; 0 or any other number gives false.
                doctor.setFriend(cursor
                        .getInt(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_FRIEND
                                        .getName())) == 1);
                doctor.setApply_friend(cursor
                        .getInt(cursor
                                .getColumnIndex(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND
                                        .getName())) == 1);
            }

            // Any non-null cursor is closed here, whether or not it had a row, so the caller must
            // not use the cursor after this call.
            cursor.close();
        }

        return doctor;
    }

    /**
     * 保存或更新医生信息
     *
     * @param context
     * @param doctorInfo 要保存的医生
     */
    public static void updateDoctorInfo(Context context, DoctorInfo doctorInfo) {

        // A null argument does nothing.
        if (doctorInfo != null) {

            ContentValues contentValues = new ContentValues();
            // Only ten columns are written: guid, avatar, name, title, skill, introduction,
            // hospital, department, friend and apply_friend. doctor_guid, easemob_user, xbkp_user,
            // count, consultation, answer_rate, medal_count, medal_info and hasRegistration are
            // not saved.
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_GUID.getName(),
                    doctorInfo.getGuid());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName(),
                    doctorInfo.getAvatar());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_NAME.getName(),
                    doctorInfo.getDoctor_name());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_TITLE.getName(),
                    doctorInfo.getTitle());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_SKILL.getName(),
                    doctorInfo.getSkill());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName(),
                    doctorInfo.getIntroduction());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName(),
                    doctorInfo.getHospital_name());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName(),
                    doctorInfo.getDepartment_name());
            contentValues.put(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(),
                    doctorInfo.isFriend() ? 1 : 0);

            contentValues.put(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(),
                    doctorInfo.isApply_friend() ? 1 : 0);
            // One ContentValues object serves both the update and the insert, so both write the
            // same ten columns.
            DoctorInfoDB doctorInfoDB = DoctorInfoDB.getInstance(context);

            // 更新失败时插入新记录
            if (doctorInfoDB.update(doctorInfo.getGuid(), contentValues) <= 0) {
                // update returns the number of rows changed. For a guid not yet stored it returns
                // 0, so the same values are inserted as a new row, which gives an update-or-insert
                // keyed by guid.
                doctorInfoDB.insert(contentValues);
            }

        }
    }
}
