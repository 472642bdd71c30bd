/*
 * Carries one doctor's chat-settings data, as parsed from the data object of a settings response.
 * Its field names follow the snake_case keys of that object, and each field has a plain getter and
 * setter. The one piece of logic is isShowMobile, which turns the integer show_mobile into a
 * boolean for the doctor settings screen. isShowMobile reads only show_mobile; support_show_mobile
 * is kept as a separate value.
 */
package com.health.im.conversation.setting;

import java.util.List;

public class SingleChatWithDoctorSettingsModel {

    /**
     * 用户Guid.
     */
    private String guid;

    /**
     * 公告状态.
     */
    private int notice_status;

    private String xbkp_user;

    /**
     * 用户名.
     */
    private String name;

    /**
     * 角色.
     */
    private String role;

    /**
     * 是否展示加群按钮.
     */
    private int canJoinGroupChat;

    /**
     * 头像.
     */
    private String avatar;

    /**
     * 0---展示手机号 1---不展示手机号.
     */
    private int show_mobile;


    /**
     * 手机号.
     */
    private String mobile;

    /**
     * 科室ID.
     */
    private List<String> department_id_array;

    /**
     * 科室名称.
     */
    private List<String> department_name_array;

    /**
     * gender.
     */
    private int gender;

    /**
     * 总医院是否支持展示医生手机号码.
     */
    private int support_show_mobile;

    /**
     * The value isShowMobile compares against; every other show_mobile value means hidden.
     */
    private final int SHOW_MOBIlE = 0;
    private final int HIDE_MOBIlE = 1;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCanJoinGroupChat(int canJoinGroupChat) {
        this.canJoinGroupChat = canJoinGroupChat;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setShow_mobile(int show_mobile) {
        this.show_mobile = show_mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDepartment_id_array(List<String> department_id_array) {
        this.department_id_array = department_id_array;
    }

    public void setDepartment_name_array(List<String> department_name_array) {
        this.department_name_array = department_name_array;
    }

    public String getGuid() {
        return guid;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public int getCanJoinGroupChat() {
        return canJoinGroupChat;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getShow_mobile() {
        return show_mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getDepartment_id_array() {
        return department_id_array;
    }

    public List<String> getDepartment_name_array() {
        return department_name_array;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSupport_show_mobile() {
        return support_show_mobile;
    }

    public void setSupport_show_mobile(int support_show_mobile) {
        this.support_show_mobile = support_show_mobile;
    }

    /**
     * True only for 0. For example show_mobile = 1 or 2 gives false, and the screen then shows the
     * invisible prompt and refuses to dial.
     */
    public boolean isShowMobile() {
        return show_mobile == SHOW_MOBIlE;
    }
}
