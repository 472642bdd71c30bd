/*
 * Single chat settings for a patient. It inherits every doctor setting field and adds a shielding
 * status and a remark, storing each value as given without checks.
 */
package com.health.im.conversation.setting;

/**
 * 与患者单聊的设置: 医生单聊设置的字段, 加上屏蔽状态和备注
 */
public class SingleChatWithPatientSettingsModel extends SingleChatWithDoctorSettingsModel {

    /**
     * 0---未屏蔽 1---已屏蔽.
     */
    private int shielding_status;

    /**
     * 备注.
     */
    private String remark;

    public int getShielding_status() {
        return shielding_status;
    }

    /**
     * Values other than 0 and 1 are stored unchanged.
     */
    public void setShielding_status(int shielding_status) {
        this.shielding_status = shielding_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
