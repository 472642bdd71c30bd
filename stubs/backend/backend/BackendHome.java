/*
 * Part of the backend stand-in (test scope): the home area. The first page of a hospital (from
 * "hospitals" and its "hospital_homes" entry: scan and bill notes, customer service, shopping-drug
 * assistant, issued cards), the signed-in patient's red-point counts ("unpaid_items",
 * "new_reports"), the top doctors by appointment count, the hospital's position, whether same-day
 * registration is open, and the patient's unpaid items with their payment charges.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BackendHome implements BackendArea {

    private static final String[] RED_POINT_KEYS = {"jianchabaogao", "tijianbaogao", "jianyanbaogao"};

    @Override
    public void register(BackendServer server) {
        server.route("patient/get_patient_first_page", request -> {
            String guid = request.require("hospital_guid");
            JSONObject hospital = server.find("hospitals", "hospital_guid", guid);
            JSONObject home = requireHome(server, guid);
            JSONObject data = new JSONObject();
            data.putAll(home);
            data.remove("position");
            data.remove("same_day_registration");
            data.put("hospital_name", hospital.getString("hospital_name"));
            data.put("hospital_telephone", hospital.getString("hospital_telephone"));
            return BackendServer.ok(data);
        });
        server.route("patient/get_red_point", request -> {
            String uid = request.requireUid();
            JSONObject data = new JSONObject();
            data.put("zaixianjiaofei", unpaidItems(server, uid).size());
            for (String key : RED_POINT_KEYS) {
                int count = 0;
                for (Object item : server.array("new_reports")) {
                    JSONObject report = (JSONObject) item;
                    if (uid.equals(report.getString("uid")) && key.equals(report.getString("type"))) {
                        count++;
                    }
                }
                data.put(key, count);
            }
            return BackendServer.ok(data);
        });
        server.route("doctor/get_doctor_top5", request -> {
            List<JSONObject> doctors = new ArrayList<JSONObject>();
            for (Object item : server.array("doctors")) {
                doctors.add((JSONObject) item);
            }
            doctors.sort((a, b) -> appointmentCount(server, b) - appointmentCount(server, a));
            JSONObject data = new JSONObject();
            data.put("doctor_array", new JSONArray(new ArrayList<Object>(doctors.subList(0, Math.min(5, doctors.size())))));
            return BackendServer.ok(data);
        });
        server.route("hospital/get_hospital_position",
                request -> BackendServer.ok(requireHome(server, request.require("hospital_guid")).getJSONObject("position")));
        server.route("register/check_registrable", request -> BackendServer.ok(
                requireHome(server, request.require("hospital_guid")).getJSONObject("same_day_registration")));
        server.route("payment/get_unpaid_items", request -> {
            JSONArray items = new JSONArray();
            for (JSONObject unpaid : unpaidItems(server, request.requireUid())) {
                JSONObject charge = new JSONObject();
                charge.put("id", "ch_" + unpaid.getString("item_id"));
                charge.put("order_no", "pay_" + unpaid.getString("item_id"));
                charge.put("amount", unpaid.getString("amount"));
                JSONObject item = new JSONObject();
                item.put("item_id", unpaid.getString("item_id"));
                item.put("item_name", unpaid.getString("item_name"));
                item.put("amount", unpaid.getString("amount"));
                item.put("charge", charge.toJSONString());
                items.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("item_array", items);
            return BackendServer.ok(data);
        });
    }

    private static JSONObject requireHome(BackendServer server, String guid) {
        JSONObject home = server.find("hospital_homes", "hospital_guid", guid);
        if (home == null || server.find("hospitals", "hospital_guid", guid) == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医院不存在");
        }
        return home;
    }

    private static List<JSONObject> unpaidItems(BackendServer server, String uid) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Object item : server.array("unpaid_items")) {
            JSONObject unpaid = (JSONObject) item;
            if (uid.equals(unpaid.getString("uid")) && !unpaid.getBooleanValue("paid")) {
                items.add(unpaid);
            }
        }
        return items;
    }

    private static int appointmentCount(BackendServer server, JSONObject doctor) {
        int count = 0;
        for (Object item : server.array("appointments")) {
            if (doctor.getString("doctor_guid").equals(((JSONObject) item).getString("doctor_guid"))) {
                count++;
            }
        }
        return count;
    }
}
