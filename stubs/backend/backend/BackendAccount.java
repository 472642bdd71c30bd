/*
 * Part of the backend stand-in (test scope): the patient's account area. Sign-in checks the
 * account and password against the seed's "patients" and issues a token; the visit card list is
 * the token's patient's cards (seed key "registration_cards", each card under its patient's uid).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BackendAccount implements BackendArea {

    @Override
    public void register(BackendServer server) {
        server.route("patient/login", request -> {
            JSONObject patient = server.find("patients", "account", request.require("account"));
            if (patient == null || !request.require("password").equals(patient.getString("password"))) {
                throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "账号或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("uid", patient.getString("uid"));
            data.put("token", server.issueToken(patient.getString("uid")));
            return BackendServer.ok(data);
        });
        server.route("card/get_registration_card_list", request -> {
            String uid = request.requireUid();
            JSONArray cards = new JSONArray();
            for (Object item : server.array("registration_cards")) {
                if (uid.equals(((JSONObject) item).getString("uid"))) {
                    cards.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("card_list", cards);
            return BackendServer.ok(data);
        });
    }
}
