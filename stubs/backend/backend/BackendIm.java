/*
 * Part of the backend stand-in (test scope): the IM area. IM users (the seed's "doctors" and
 * "im_users", each with its IM id xbkp_user; a patient's IM id is its uid), group chats ("im_groups", members by IM id),
 * do-not-disturb and shield settings per signed-in patient ("im_no_notice", "im_shield"), remarks
 * ("im_remarks") and doctors' medals ("medals", create_time yyyy-MM-dd; each doctor's medal_count,
 * consultation doctors' too, follows them); a group's QR code is a PNG at its qr_code_url. Answers are computed from
 * that state and the changes the requests make.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class BackendIm implements BackendArea {

    private static final int MAX_GROUP_NAME = 20;

    @Override
    public void register(BackendServer server) {
        for (Object doctor : server.array("doctors")) {
            countMedals(server, (JSONObject) doctor);
        }
        server.route("chat/get_single_chat_setting", request -> {
            String uid = request.requireUid();
            JSONObject user = requireUser(server, request.require("xb_id"));
            JSONObject data = new JSONObject();
            for (String key : new String[]{"guid", "xbkp_user", "name", "role", "avatar", "mobile", "gender",
                    "department_id_array", "department_name_array"}) {
                data.put(key, user.get(key));
            }
            data.put("show_mobile", user.getIntValue("show_mobile"));
            data.put("support_show_mobile", 1);
            data.put("canJoinGroupChat", 1);
            data.put("notice_status", findSetting(server, "im_no_notice", uid, "user", user.getString("xbkp_user")) == null ? 0 : 1);
            data.put("shielding_status", findSetting(server, "im_shield", uid, "user", user.getString("guid")) == null ? 0 : 1);
            JSONObject remark = findSetting(server, "im_remarks", uid, "remark", user.getString("guid"));
            data.put("remark", remark == null ? "" : remark.getString("remark"));
            return BackendServer.ok(data);
        });
        server.route("chat/update_single_chat_notification_status", request ->
                setSetting(server, "im_no_notice", request.requireUid(), "user",
                        requireUser(server, request.require("xb_id")).getString("xbkp_user"), requireFlag(request, "notification_status")));
        server.route("chat/update_single_chat_shield_status", request ->
                setSetting(server, "im_shield", request.requireUid(), "user",
                        requireUserByGuid(server, request.require("xb_id")).getString("guid"), requireFlag(request, "is_shield")));
        server.route("friend/do_friend_option", request -> {
            String uid = request.requireUid();
            if (!"doctor_add_patient_remark".equals(request.require("operation"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的操作");
            }
            String guid = requireUserByGuid(server, request.require("patient_guid")).getString("guid");
            JSONObject remark = findSetting(server, "im_remarks", uid, "remark", guid);
            if (remark == null) {
                remark = setting(uid, "remark", guid);
                server.array("im_remarks").add(remark);
            }
            remark.put("remark", request.get("apply_remark") == null ? "" : request.get("apply_remark"));
            return BackendServer.ok(new JSONObject());
        });
        server.route("chat/get_no_notification_list", request -> {
            String uid = request.requireUid();
            if (!uid.equals(request.require("xb_id"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "只能查询自己的免打扰设置");
            }
            JSONArray groups = new JSONArray();
            JSONArray users = new JSONArray();
            for (Object item : server.array("im_no_notice")) {
                JSONObject setting = (JSONObject) item;
                if (uid.equals(setting.getString("uid"))) {
                    JSONObject row = new JSONObject();
                    if ("group".equals(setting.getString("type"))) {
                        row.put("groupId", setting.getString("id"));
                        groups.add(row);
                    } else {
                        row.put("xbkp_user", setting.getString("id"));
                        users.add(row);
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", groups);
            data.put("noNoticeUserList", users);
            return BackendServer.ok(data);
        });
        server.route("chat/get_contact_list", request -> {
            String uid = request.requireUid();
            JSONArray members = new JSONArray();
            for (Object item : server.array("doctors")) {
                members.add(member(requireUser(server, ((JSONObject) item).getString("xbkp_user"))));
            }
            for (Object item : server.array("im_users")) {
                JSONObject user = (JSONObject) item;
                if (user.getString("role") != null && !uid.equals(user.getString("xbkp_user"))) {
                    members.add(member(user));
                }
            }
            JSONObject data = new JSONObject();
            data.put("members", members);
            return BackendServer.ok(data);
        });
        server.route("chat/get_group_chat_detail", request -> {
            JSONObject group = requireMemberGroup(server, request);
            return BackendServer.ok(groupDetail(server, group));
        });
        server.route("chat/rename_group_chat", request -> {
            JSONObject group = requireMemberGroup(server, request);
            String name = request.require("group_name").trim();
            if (name.isEmpty() || name.length() > MAX_GROUP_NAME) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "群名称为 1 到 20 个字");
            }
            group.put("group_name", name);
            return BackendServer.ok(groupDetail(server, group));
        });
        server.route("chat/join_group_chat", request -> {
            String uid = request.requireUid();
            JSONObject group = requireGroup(server, request.require("group_id"));
            JSONArray members = group.getJSONArray("members");
            if (!members.contains(uid)) {
                members.add(uid);
            }
            return BackendServer.ok(groupDetail(server, group));
        });
        server.route("chat/create_group_chat", request -> {
            String uid = request.requireUid();
            JSONArray members = new JSONArray();
            members.add(uid);
            List<String> names = new ArrayList<String>();
            names.add(requireUser(server, uid).getString("name"));
            for (String xbId : request.require("member_xb_ids").split(",")) {
                if (!members.contains(xbId)) {
                    members.add(xbId);
                    names.add(requireUser(server, xbId).getString("name"));
                }
            }
            if (members.size() < 3) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "群聊至少需要三人");
            }
            String name = String.join("、", names);
            JSONObject group = new JSONObject();
            group.put("group_id", "grp" + String.format("%03d", server.array("im_groups").size() + 1));
            group.put("group_name", name.length() > MAX_GROUP_NAME ? name.substring(0, MAX_GROUP_NAME) : name);
            group.put("url", "");
            group.put("qr_code_url", "qrcode/" + group.getString("group_id") + ".png");
            group.put("members", members);
            server.array("im_groups").add(group);
            return BackendServer.ok(groupDetail(server, group));
        });
        server.route("chat/get_group_chat_qr_code", request -> {
            JSONObject group = requireMemberGroup(server, request.require("xgid"), request.requireUid());
            JSONObject data = new JSONObject();
            data.put("url", server.getUrl() + group.getString("qr_code_url"));
            data.put("tips", "扫一扫二维码，加入群聊「" + group.getString("group_name") + "」");
            return BackendServer.ok(data);
        });
        server.routeFile("qrcode/", request -> {
            JSONObject group = server.find("im_groups", "qr_code_url", request.path());
            return group == null ? null : qrCodePng(group.getString("group_id"));
        });
        server.route("medal/get_doctor_medal_list", request -> {
            String doctorGuid = request.require("doctor_guid");
            JSONArray medals = new JSONArray();
            for (Object item : server.array("medals")) {
                JSONObject medal = (JSONObject) item;
                if (doctorGuid.equals(medal.getString("doctor_guid"))) {
                    LocalDate date = LocalDate.parse(medal.getString("create_time"));
                    JSONObject time = new JSONObject();
                    time.put("year", date.getYear() - 1900);
                    time.put("month", date.getMonthValue() - 1);
                    time.put("date", date.getDayOfMonth());
                    JSONObject row = new JSONObject();
                    row.put("id", String.valueOf(medals.size() + 1));
                    row.put("patient_name", medal.getString("patient_name"));
                    row.put("create_time", time);
                    medals.add(0, row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("medal_info", medals);
            return BackendServer.ok(data);
        });
        server.route("medal/get_patient_medal_status", request -> {
            String uid = request.requireUid();
            JSONObject doctor = requireDoctor(server, request.require("xbkp_doctor_guid"));
            JSONObject data = new JSONObject();
            data.put("status", sentToday(server, uid, doctor) ? 0 : 1);
            return BackendServer.ok(data);
        });
        server.route("medal/patient_medal_click", request -> {
            String uid = request.requireUid();
            JSONObject doctor = requireDoctor(server, request.require("xbkp_doctor_guid"));
            if (sentToday(server, uid, doctor)) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "今天已经给这位医生送过勋章了");
            }
            JSONObject medal = new JSONObject();
            medal.put("doctor_guid", doctor.getString("guid"));
            medal.put("patient_uid", uid);
            medal.put("patient_name", requireUser(server, uid).getString("name"));
            medal.put("create_time", LocalDate.now().toString());
            server.array("medals").add(medal);
            JSONObject listed = server.find("doctors", "doctor_guid", doctor.getString("guid"));
            countMedals(server, listed != null ? listed : server.find("consultant_doctors", "doctor_guid", doctor.getString("guid")));
            JSONObject data = new JSONObject();
            data.put("status", 0);
            return BackendServer.ok(data);
        });
    }

    /** The group's code, which the home's scan takes to join the group, as a QR code PNG. */
    private static byte[] qrCodePng(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject requireUser(BackendServer server, String xbId) {
        return requireUser(server, server.find("doctors", "xbkp_user", xbId), "xbkp_user", xbId);
    }

    private static JSONObject requireUserByGuid(BackendServer server, String guid) {
        return requireUser(server, server.find("doctors", "doctor_guid", guid), "guid", guid);
    }

    /**
     * A doctor of the seed's "doctors" as an IM user, with its "im_users" entry (mobile) over it; any
     * other user is its "im_users" entry.
     */
    private static JSONObject requireUser(BackendServer server, JSONObject doctor, String field, String value) {
        JSONObject user;
        if (doctor != null) {
            user = new JSONObject();
            user.put("xbkp_user", doctor.getString("xbkp_user"));
            user.put("guid", doctor.getString("doctor_guid"));
            user.put("name", doctor.getString("doctor_name"));
            user.put("role", "doctor");
            user.put("avatar", doctor.getString("avatar"));
            user.put("show_mobile", 1);
            user.put("department_id_array", new JSONArray(List.of(doctor.getString("department_id"))));
            user.put("department_name_array", new JSONArray(List.of(doctor.getString("department_name"), doctor.getString("title"))));
            JSONObject extra = server.find("im_users", "xbkp_user", doctor.getString("xbkp_user"));
            if (extra != null) {
                user.putAll(extra);
            }
        } else {
            user = server.find("im_users", field, value);
        }
        if (user == null || user.getString("role") == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "用户不存在");
        }
        return user;
    }

    private static JSONObject requireDoctor(BackendServer server, String xbId) {
        JSONObject user = requireUser(server, xbId);
        if (!"doctor".equals(user.getString("role"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "对方不是医生");
        }
        return user;
    }

    private static JSONObject requireGroup(BackendServer server, String groupId) {
        JSONObject group = server.find("im_groups", "group_id", groupId);
        if (group == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "群聊不存在");
        }
        return group;
    }

    private static JSONObject requireMemberGroup(BackendServer server, BackendRequest request) {
        return requireMemberGroup(server, request.require("group_id"), request.requireUid());
    }

    private static JSONObject requireMemberGroup(BackendServer server, String groupId, String uid) {
        JSONObject group = requireGroup(server, groupId);
        if (!group.getJSONArray("members").contains(uid)) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "你不在该群聊中");
        }
        return group;
    }

    private static JSONObject member(JSONObject user) {
        JSONObject member = new JSONObject();
        member.put("xbId", user.getString("xbkp_user"));
        member.put("nickName", user.getString("name"));
        member.put("avatar", user.getString("avatar"));
        member.put("role", user.getString("role"));
        return member;
    }

    private static JSONObject groupDetail(BackendServer server, JSONObject group) {
        JSONArray members = new JSONArray();
        for (Object xbId : group.getJSONArray("members")) {
            members.add(member(requireUser(server, (String) xbId)));
        }
        JSONObject data = new JSONObject();
        data.put("groupId", group.getString("group_id"));
        data.put("groupName", group.getString("group_name"));
        data.put("members", members);
        return data;
    }

    private static String requireFlag(BackendRequest request, String name) {
        String value = request.require(name);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "参数错误: " + name);
        }
        return value;
    }

    private static JSONObject setting(String uid, String type, String id) {
        JSONObject setting = new JSONObject();
        setting.put("uid", uid);
        setting.put("type", type);
        setting.put("id", id);
        return setting;
    }

    private static JSONObject findSetting(BackendServer server, String key, String uid, String type, String id) {
        for (Object item : server.array(key)) {
            JSONObject setting = (JSONObject) item;
            if (uid.equals(setting.getString("uid")) && type.equals(setting.getString("type"))
                    && id.equals(setting.getString("id"))) {
                return setting;
            }
        }
        return null;
    }

    /** Flag "1" keeps a setting of the patient for that id, "0" drops it. */
    private static JSONObject setSetting(BackendServer server, String key, String uid, String type, String id, String flag) {
        JSONObject setting = findSetting(server, key, uid, type, id);
        if ("1".equals(flag) && setting == null) {
            server.array(key).add(setting(uid, type, id));
        } else if ("0".equals(flag) && setting != null) {
            server.array(key).remove(setting);
        }
        return BackendServer.ok(new JSONObject());
    }

    /** A doctor's medal_count, as the doctor lists answer it, follows the medals given. */
    private static void countMedals(BackendServer server, JSONObject doctor) {
        int count = 0;
        for (Object medal : server.array("medals")) {
            count += doctor.getString("doctor_guid").equals(((JSONObject) medal).getString("doctor_guid")) ? 1 : 0;
        }
        doctor.put("medal_count", String.valueOf(count));
    }

    private static boolean sentToday(BackendServer server, String uid, JSONObject doctor) {
        String today = LocalDate.now().toString();
        for (Object item : server.array("medals")) {
            JSONObject medal = (JSONObject) item;
            if (uid.equals(medal.getString("patient_uid")) && doctor.getString("guid").equals(medal.getString("doctor_guid"))
                    && today.equals(medal.getString("create_time"))) {
                return true;
            }
        }
        return false;
    }
}
