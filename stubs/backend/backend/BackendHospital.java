/*
 * Part of the backend stand-in (test scope): the hospital area. Hospital detail and introduction
 * (seed "hospitals" joined with "hospital_details"), the hospital's departments ("departments"),
 * and the issued content (notices, news, guides): "common_list_issued" is a tree whose entries
 * name their parent's id path; a list is the entries under one id path, paged, each marked read
 * for the token's patient when that patient has opened it. Asking for the id path of an entry
 * with a URL marks it read. The V3 service groups ("common_list_groups") list entries by path.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BackendHospital implements BackendArea {

    @Override
    public void register(BackendServer server) {
        server.route("hospital/get_hospital_detail", request -> {
            JSONObject hospital = requireHospital(request);
            JSONObject data = new JSONObject();
            data.put("guid", hospital.getString("hospital_guid"));
            data.put("hospital_guid", hospital.getString("hospital_guid"));
            data.put("name", hospital.getString("hospital_name"));
            data.put("telephone", hospital.getString("hospital_telephone"));
            JSONObject detail = server.find("hospital_details", "hospital_guid", hospital.getString("hospital_guid"));
            for (String field : new String[] {"type", "grade_name", "image", "icon"}) {
                data.put(field, detail == null ? "" : detail.getString(field));
            }
            return BackendServer.ok(data);
        });
        server.route("hospital/get_hospital_introduction", request -> {
            JSONObject hospital = requireHospital(request);
            JSONObject detail = server.find("hospital_details", "hospital_guid", hospital.getString("hospital_guid"));
            JSONObject data = new JSONObject();
            data.put("name", hospital.getString("hospital_name"));
            for (String field : new String[] {"icon", "grade_name", "introduction"}) {
                data.put(field, detail == null ? "" : detail.getString(field));
            }
            return BackendServer.ok(data);
        });
        server.route("hospital/get_hospital_department", request -> {
            String guid = requireHospital(request).getString("hospital_guid");
            JSONArray departments = new JSONArray();
            for (Object item : server.array("departments")) {
                if (guid.equals(((JSONObject) item).getString("hospital_guid"))) {
                    departments.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("department_array", departments);
            return BackendServer.ok(data);
        });
        server.route("hospital/get_common_list_issued", request -> {
            String guid = requireHospital(request).getString("hospital_guid");
            String idPath = request.get("id_path") == null ? "" : request.get("id_path");
            JSONObject entry = entry(server, guid, idPath);
            if (!idPath.isEmpty() && entry == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "内容不存在: " + idPath);
            }
            JSONObject data = new JSONObject();
            if (entry != null && !isEmpty(entry.getString("url"))) {
                JSONObject mark = new JSONObject();
                mark.put("uid", request.requireUid());
                mark.put("path", idPath);
                if (!server.array("common_list_read").contains(mark)) {
                    server.array("common_list_read").add(mark);
                }
                return BackendServer.ok(data);
            }
            JSONArray rows = new JSONArray();
            String uid = server.uidOfToken(request.get("token"));
            for (Object item : server.array("common_list_issued")) {
                JSONObject child = (JSONObject) item;
                if (guid.equals(child.getString("hospital_guid")) && idPath.equals(child.getString("parent"))) {
                    rows.add(row(server, child, uid));
                }
            }
            data.put("list", request.page(rows));
            return BackendServer.ok(data);
        });
        server.route("hospital/get_common_list_issued_v3", request -> {
            String guid = requireHospital(request).getString("hospital_guid");
            String uid = server.uidOfToken(request.get("token"));
            JSONArray groups = new JSONArray();
            for (Object item : server.array("common_list_groups")) {
                JSONObject group = (JSONObject) item;
                if (guid.equals(group.getString("hospital_guid"))) {
                    JSONArray items = new JSONArray();
                    for (Object path : group.getJSONArray("paths")) {
                        items.add(row(server, entry(server, guid, (String) path), uid));
                    }
                    JSONObject answer = new JSONObject();
                    answer.put("name", group.getString("name"));
                    answer.put("items", items);
                    groups.add(answer);
                }
            }
            JSONObject data = new JSONObject();
            data.put("groups", groups);
            return BackendServer.ok(data);
        });
    }

    private static JSONObject requireHospital(BackendRequest request) {
        JSONObject hospital = request.server().find("hospitals", "hospital_guid", request.require("hospital_guid"));
        if (hospital == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医院不存在");
        }
        return hospital;
    }

    /** The entry of the hospital whose own id path is idPath, or null. */
    private static JSONObject entry(BackendServer server, String guid, String idPath) {
        for (Object item : server.array("common_list_issued")) {
            JSONObject entry = (JSONObject) item;
            if (guid.equals(entry.getString("hospital_guid")) && idPath.equals(path(entry))) {
                return entry;
            }
        }
        return null;
    }

    private static String path(JSONObject entry) {
        String parent = entry.getString("parent");
        return isEmpty(parent) ? entry.getString("id") : parent + "/" + entry.getString("id");
    }

    /** The entry as a list row, already_read for the patient uid (none when signed out). */
    private static JSONObject row(BackendServer server, JSONObject entry, String uid) {
        JSONObject row = (JSONObject) entry.clone();
        row.remove("hospital_guid");
        row.remove("parent");
        JSONObject mark = new JSONObject();
        mark.put("uid", uid);
        mark.put("path", path(entry));
        row.put("already_read", uid != null && server.array("common_list_read").contains(mark));
        return row;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
