/*
 * Part of the backend stand-in (test scope): paid phone consultations. The consultant doctors
 * (seed "consultant_doctors", paged), the bill for a doctor or for one of the patient's unpaid
 * orders, the order and its payment voucher (a new order starts unpaid, status 0; a retry with
 * its order id reuses it), and the patient's orders, newest first (seed "consultation_orders").
 * The voucher's charge is the payment service's charge object as text; its order_no is the order.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BackendConsultation implements BackendArea {

    private static final int STATUS_UNPAID = 0;

    @Override
    public void register(BackendServer server) {
        server.route("consultation/query_consultant_doctors", request -> {
            JSONArray doctors = new JSONArray();
            for (Object item : request.page(server.array("consultant_doctors"))) {
                doctors.add(pick((JSONObject) item, "doctor_guid", "avatar", "doctor_name", "title",
                        "department_name", "skill", "recommended"));
            }
            JSONObject data = new JSONObject();
            data.put("page_no", request.getInt("page_index", 1));
            data.put("page_size", request.getInt("page_size", 20));
            data.put("doctor_array", doctors);
            return BackendServer.ok(data);
        });
        server.route("consultation/get_consult_pay_form", request -> {
            String uid = request.requireUid();
            String orderId = request.get("order_id");
            JSONObject doctor;
            String mobile;
            String symptom;
            if (orderId == null || orderId.isEmpty()) {
                doctor = doctor(server, request.require("doctor_guid"));
                mobile = server.find("patients", "uid", uid).getString("account");
                symptom = "";
            } else {
                JSONObject order = unpaidOrder(server, uid, orderId);
                doctor = doctor(server, order.getString("doctor_guid"));
                mobile = order.getString("telephone");
                symptom = order.getString("description");
            }
            JSONObject data = pick(doctor, "avatar", "doctor_name", "department_name");
            data.put("patient_mobile", mobile);
            data.put("symptom_desc", symptom);
            data.put("consult_fee", doctor.getString("consult_fee") + "元");
            data.put("consult_fee_desc", doctor.getString("consult_fee") + "元/次");
            data.put("payment_desc", server.state().getJSONObject("consultation_config").getString("payment_desc"));
            data.put("channel_list", server.array("payment_channels"));
            return BackendServer.ok(data);
        });
        server.route("consultation/get_payment_voucher", request -> {
            String uid = request.requireUid();
            String telephone = request.require("telephone");
            String channel = request.require("channel_id");
            if (server.find("payment_channels", "channelId", channel) == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "不支持的支付方式");
            }
            String description = request.get("description") == null ? "" : request.get("description");
            String orderId = request.get("order_id");
            JSONObject order;
            if (orderId == null || orderId.isEmpty()) {
                JSONObject doctor = doctor(server, request.require("doctor_guid"));
                JSONArray orders = server.array("consultation_orders");
                order = new JSONObject();
                order.put("order_id", String.format(Locale.US, "ord%04d", orders.size() + 1));
                order.put("uid", uid);
                order.put("doctor_guid", doctor.getString("doctor_guid"));
                order.put("status", STATUS_UNPAID);
                orders.add(order);
            } else {
                order = unpaidOrder(server, uid, orderId);
            }
            order.put("telephone", telephone);
            order.put("description", description);
            order.put("channel", channel);
            JSONObject doctor = doctor(server, order.getString("doctor_guid"));

            JSONObject credential = new JSONObject();
            credential.put("object", "credential");
            credential.put(channel, new JSONObject());
            JSONObject charge = new JSONObject();
            charge.put("id", "ch_" + order.getString("order_id"));
            charge.put("object", "charge");
            charge.put("order_no", order.getString("order_id"));
            charge.put("amount", new BigDecimal(doctor.getString("consult_fee")).movePointRight(2).intValue());
            charge.put("currency", "cny");
            charge.put("channel", channel);
            charge.put("subject", "电话咨询");
            charge.put("body", doctor.getString("doctor_name"));
            charge.put("paid", false);
            charge.put("credential", credential);
            JSONObject data = new JSONObject();
            data.put("code", 0);
            data.put("charge", charge.toJSONString());
            return BackendServer.ok(data);
        });
        server.route("consultation/get_consultation_list", request -> {
            String uid = request.requireUid();
            JSONObject config = server.state().getJSONObject("consultation_config");
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (Object item : server.array("consultation_orders")) {
                if (uid.equals(((JSONObject) item).getString("uid"))) {
                    mine.add((JSONObject) item);
                }
            }
            Collections.reverse(mine);
            JSONArray infoList = new JSONArray();
            for (Object item : request.page(mine)) {
                JSONObject order = (JSONObject) item;
                JSONObject doctor = doctor(server, order.getString("doctor_guid"));
                JSONObject info = new JSONObject();
                info.put("type", 1);
                info.put("status", order.getIntValue("status"));
                info.put("statusText", config.getJSONArray("status_texts").getString(order.getIntValue("status")));
                info.put("avatar", doctor.getString("avatar"));
                info.put("doctorName", doctor.getString("doctor_name"));
                info.put("departmentName", doctor.getString("department_name"));
                info.put("patientTelephone", order.getString("telephone"));
                info.put("cost", doctor.getString("consult_fee") + "元");
                info.put("orderId", order.getString("order_id"));
                info.put("doctorGuid", doctor.getString("doctor_guid"));
                info.put("doctorXBKPName", doctor.getString("xbid"));
                infoList.add(info);
            }
            JSONObject data = new JSONObject();
            data.put("infoList", infoList);
            data.put("nullPageInfo", config.getJSONObject("null_page"));
            return BackendServer.ok(data);
        });
    }

    private static JSONObject doctor(BackendServer server, String doctorGuid) {
        JSONObject doctor = server.find("consultant_doctors", "doctor_guid", doctorGuid);
        if (doctor == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
        }
        return doctor;
    }

    /** The patient's order with that id, which must still be unpaid. */
    private static JSONObject unpaidOrder(BackendServer server, String uid, String orderId) {
        JSONObject order = server.find("consultation_orders", "order_id", orderId);
        if (order == null || !uid.equals(order.getString("uid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单不存在");
        }
        if (order.getIntValue("status") != STATUS_UNPAID) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "订单已支付");
        }
        return order;
    }

    private static JSONObject pick(JSONObject from, String... fields) {
        JSONObject to = new JSONObject();
        for (String field : fields) {
            to.put(field, from.get(field));
        }
        return to;
    }
}
