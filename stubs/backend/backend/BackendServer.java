/*
 * Stand-in for the hospital's backend server (test scope, not shipped with the app).
 * A JDK HttpServer on 127.0.0.1 (free port) that answers the app's form POSTs to
 * "module/action" paths with the envelope {"code":0,"msg":"","data":{...}}. Its state lives in
 * memory, loaded at start from seed.json; each handler computes its answer from the request and
 * that state. Every class of this package named Backend* that implements BackendArea is
 * instantiated at start and registers the paths of its area.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    public static final int CODE_OK = 0;
    public static final int CODE_BAD_INPUT = 1;
    public static final int CODE_NOT_LOGGED_IN = 2;
    public static final int CODE_NO_SUCH_PATH = 404;
    public static final int CODE_SERVER_ERROR = 500;

    public interface Handler {
        JSONObject handle(BackendRequest request);
    }

    /**
     * Answers the bytes of a file (a download or a page, its type guessed from its first bytes) instead
     * of the JSON envelope; null answers HTTP 404, as does a GET of a path that no file route serves.
     */
    public interface FileHandler {
        byte[] handle(BackendRequest request);
    }

    /** Thrown by a handler (or the request helpers) to answer fail(code, message). */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final JSONObject mState;
    private final Map<String, Handler> mRoutes = new HashMap<String, Handler>();
    private final Map<String, FileHandler> mFileRoutes = new HashMap<String, FileHandler>();
    private HttpServer mServer;

    public BackendServer() {
        mState = JSONObject.parseObject(readSeed());
        registerAreas();
    }

    /** Starts a new server with a fresh state on 127.0.0.1 and a free port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.mServer.createContext("/", backend.new Dispatcher());
        backend.mServer.start();
        return backend;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The base URL the app's custom-server setting takes, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    /** A path ending in "/" serves every file in that folder. */
    public void routeFile(String path, FileHandler handler) {
        mFileRoutes.put(path, handler);
    }

    public synchronized JSONObject state() {
        return mState;
    }

    /** The state's array under key, created empty when the seed has none. */
    public synchronized JSONArray array(String key) {
        JSONArray array = mState.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            mState.put(key, array);
        }
        return array;
    }

    /** The first object of the state's array under key whose field equals value, or null. */
    public synchronized JSONObject find(String key, String field, Object value) {
        for (Object item : array(key)) {
            JSONObject object = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    /** Issues a new token for a signed-in uid (used by the login handler). */
    public synchronized String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().put(token, uid);
        return token;
    }

    /** The uid a token was issued to, or null for a missing or unknown token. */
    public synchronized String uidOfToken(String token) {
        return token == null ? null : tokens().getString(token);
    }

    private JSONObject tokens() {
        JSONObject tokens = mState.getJSONObject("tokens");
        if (tokens == null) {
            tokens = new JSONObject();
            mState.put("tokens", tokens);
        }
        return tokens;
    }

    public static JSONObject ok(Object data) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", CODE_OK);
        envelope.put("msg", "");
        envelope.put("data", data);
        return envelope;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return envelope;
    }

    /** Rows of the 1-based page pageNo of pageSize rows; past the end it is empty. */
    public static JSONArray page(List<?> rows, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            throw new Failure(CODE_BAD_INPUT, "分页参数错误");
        }
        JSONArray page = new JSONArray();
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, rows.size());
        page.addAll(rows.subList(from, Math.min(from + pageSize, rows.size())));
        return page;
    }

    private synchronized JSONObject answer(String path, Map<String, String> form) {
        Handler handler = mRoutes.get(path);
        if (handler == null) {
            return fail(CODE_NO_SUCH_PATH, "接口不存在: " + path);
        }
        try {
            return handler.handle(new BackendRequest(this, path, form));
        } catch (Failure failure) {
            return fail(failure.code, failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail(CODE_SERVER_ERROR, "服务器错误: " + e);
        }
    }

    private class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            }
            FileHandler file = mFileRoutes.containsKey(path) ? mFileRoutes.get(path)
                    : mFileRoutes.get(path.substring(0, path.lastIndexOf('/') + 1));
            byte[] body;
            if (file != null || !"POST".equals(exchange.getRequestMethod())) {
                synchronized (BackendServer.this) {
                    body = file == null ? null : file.handle(new BackendRequest(BackendServer.this, path, form));
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
                exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            } else {
                body = answer(path, form).toJSONString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void registerAreas() {
        try {
            File dir = new File(BackendServer.class.getResource("BackendServer.class").toURI()).getParentFile();
            String[] names = dir.list();
            Arrays.sort(names);
            for (String name : names) {
                if (name.startsWith("Backend") && name.endsWith(".class") && !name.contains("$")) {
                    Class<?> type = Class.forName("backend." + name.substring(0, name.length() - 6), true,
                            BackendServer.class.getClassLoader());
                    if (BackendArea.class.isAssignableFrom(type) && !type.isInterface()) {
                        ((BackendArea) type.getDeclaredConstructor().newInstance()).register(this);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the backend areas", e);
        }
    }

    private static String readSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
