/*
 * Part of the backend stand-in (test scope): the "common" area, the system configuration
 * (versions, download URL, group size) that the app's version check reads.
 */
package backend;

public class BackendCommon implements BackendArea {

    @Override
    public void register(BackendServer server) {
        server.route("common/get_system_config",
                request -> BackendServer.ok(server.state().getJSONObject("system_config")));
    }
}
