package com.evtario.mvp.getUserGroupChat;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.ListGroupChatInfo;
import com.evtario.appbase.bean.NoNotificationModel;
import com.evtario.appbase.bean.NoNotificationUserXbId;

import java.util.ArrayList;

public class GetGroupChatPresenterImpl implements GetGroupChatPresenter ,OnGetGroupChatFinishedListener {
    private GetGroupChatView getGroupActionView;
    private GetGroupChatInteractor getGroupInteractor;

    public GetGroupChatPresenterImpl(GetGroupChatView groupChatView, Context mContext) {
        this.getGroupActionView = groupChatView;
        this.getGroupInteractor = new GetGroupChatInteractorImpl(mContext);
    }

    @Override
    public void getGroupChat(String current_user_xbkp_id) {
        getGroupActionView.showProgress();
        getGroupInteractor.getGroupChat(current_user_xbkp_id, this);

    }

    @Override
    public void onGetGroupChatSuccess(String response) {
        getGroupActionView.hideProgress();
        JSONObject obj = JSONObject.parseObject(response);
        JSONObject data = obj.getJSONObject("data");
        NoNotificationModel noNotificationModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(),
                NoNotificationModel.class);

        if (noNotificationModel == null) {
            // 显示一个错误信息
            getGroupActionView.showNullModelErrorMessage();
            return ;
        }
        getGroupActionView.resetDisturbIds();
        StringBuilder disturbIds = new StringBuilder();
        disturbIds.append(getNoNotificationGroupChatIds(noNotificationModel));

        String singleChatIds = getNoNotificationSingleChatIds(noNotificationModel);
        if (disturbIds.length() > 0 && singleChatIds.length() > 0) {
            disturbIds.append(",");
        }

        disturbIds.append(singleChatIds);

        getGroupActionView.saveDisturbIds(disturbIds.toString());
    }

    private String getNoNotificationGroupChatIds(NoNotificationModel noNotificationModel) {
        StringBuilder noNotificationGroupChatIds = new StringBuilder(); // 免打扰，的群组id们

        if (noNotificationModel.getList() != null && noNotificationModel.getList().size() > 0) {
            ArrayList<ListGroupChatInfo> items = noNotificationModel.getList();
            for (ListGroupChatInfo item : items) {
                if (noNotificationGroupChatIds.length() > 0) {
                    noNotificationGroupChatIds.append(",");
                }

                String groupId = item.getGroupId();
                noNotificationGroupChatIds.append(groupId);
                getGroupActionView.addDisturbId(groupId);
            }
        }

        return noNotificationGroupChatIds.toString();
    }

    private String getNoNotificationSingleChatIds(NoNotificationModel noNotificationModel) {
        StringBuilder noNotificationSingleChatIds = new StringBuilder();

        if (noNotificationModel.getNoNoticeUserList() != null && noNotificationModel.getNoNoticeUserList().size() > 0) {
            ArrayList<NoNotificationUserXbId> items = noNotificationModel.getNoNoticeUserList();
            for (NoNotificationUserXbId item : items) {
                if (noNotificationSingleChatIds.length() > 0) {
                    noNotificationSingleChatIds.append(",");
                }

                noNotificationSingleChatIds.append(item.getXbkp_user());

                getGroupActionView.addDisturbId(item.getXbkp_user());
            }
        }

        return noNotificationSingleChatIds.toString();
    }

    @Override
    public void onGetGroupChatFailure(String errorMsg) {
        getGroupActionView.hideProgress();
        getGroupActionView.setHttpException(errorMsg);
    }
}
