/*
 * Loads a group chat's details with the current user's token. On success it counts the members
 * array in the response and stores that count in the application for this group. It then hands the
 * raw response to the view, which parses it again itself. A failure only reaches the view.
 */
package com.health.im.conversation.groupsettings.getdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 获取群聊详情; 成功后把群成员数交给 application 保存 (群聊标题显示成员数)
 */
public class GetGroupChatDetailPresenterImpl implements GetGroupChatDetailPresenter {
    private final GetGroupChatDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetGroupChatDetailPresenterImpl(Context context, GetGroupChatDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getGroupChatDetail(final String groupId) {
        mView.showProgress();
        mRequest.getGroupChatDetail(groupId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(response);
                JSONArray members = data == null ? null : data.getJSONArray("members");
                // With no data or no members array the stored count is left as it was, but the
                // view still gets the response.
                if (members != null) {
                    BaseApplication.getInstance().updateGroupMemberCount(groupId, members.size());
                }
                mView.onGetGroupChatDetailSuccess(response);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onGetGroupChatDetailFailure(strMsg);
                return true;
            }
        });
    }
}
