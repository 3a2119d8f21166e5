// Stand-in for the security monitor's report host (outside code, a server that isn't here): a small HTTP server on
// loopback that takes com.misarel's POSTs (RequestBuilder's JSON, gzip-compressed, then encrypted with the keys of the
// bg_hihonor_k_config asset through the white-box stand-in), keeps each request, decrypted, for a test to read, and
// answers, encoded the same way, the policies it was given (hotfix_policy, pay_policy, monitor_policy,
// flow_control_policy) whose digest differs from the request's <name>_digest; none by default. It listens on the
// port of the string resource game_sdk_misarel_host.
package com.misarel.reporthost;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wbsk.CryptoTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportHost {
    private static HttpServer server;
    private static JSONObject keys; // the asset's {e, d, i}
    private static final Map<String, JSONObject> policies = new ConcurrentHashMap<>();
    private static final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    private ReportHost() {
    }

    public static synchronized void start(Context context) throws IOException, JSONException {
        if (server != null) {
            return;
        }
        try (InputStream in = context.getAssets().open("bg_hihonor_k_config")) {
            keys = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        URI uri = URI.create(context.getString(context.getResources()
                .getIdentifier("game_sdk_misarel_host", "string", context.getPackageName())));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext("/", ReportHost::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "report-host");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    // Answers this policy under its name (hotfix_policy, pay_policy, monitor_policy or flow_control_policy) from now on.
    public static void give(String name, JSONObject policy) {
        policies.put(name, policy);
    }

    // The requests received, decrypted: a report carries its monitor's msg_type and its data.
    public static List<JSONObject> requests() {
        return requests;
    }

    // Forgets the policies given and the requests received.
    public static void reset() {
        policies.clear();
        requests.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            byte[] iv = keys.getString("i").getBytes(StandardCharsets.UTF_8);
            JSONObject request = new JSONObject(new String(gunzip(CryptoTool.laesDecryptByteArr(
                    exchange.getRequestBody().readAllBytes(), keys.getString("e"), iv)), StandardCharsets.UTF_8));
            requests.add(request);
            JSONObject changed = new JSONObject();
            for (Map.Entry<String, JSONObject> policy : policies.entrySet()) {
                if (!policy.getValue().optString("digest").equals(request.optString(policy.getKey() + "_digest"))) {
                    changed.put(policy.getKey(), policy.getValue());
                }
            }
            answer = CryptoTool.laesEncryptByteArr(gzip(changed.toString().getBytes(StandardCharsets.UTF_8)),
                    keys.getString("d"), iv);
        } catch (Exception e) { // not a request of the monitor's
            answer = null;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer == null ? new byte[0] : answer);
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return zip.readAllBytes();
        }
    }
}
