// Stand-in for the Honor ad server (outside code, a server that isn't here): a small HTTP server on loopback that
// answers the ad test tools' POST /api/ad-media/v1/getTestAdUnitsByMediaId with {"data": [unit]}, the media's test
// ad unit for the type, style, size, orientation and purpose asked, its id made from them. A request it can't serve
// (no media id, a type or style that has no test unit, no size) answers HTTP 400 with {code, message}, which the tools
// report as no unit. NetClient is pointed at it through hnads.server.url (see ToolsStart).
package com.hihonor.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    private static final String UNITS_PATH = "/api/ad-media/v1/getTestAdUnitsByMediaId";
    // The styles (adSpecsType) that have test units, by type: native (no style), banner, feed, splash, reward, interstitial.
    private static final String[] STYLES = {",,", ",7,", ",4,5,6,10,11,12,", ",9,11,12,", ",13,", ",14,15,"};
    private static String baseUrl;

    private AdServer() {
    }

    // Starts the server on a free loopback port, once; answers its base URL.
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext(UNITS_PATH, AdServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "ad-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = new JSONObject().put("data", new JSONArray().put(unit(request))).toString();
        } catch (IllegalArgumentException | JSONException e) {
            status = 400;
            answer = "{\"code\":400,\"message\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The media's test unit for the request: media-type-style-WxH-orientation-purpose (an unset field left empty).
    private static JSONObject unit(JSONObject request) throws JSONException {
        String mediaId = request.optString("mediaId");
        int type = request.optInt("type", -1);
        String style = request.optString("adSpecsType");
        String width = request.optString("width").trim();
        String height = request.optString("height").trim();
        if (mediaId.isEmpty()) {
            throw new IllegalArgumentException("no media id");
        }
        if (type < 0 || type >= STYLES.length || !STYLES[type].contains("," + style + ",")) {
            throw new IllegalArgumentException("no test unit of type " + type + " and style " + style);
        }
        if (width.isEmpty() || height.isEmpty()) {
            throw new IllegalArgumentException("no size");
        }
        String id = String.join("-", mediaId, String.valueOf(type), style, width + "x" + height,
                request.optString("orientation"), request.optString("purpose"));
        return new JSONObject().put("adUnitId", id);
    }
}
