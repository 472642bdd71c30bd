/*
 * Group chat details (id, name, members) passed between screens as a Parcelable. The member list
 * travels as one Serializable object, which works because ArrayList and GroupChatMember are both
 * Serializable.
 */
package com.health.im.chat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 群聊详情: 群 id, 群名称和成员, 由服务器返回的 data 解析
 */
public class GroupChatSettings implements Parcelable {
    private String groupId;
    private String groupName;
    private ArrayList<GroupChatMember> members;

    /**
     * Leaves every field null; callers fill in only what they need.
     */
    public GroupChatSettings() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<GroupChatMember> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<GroupChatMember> members) {
        this.members = members;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        // The Parcel constructor must read the fields in this same order: id, then name, then
        // members.
        dest.writeSerializable(members);
    }

    @SuppressWarnings("unchecked")
    protected GroupChatSettings(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        // Gives back the list written above, or null if members was null when written.
        members = (ArrayList<GroupChatMember>) in.readSerializable();
    }

    /**
     * Lets Android rebuild the object from an Intent extra, as on the QR code screen.
     */
    public static final Creator<GroupChatSettings> CREATOR = new Creator<GroupChatSettings>() {
        @Override
        public GroupChatSettings createFromParcel(Parcel source) {
            return new GroupChatSettings(source);
        }

        @Override
        public GroupChatSettings[] newArray(int size) {
            return new GroupChatSettings[size];
        }
    };
}
