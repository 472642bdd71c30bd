/*
 * Contract that starts a remark update with the same fields as the interactor.
 */
package com.health.im.conversation.setting.remark.mvp;

public interface UpdateRemarkPresenter {
    void updateRemark(String operation, String fromGuid, String toGuid, String role1, String role2, String applyReason, String applyId, String patientGuid, String hospitalGuid, long acquaintanceTime, String applyRemark);
}
