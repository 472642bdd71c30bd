/*
 * Part of the backend stand-in (test scope): questions to doctors (seed key "asks", newest first;
 * a question is answered once it has a doctor, its xbid being the doctor's chat id), patient
 * comments ("communications", newest first), the health record's saved reports ("favorites", each
 * also a page at favorite/report?target_id=…) and
 * feedback ("feedbacks", with the "contact_group" line shown under the form).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackendAsk implements BackendArea {

    @Override
    public void register(BackendServer server) {
        server.route("ask/add_ask", request -> {
            String uid = request.requireUid();
            JSONObject card = server.find("registration_cards", "card_id", request.require("visitor_id"));
            if (card == null || !uid.equals(card.getString("uid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "就诊人不存在");
            }
            JSONObject ask = new JSONObject();
            ask.put("uid", uid);
            ask.put("card_id", card.getString("card_id"));
            ask.put("patientName", card.getString("name"));
            ask.put("content", unescape(request.require("content")));
            ask.put("createTime", now("yyyy-MM-dd HH:mm"));
            ask.put("xbid", "");
            ask.put("doctorName", "");
            server.array("asks").add(0, ask);
            return BackendServer.ok(new JSONObject());
        });
        server.route("ask/query_ask", request -> {
            JSONObject data = new JSONObject();
            data.put("asks_array", request.page(rowsOf(server.array("asks"), request.requireUid())));
            return BackendServer.ok(data);
        });

        server.route("communication/save_patient_communication", request -> {
            JSONObject patient = server.find("patients", "uid", request.requireUid());
            String account = patient.getString("account");
            JSONObject comment = new JSONObject();
            comment.put("uid", patient.getString("uid"));
            comment.put("avatar", patient.getString("avatar"));
            comment.put("mobile", account.length() < 11 ? account
                    : account.substring(0, 3) + "****" + account.substring(account.length() - 4));
            comment.put("content", request.require("comment"));
            comment.put("updateTime", now("yyyy-MM-dd HH:mm:ss"));
            server.array("communications").add(0, comment);
            return BackendServer.ok(new JSONObject());
        });
        server.route("communication/get_patient_communication", request -> {
            JSONObject data = new JSONObject();
            data.put("communicationList", request.page(server.array("communications")));
            data.put("nullPageText", "还没有评论，来写下第一条吧");
            return BackendServer.ok(data);
        });

        server.route("favorite/query_favorite", request -> {
            String keyword = request.get("keyword") == null ? "" : request.get("keyword").trim();
            JSONArray rows = new JSONArray();
            for (Object item : rowsOf(server.array("favorites"), request.requireUid())) {
                JSONObject favorite = (JSONObject) item;
                if (favorite.getString("target_name").contains(keyword)) {
                    JSONObject row = new JSONObject(favorite);
                    row.put("detail_url", server.getUrl() + "favorite/report?target_id=" + favorite.getString("target_id"));
                    rows.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("favorate_array", request.page(rows));
            data.put("empty_desc", keyword.isEmpty() ? "您还没有收藏报告" : "没有找到名称含有“" + keyword + "”的报告");
            return BackendServer.ok(data);
        });
        server.routeFile("favorite/report", request -> {
            JSONObject favorite = server.find("favorites", "target_id", request.get("target_id"));
            return favorite == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + favorite.getString("target_name") + "</title></head><body><h1>" + favorite.getString("target_name")
                    + "</h1><p>" + favorite.getString("target_type_desc") + "</p><p>"
                    + favorite.getString("target_create_time") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        server.route("favorite/delete_favorite", request -> {
            String uid = request.requireUid();
            JSONObject favorite = server.find("favorites", "id", request.getInt("id", 0));
            if (favorite == null || !uid.equals(favorite.getString("uid"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "收藏不存在");
            }
            server.array("favorites").remove(favorite);
            return BackendServer.ok(new JSONObject());
        });

        server.route("feedback/add_feedback", request -> {
            JSONObject feedback = new JSONObject();
            feedback.put("uid", server.uidOfToken(request.get("token")));
            feedback.put("content", unescape(request.require("content")));
            feedback.put("contact", request.get("contact") == null ? "" : unescape(request.get("contact")));
            feedback.put("time", now("yyyy-MM-dd HH:mm:ss"));
            server.array("feedbacks").add(feedback);
            return BackendServer.ok(new JSONObject());
        });
        server.route("feedback/get_contact_group",
                request -> BackendServer.ok(server.state().getJSONObject("contact_group")));
    }

    /** The rows of the array that belong to the uid, in their order. */
    private static JSONArray rowsOf(JSONArray array, String uid) {
        JSONArray rows = new JSONArray();
        for (Object item : array) {
            if (uid.equals(((JSONObject) item).getString("uid"))) {
                rows.add(item);
            }
        }
        return rows;
    }

    /** The app escapes questions and feedback as JSON string content; this reads them back. */
    private static String unescape(String escaped) {
        try {
            return (String) JSON.parse("\"" + escaped + "\"");
        } catch (RuntimeException e) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "内容格式错误");
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
