/*
 * Part of the backend stand-in (test scope): the installation package that the version check's
 * android_download_url (relative to the server, see seed.json) points at. Its bytes are made
 * from the current system_config, so they name the version that is being offered.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class BackendUpgrade implements BackendArea {

    @Override
    public void register(BackendServer server) {
        server.routeFile("download/patient.apk", request -> {
            JSONObject config = server.state().getJSONObject("system_config");
            return ("package " + config.getString("name") + " version " + config.getIntValue("android_version"))
                    .getBytes(StandardCharsets.UTF_8);
        });
    }
}
