/*
 * Part of the backend stand-in (test scope): the patient's account area, the visit card list
 * of the token's patient (seed key "registration_cards", each card under its patient's uid).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BackendAccount implements BackendArea {

    @Override
    public void register(BackendServer server) {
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
