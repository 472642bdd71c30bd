/*
 * Part of the backend stand-in (test scope): doctors, schedules and appointments. Seed keys
 * "doctors" (each with department_id and expert), "doctor_follows" ({uid, doctor_guid}),
 * "schedules" (day_offset from today, time_slots with counts) and "appointments"; the
 * registration charges asked for at the cashier go to "registration_charges" and stay unpaid.
 * Booking takes one number from the slot and cancelling gives it back.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class BackendDoctors implements BackendArea {
    private static final String[] WEEK_DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final int STATUS_SUCCESSFUL = 1;
    private static final int STATUS_CANCEL = 3;

    private BackendServer mServer;

    @Override
    public void register(BackendServer server) {
        mServer = server;
        server.route("doctor/get_my_follow_hospital_doctor_array", request -> {
            String uid = request.requireUid();
            String keyword = request.get("keyword");
            List<JSONObject> doctors = new ArrayList<JSONObject>();
            for (Object item : server.array("doctor_follows")) {
                JSONObject follow = (JSONObject) item;
                JSONObject doctor = server.find("doctors", "doctor_guid", follow.getString("doctor_guid"));
                if (uid.equals(follow.getString("uid")) && doctor != null && (keyword == null
                        || doctor.getString("doctor_name").contains(keyword)
                        || doctor.getString("department_name").contains(keyword))) {
                    doctors.add(doctor);
                }
            }
            return doctorArray(request.page(doctors));
        });
        server.route("doctor/get_my_appointment_hospital_doctor_array", request -> {
            String uid = request.requireUid();
            List<JSONObject> doctors = new ArrayList<JSONObject>();
            for (Object item : server.array("appointments")) {
                JSONObject appointment = (JSONObject) item;
                JSONObject doctor = server.find("doctors", "doctor_guid", appointment.getString("doctor_guid"));
                if (uid.equals(appointment.getString("uid")) && !doctors.contains(doctor)) {
                    doctors.add(doctor);
                }
            }
            return doctorArray(request.page(doctors));
        });
        server.route("doctor/get_department_doctor_array", request -> {
            String departmentId = request.require("department_id");
            JSONArray all = new JSONArray();
            JSONArray experts = new JSONArray();
            JSONArray normals = new JSONArray();
            for (Object item : server.array("doctors")) {
                JSONObject doctor = (JSONObject) item;
                if (departmentId.equals(doctor.getString("department_id"))) {
                    all.add(doctor);
                    (doctor.getBooleanValue("expert") ? experts : normals).add(doctor);
                }
            }
            JSONObject data = doctorArray(all).getJSONObject("data");
            data.put("expert_doctor_array", experts);
            data.put("normal_doctor_array", normals);
            data.put("expert_title", "专家门诊");
            data.put("normal_title", "普通门诊");
            return BackendServer.ok(data);
        });
        server.route("doctor/get_doctor_info", request -> {
            JSONObject doctor = server.find("doctors", "doctor_guid", request.require("doctor_guid"));
            if (doctor == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "医生不存在");
            }
            return BackendServer.ok(doctor);
        });
        server.route("doctor/get_expert_scheduling", request -> {
            String departmentId = request.require("department_id");
            JSONArray schedules = new JSONArray();
            for (Object item : server.array("schedules")) {
                JSONObject doctor = server.find("doctors", "doctor_guid", ((JSONObject) item).getString("doctor_guid"));
                if (departmentId.equals(doctor.getString("department_id")) && doctor.getBooleanValue("expert")) {
                    JSONObject schedule = schedule((JSONObject) item);
                    schedule.put("doctor_name", doctor.getString("doctor_name"));
                    schedules.add(schedule);
                }
            }
            JSONObject data = new JSONObject();
            data.put("schedule_array", schedules);
            return BackendServer.ok(data);
        });
        server.route("doctor/get_doctor_schedule", request -> {
            String doctorGuid = request.require("doctor_guid");
            JSONArray today = new JSONArray();
            JSONArray week = new JSONArray();
            for (Object item : server.array("schedules")) {
                JSONObject schedule = (JSONObject) item;
                if (doctorGuid.equals(schedule.getString("doctor_guid"))) {
                    (schedule.getIntValue("day_offset") == 0 ? today : week).add(schedule(schedule));
                }
            }
            JSONObject data = new JSONObject();
            data.put("currday_schedule_array", today);
            data.put("schedule_array", week);
            return BackendServer.ok(data);
        });
        server.route("doctor/get_doctor_schedule_time", request -> {
            JSONObject data = new JSONObject();
            data.put("list", requireSchedule(request).getJSONArray("time_slots"));
            return BackendServer.ok(data);
        });
        server.route("register/get_appointment_default_card", request -> {
            List<JSONObject> cards = cards(request.requireUid());
            JSONObject data = cards.isEmpty() ? new JSONObject() : (JSONObject) cards.get(0).clone();
            data.put("total_number", cards.size());
            return BackendServer.ok(data);
        });
        server.route("register/create_appointment", request -> {
            String uid = request.requireUid();
            JSONObject card = requireCard(request, uid);
            JSONObject schedule = requireSchedule(request);
            JSONObject slot = null;
            for (Object item : schedule.getJSONArray("time_slots")) {
                JSONObject candidate = (JSONObject) item;
                String seq = request.get("time_slot_seq");
                if (seq == null ? candidate.getIntValue("count") > 0 : seq.equals(candidate.getString("timeSlotSeq"))) {
                    slot = candidate;
                    break;
                }
            }
            if (slot == null || slot.getIntValue("count") <= 0) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该时段号源已约满");
            }
            slot.put("count", slot.getIntValue("count") - 1);
            JSONObject doctor = server.find("doctors", "doctor_guid", schedule.getString("doctor_guid"));
            JSONObject shown = schedule(schedule);
            JSONObject appointment = new JSONObject();
            appointment.put("id", "apt" + (server.array("appointments").size() + 1));
            appointment.put("appointment_guid", "guid_" + appointment.getString("id"));
            appointment.put("uid", uid);
            appointment.put("info_id", schedule.getString("infoId"));
            appointment.put("timeSlotSeq", slot.getString("timeSlotSeq"));
            appointment.put("doctor_guid", doctor.getString("doctor_guid"));
            appointment.put("doctor_name", doctor.getString("doctor_name"));
            appointment.put("xbkp_user", doctor.getString("xbkp_user"));
            appointment.put("department_name", doctor.getString("department_name"));
            appointment.put("patient_name", card.getString("name"));
            appointment.put("card_id", card.getString("card_id"));
            for (String key : new String[]{"regDate", "regWeekDay", "regTime"}) {
                appointment.put(key, shown.getString(key));
            }
            appointment.put("startTime", slot.getString("startTime"));
            appointment.put("endTime", slot.getString("endTime"));
            appointment.put("location", schedule.getString("location"));
            appointment.put("status", STATUS_SUCCESSFUL);
            int waiting = 1;
            for (Object item : server.array("appointments")) {
                JSONObject other = (JSONObject) item;
                if (schedule.getString("infoId").equals(other.getString("info_id")) && other.getIntValue("status") != STATUS_CANCEL) {
                    waiting++;
                }
            }
            appointment.put("waitingNum", String.valueOf(waiting));
            server.array("appointments").add(appointment);
            return BackendServer.ok(appointment);
        });
        server.route("register/get_appointment_pending_array", request -> {
            String uid = request.requireUid();
            JSONArray pending = new JSONArray();
            for (Object item : server.array("appointments")) {
                JSONObject appointment = (JSONObject) item;
                if (uid.equals(appointment.getString("uid")) && isPending(appointment)) {
                    pending.add(appointment);
                }
            }
            JSONObject data = new JSONObject();
            data.put("appointment_array", pending);
            return BackendServer.ok(data);
        });
        server.route("register/get_appointment_detail", request -> BackendServer.ok(requireAppointment(request)));
        server.route("register/cancel_appointment", request -> {
            JSONObject appointment = requireAppointment(request);
            JSONObject schedule = server.find("schedules", "infoId", appointment.getString("info_id"));
            if (!isPending(appointment) || schedule == null) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "该预约不能取消");
            }
            appointment.put("status", STATUS_CANCEL);
            for (Object item : schedule.getJSONArray("time_slots")) {
                JSONObject slot = (JSONObject) item;
                if (slot.getString("timeSlotSeq").equals(appointment.getString("timeSlotSeq"))) {
                    slot.put("count", slot.getIntValue("count") + 1);
                }
            }
            return BackendServer.ok(new JSONObject());
        });
        server.route("register/get_registration_charge", request -> {
            JSONObject card = requireCard(request, request.requireUid());
            JSONObject schedule = requireSchedule(request);
            if (schedule.getIntValue("day_offset") != 0) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "只能当日挂号");
            }
            JSONObject charge = new JSONObject();
            charge.put("id", "ch" + (server.array("registration_charges").size() + 1));
            charge.put("order_no", "reg_" + charge.getString("id"));
            charge.put("amount", schedule.getString("regCost"));
            charge.put("card_id", card.getString("card_id"));
            charge.put("info_id", schedule.getString("infoId"));
            charge.put("pay_type", request.require("pay_type"));
            charge.put("paid", false);
            server.array("registration_charges").add(charge);
            JSONObject data = new JSONObject();
            data.put("charge", charge.toJSONString());
            return BackendServer.ok(data);
        });
    }

    /** Not cancelled, not finished and not past. */
    private static boolean isPending(JSONObject appointment) {
        return appointment.getIntValue("status") <= STATUS_SUCCESSFUL
                && appointment.getString("regDate").compareTo(LocalDate.now().toString()) >= 0;
    }

    private static JSONObject doctorArray(JSONArray doctors) {
        JSONObject data = new JSONObject();
        data.put("doctor_array", doctors);
        return BackendServer.ok(data);
    }

    /** A schedule as the app reads it: its date from day_offset, regNum the numbers left in its slots. */
    private static JSONObject schedule(JSONObject schedule) {
        JSONObject shown = new JSONObject();
        for (String key : new String[]{"infoId", "regTime", "regTimeType", "regServiceType", "regClass", "regCost",
                "deptIdFromHIS"}) {
            shown.put(key, schedule.get(key));
        }
        LocalDate date = LocalDate.now().plusDays(schedule.getIntValue("day_offset"));
        shown.put("regDate", date.toString());
        shown.put("regWeekDay", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
        int left = 0;
        for (Object slot : schedule.getJSONArray("time_slots")) {
            left += ((JSONObject) slot).getIntValue("count");
        }
        shown.put("regNum", left);
        shown.put("available", left > 0);
        return shown;
    }

    private List<JSONObject> cards(String uid) {
        List<JSONObject> cards = new ArrayList<JSONObject>();
        for (Object item : mServer.array("registration_cards")) {
            if (uid.equals(((JSONObject) item).getString("uid"))) {
                cards.add((JSONObject) item);
            }
        }
        return cards;
    }

    private JSONObject requireCard(BackendRequest request, String uid) {
        String cardId = request.require("card_id");
        for (JSONObject card : cards(uid)) {
            if (cardId.equals(card.getString("card_id"))) {
                return card;
            }
        }
        throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "就诊卡不存在");
    }

    private JSONObject requireSchedule(BackendRequest request) {
        JSONObject schedule = mServer.find("schedules", "infoId", request.require("info_id"));
        if (schedule == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "排班不存在");
        }
        return schedule;
    }

    private JSONObject requireAppointment(BackendRequest request) {
        JSONObject appointment = mServer.find("appointments", "id", request.require("appointment_id"));
        if (appointment == null || !request.requireUid().equals(appointment.getString("uid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "预约不存在");
        }
        return appointment;
    }
}
