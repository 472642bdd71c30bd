/*
 * Part of the backend stand-in (test scope): inpatient bills and basic info by each query type
 * (1 visit card, 2 inpatient + deposit serial number, 3 inpatient number, 4 inpatient number +
 * mobile), the default visit card, a visit card's bills, health-check entries and the lookup of a
 * scanned QR code. State: "inpatients" (each with its "bills"), "my_bills", "tijian_infos",
 * "registration_cards".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class BackendBills implements BackendArea {

    private BackendServer mServer;

    @Override
    public void register(BackendServer server) {
        mServer = server;
        server.route("inpatient/get_inpatient_bill", request -> {
            JSONObject inpatient = findInpatient(request, request.get("deposit_flow_no"));
            // page_index counts from 0
            JSONObject data = new JSONObject();
            data.put("bill_array", BackendServer.page(inpatient.getJSONArray("bills"),
                    request.getInt("page_index", 0) + 1, request.getInt("page_size", 20)));
            return BackendServer.ok(data);
        });
        server.route("inpatient/get_inpatient_basic_info", request -> {
            JSONObject data = new JSONObject();
            data.put("array", infoLines(findInpatient(request, request.get("depost_flow_no"))));
            return BackendServer.ok(data);
        });
        server.route("card/get_default_registration_card", request -> {
            String uid = request.requireUid();
            for (Object card : server.array("registration_cards")) {
                if (uid.equals(((JSONObject) card).getString("uid"))) {
                    return BackendServer.ok(card);
                }
            }
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "您还没有就诊卡，请先添加就诊卡");
        });
        server.route("bill/get_my_bill", request -> {
            String cardId = ownCard(request, request.require("card_id")).getString("card_id");
            JSONArray bills = new JSONArray();
            for (Object bill : server.array("my_bills")) {
                if (cardId.equals(((JSONObject) bill).getString("card_id"))) {
                    bills.add(bill);
                }
            }
            JSONObject data = new JSONObject();
            data.put("bill_array", bills);
            return BackendServer.ok(data);
        });
        server.route("tijian/get_tijian_info", request -> {
            JSONObject data = new JSONObject();
            data.put("infos", server.array("tijian_infos"));
            return BackendServer.ok(data);
        });
        server.route("common/get_qr_code_info", request -> {
            String code = request.require("code");
            JSONObject data = new JSONObject();
            JSONObject inpatient = server.find("inpatients", "in_patient_no", code);
            if (inpatient != null) {
                data.put("src", "2");
                data.put("array", infoLines(inpatient));
            } else if (server.find("doctors", "doctor_guid", code) != null) {
                data.put("src", "1");
                data.put("user_guid", code);
            } else if (server.find("im_groups", "group_id", code) != null) {
                JSONObject group = server.find("im_groups", "group_id", code);
                data.put("src", "3");
                data.put("group_id", code);
                data.put("gorup_name", group.getString("group_name"));
                data.put("group_number", String.valueOf(group.getJSONArray("members").size()));
                data.put("url", group.getString("url"));
            } else {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "无法识别的二维码");
            }
            return BackendServer.ok(data);
        });
    }

    private JSONObject ownCard(BackendRequest request, String cardId) {
        JSONObject card = mServer.find("registration_cards", "card_id", cardId);
        if (card == null || !request.requireUid().equals(card.getString("uid"))) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "就诊卡不存在");
        }
        return card;
    }

    /** The inpatient the query's numbers name; the signed-in patient may ask about any inpatient whose numbers they know. */
    private JSONObject findInpatient(BackendRequest request, String depositFlowNo) {
        request.requireUid();
        String queryType = request.require("query_type");
        JSONObject inpatient;
        if ("1".equals(queryType)) {
            String cardId = ownCard(request, request.require("card_id")).getString("card_id");
            inpatient = mServer.find("inpatients", "card_id", cardId);
        } else if ("2".equals(queryType) || "3".equals(queryType) || "4".equals(queryType)) {
            inpatient = mServer.find("inpatients", "in_patient_no", request.require("in_patient_no"));
            if (inpatient != null && "2".equals(queryType)
                    && !inpatient.getString("deposit_flow_no").equals(depositFlowNo)) {
                inpatient = null;
            }
            if (inpatient != null && "4".equals(queryType)
                    && !inpatient.getString("mobile").equals(request.require("mobile"))) {
                inpatient = null;
            }
        } else {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "查询类型错误: " + queryType);
        }
        if (inpatient == null) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "未查询到住院记录，请核对输入的信息");
        }
        return inpatient;
    }

    private static JSONArray infoLines(JSONObject inpatient) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object bill : inpatient.getJSONArray("bills")) {
            total = total.add(new BigDecimal(((JSONObject) bill).getString("amount")));
        }
        JSONArray lines = new JSONArray();
        lines.add("姓名:" + inpatient.getString("name"));
        lines.add("住院号:" + inpatient.getString("in_patient_no"));
        lines.add("科室:" + inpatient.getString("department"));
        lines.add("床号:" + inpatient.getString("bed_no"));
        lines.add("入院日期:" + inpatient.getString("admission_date"));
        lines.add("预交金:" + inpatient.getString("deposit"));
        lines.add("费用合计:" + total.setScale(2));
        return lines;
    }
}
