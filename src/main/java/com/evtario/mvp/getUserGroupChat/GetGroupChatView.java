package com.evtario.mvp.getUserGroupChat;

/**
 * 免打扰的群聊和单聊 id: 先 resetDisturbIds, 再逐个 addDisturbId, 最后以逗号分隔保存
 */
public interface GetGroupChatView {
    void showProgress();
    void hideProgress();
    void showNullModelErrorMessage();
    void resetDisturbIds();
    void addDisturbId(String id);
    void saveDisturbIds(String ids);
    void setHttpException(String errorMsg);
}
