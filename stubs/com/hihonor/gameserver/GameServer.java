// Stand-in for Honor's game server (outside code, a server that isn't here): a small HTTP server on loopback that
// answers the fallback SDK's POSTs under /game/union/... with the envelope {errorCode, errorMessage, data}, built from
// each request, and, when ECDH is on, /dca/ecdh/access plus the encrypted form of every answer; it also serves the
// exit dialog's banner picture (GET /exit/banner.png) and the files it is given (GET /files/<name>). It listens on the
// port of the string resource game_sdk_gc_url (if that port is taken, on a free one that GRS is pointed at).
// A run or a test gives it the new players' real-name state, the clock of the minors' play window, and the operator's
// content (the aggregate config's announcement, activity and appUpdate, the Honor ID update of account/upgrade,
// sysConfig entries, files); a run through the system properties gameserver.player (none, minor or adult),
// gameserver.clock (a local date-time) and gameserver.content (a directory: each <name>.json is published as <name>,
// every other file is served).
package com.hihonor.gameserver;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class GameServer {
    private static final Provider BC = new BouncyCastleProvider();
    private static HttpServer server;
    private static String baseUrl;
    private static volatile int errorCode;
    private static volatile String deviceInfo;
    // The private key of the string game_sdk_public_key (a key made for this build), PKCS#8, Base64.
    private static final String REAL_NAME_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCZYhV6a/cKrvRLwdrsZ5CmfqL1cwPn/uUB2W40KNWTdj2RzWEwe38WfHaZ"
            + "c/qbxUIgAlvw2OCm39+WOSxIrUD54v/Jws4tJ1IU8IWnGyOGS371hKwpuAv57oVgsUDJxX6hIV0GhX7hKRG8MvUlTogmrx9rsn1KGbTm0rdf"
            + "aIgfuAKyjSI+MikaHWjcTuszMjPZBanJq7lAJF0T0gnKRUllCzG6S7RDBgrr3t0eMiUmoFUAW94nL+OdEdcf+KhpPPb10B/w3t9dKY9frD+t"
            + "Ku2+FnLyxhR7dUsSwQVanDsVf8v8SwUai5mA7rbq37NFTMfuazCQABahSCKVgxDKp+2/AgMBAAECggEABxLTjlGNCh2W+wRF3iQk14nzZmH3"
            + "SF2bJ6TAAGVejddSVJLPFYupCPanLK84Eo6J7xFBWzSa+6cms1GiYmY3DK8iNyaTqo7+BW3oMbkHwE31uJJ1jmWNZ0T0OrbUPGwuJON1pSn9"
            + "nFEUnzsOqidINtfr9K0rXrj3M2rF420CnO/KRhrNa67fhyny1y8Jsd0/QLVtjjEgN+L4jblhNk1tdXkfN5AJqWavK8gd4BPslyTNhBytcqU1"
            + "e0wVcIueYJkusRzlybu7epJUKStd/quKmJwK8ck1TtEEpkdoIuwt1FRYkotQIBdTWRmABw6WI4zwsdVjFmNL99Zp494vAbZN7QKBgQDRVM3L"
            + "RV5ztVkQy/vlDfsNjqBZbesmep+3iGLg9mf7YJE2r2GbWbu0P/mCj8/MInnlbIx6scN0nvd9PXAIxJWCd99XgrB7kAI7QvHLijcY9++7hKgP"
            + "wiW5ZQ8C0EDUg1/0xSW17r4fQmFVfHnvKZl5oKMCQxuvZ1OVM+rIFW65wwKBgQC7lCTXSOf1bN6/GUVLXgymQtX+ZJaXx6+soYqC9Zs+x46F"
            + "3zRpEy0wWkqT3Wj5/itmzkroy3e2Xyp/PuiSzGkgQs4LmaTNtrlPpC09yO3hI81Fx83JF2xs03lI6wxKsOSG+0h9FnfJ0PLRmJ+77cwaUmvq"
            + "rcJEtHf/J5eFLQbAVQKBgCRsF/6VTFDfreaRR3vcSeFa/qVwzah9T4r0jRfNZ9xCOiIEs/v+yf0b4IMKGMLRANqdX3f9tB93hWJiLTspUUZJ"
            + "KzAjyidFsE21YTLkEqAii7DZ7RAI3N18Kvd3WsBfN3P0VZJpPuVbfGoOZXzqhQy3mYVMPeXwGYftZ512tTRXAoGBAJl9eMP9MWmfY4ml6RDp"
            + "7Zni2O6oap3aVYMCULAmv5kYfCRJZ76PZYvKZnomU+80r1kZdyyUyemeZ8zlsjPlNiSi5a2SVMvMOEjWA/spvpVa0W7HNznUg/Fs/jLPuygn"
            + "JWjamA9bYjvvUbJ2nEaQKFJlnU7UTkIgFozgXdko5fxdAoGBAKVCWl7g2Y8HOd+qr5nP8TK9+2O+oztFDVv2/t3LBSnwVZPBd4Ht3P+p+dlS"
            + "swfrpNd/HIzjC/7Z0oOXwW5xqy6Qe9+9wn0NziSSG+0SWp0r+CmkDOI9rCaPkRlPuWPR5dNkqxhvGxdKVej9IesWABmM/zDlfiZsXnHKpZ22"
            + "Z+N4";
    private static volatile String newPlayerState = "adult";
    private static volatile Clock clock = Clock.systemDefaultZone();
    // name -> an aggregate config part's data (announcement, activity, appUpdate) or a sysConfig entry's value
    private static final Map<String, Object> published = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    // token -> account {openId, unionId, appId, hasRealName, isAdult}
    private static final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    private static final Set<String> agreedUids = ConcurrentHashMap.newKeySet();
    private static final Set<String> agreedUuids = ConcurrentHashMap.newKeySet();
    private static final Map<String, JSONObject> realNames = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> ecdhKeys = new ConcurrentHashMap<>();
    private static final Map<String, Long> growth = new ConcurrentHashMap<>();

    private GameServer() {
    }

    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(context.getString(context.getResources()
                .getIdentifier("game_sdk_gc_url", "string", context.getPackageName())));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            server = HttpServer.create(new InetSocketAddress(loopback, uri.getPort()), 0);
        } catch (IOException taken) {
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        }
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        if (server.getAddress().getPort() != uri.getPort()) {
            GrsApp.getInstance().setServerUrl(baseUrl);
        }
        server.createContext("/", GameServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "game-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        newPlayers(System.getProperty("gameserver.player", "adult"));
        if (System.getProperty("gameserver.clock") != null) {
            clock(Clock.fixed(LocalDateTime.parse(System.getProperty("gameserver.clock"))
                    .atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        }
        File[] content = new File(System.getProperty("gameserver.content", "")).listFiles();
        for (File file : content == null ? new File[0] : content) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                publish(file.getName().replaceAll("\\.json$", ""), new String(bytes, StandardCharsets.UTF_8));
            } else {
                serve(file.getName(), bytes);
            }
        }
    }

    // A new player's real-name state: "none" (no real name), "minor" or "adult".
    public static void newPlayers(String state) {
        newPlayerState = state;
    }

    // The clock that the minors' play window and ages are read on.
    public static void clock(Clock time) {
        clock = time;
    }

    // Publishes an aggregate config part ("announcement", "activity" or "appUpdate": its data), the Honor ID update
    // that account/upgrade offers ("accountUpgrade") or, under any other name, a sysConfig entry (its value).
    public static void publish(String name, Object content) {
        published.put(name, content);
    }

    // Serves the bytes at GET /files/<name>; answers their URL.
    public static String serve(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    // Every /game/union answer carries this error code from now on; 0 answers normally again.
    public static void answerError(int code) {
        errorCode = code;
    }

    // The device-info signature (tInfo.deviceInfo) of the last /game/union request, as a risk check would read it.
    public static String lastDeviceInfo() {
        return deviceInfo;
    }

    // Forgets the players' agreements only; their logins stand.
    public static void forgetAgreements() {
        agreedUids.clear();
    }

    // Forgets accounts, agreements, real names and keys, as a fresh server.
    public static void reset() {
        errorCode = 0;
        deviceInfo = null;
        tokens.clear();
        agreedUids.clear();
        agreedUuids.clear();
        realNames.clear();
        ecdhKeys.clear();
        growth.clear();
        newPlayers("adult");
        clock = Clock.systemDefaultZone();
        published.clear();
        files.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String uuid = String.valueOf(exchange.getRequestHeaders().getFirst("x-uuid"));
        String answer;
        if (path.equals("/exit/banner.png")) {
            send(exchange, "image/png", banner());
            return;
        }
        if (path.startsWith("/files/")) {
            send(exchange, "application/octet-stream", files.get(path.substring("/files/".length())));
            return;
        }
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/dca/ecdh/access")) {
                answer = ecdhAccess(uuid, body.getString("token"));
            } else if (body.has("decryptData")) {
                byte[] key = ecdhKeys.get(uuid);
                answer = key == null ? new JSONObject().put("code", "9005").put("msg", "key expired").toString()
                        : encrypted(key, answer(path, new JSONObject(decrypt(key, body.getString("decryptData")))));
            } else {
                answer = answer(path, body);
            }
        } catch (Exception e) {
            answer = null;
        }
        send(exchange, "application/json; charset=UTF-8", answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes == null ? new byte[0] : bytes);
        }
    }

    // The exit dialog's banner: a plain 16:9 picture in the game center's blue.
    private static byte[] banner() throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x256FFF));
        graphics.fillRect(0, 0, 320, 180);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String answer(String path, JSONObject req) throws Exception {
        if (errorCode != 0 && path.startsWith("/game/union/")) {
            return envelope(errorCode, null).put("errorMessage", "server error " + errorCode).toString();
        }
        JSONObject tInfo = req.optJSONObject("tInfo") == null ? new JSONObject() : req.optJSONObject("tInfo");
        deviceInfo = tInfo.optString("deviceInfo", null);
        JSONObject account = tokens.get(tInfo.optString("accessToken"));
        switch (path) {
            case "/game/union/sdk/v1/aggregate/config":
                return config(tInfo).toString();
            case "/game/union/sdk/v1/aggregate/configLogin":
                return account == null ? invalidToken() : config(tInfo).put("loginData", loginData(account))
                        .put("userAmsCheck", amsCheck(account)).put("antiAddictionData", remain(account)).toString();
            case "/game/union/sdk/v1/aggregate/login":
                return login(req, tInfo);
            case "/game/union/event/v1/reportEvent":
                return envelope(0, req.optString("eventCode")).toString();
            case "/game/union/sysconfig/v1/account/upgrade": // the published Honor ID update, above the installed one
                JSONObject apk = new JSONObject(String.valueOf(published.getOrDefault("accountUpgrade", "{}")));
                return envelope(0, apk.optLong("versionCode") > req.optLong("version") ? apk : null).toString();
            case "/game/union/ams/v1/tourist/agree":
                agreedUuids.add(req.optString("uuid"));
                return envelope(0, null).toString();
            default:
                break;
        }
        if (account == null) {
            return invalidToken();
        }
        switch (path) {
            case "/game/union/sdk/v1/user/playRemainSeconds":
                return remain(account).toString();
            case "/game/union/sdk/v1/user/logout":
                tokens.remove(tInfo.optString("accessToken"));
                return envelope(0, new JSONObject().put("isLogin", false)).toString();
            case "/game/union/sdk/v2/user/real/authorize":
                return realName(account, req);
            case "/game/union/play/v1/heartbeat":
            case "/game/union/play/v1/invalid":
                return envelope(0, null).put("id", req.optString("id", UUID.randomUUID().toString())).toString();
            case "/game/union/ams/v1/user/agree":
                agreedUids.add(req.optString("uid", account.getString("openId")));
                return envelope(0, null).toString();
            case "/game/union/sdk/v1/gamerole/update":
                JSONObject role = new JSONObject(req.toString());
                role.remove("tInfo");
                return envelope(0, role).toString();
            case "/game/union/vip/v1/pay/callback":
                return payCallback(account, req);
            default:
                return null;
        }
    }

    private static JSONObject envelope(int code, Object data) throws Exception {
        return new JSONObject().put("errorCode", code).put("errorMessage", code == 0 ? "success" : "error")
                .putOpt("data", data);
    }

    private static String invalidToken() throws Exception {
        return envelope(7001, null).put("errorMessage", "token invalid").toString();
    }

    // aggregate/config: the parts that don't need a login (the tourist's agreement, looked up by its random id, the
    // system config: heartbeat period and the exit dialog's banner for the requesting package) and what is published.
    private static JSONObject config(JSONObject tInfo) throws Exception {
        String uuid = tInfo.optString("randomId");
        JSONObject tourist = new JSONObject().put("hasUUIDAgreed", agreedUuids.contains(uuid))
                .put("hasUUIDAgreedLatest", agreedUuids.contains(uuid)).put("latestAgreementDate", today());
        JSONArray exit = new JSONArray().put(new JSONObject().put("id", hash("exit" + tInfo.optString("pName")))
                .put("backgroundImage", baseUrl + "exit/banner.png").put("link", "").put("exposeCount", 3)
                .put("version", "1").put("jumpType", 0).put("remainCount", 3).put("validTime", System.currentTimeMillis()));
        JSONArray sys = new JSONArray().put(new JSONObject().put("name", "heartbeat_frequency").put("value", "600"))
                .put(new JSONObject().put("name", "exit_config_v2").put("value", new JSONObject().put("materials", exit).toString()));
        JSONObject config = envelope(0, null).put("touristAmsCheck", envelope(0, tourist));
        for (Map.Entry<String, Object> part : published.entrySet()) {
            if (Set.of("announcement", "activity", "appUpdate").contains(part.getKey())) {
                config.put(part.getKey(), envelope(0, new JSONTokener(part.getValue().toString()).nextValue()));
            } else if (!part.getKey().equals("accountUpgrade")) {
                sys.put(new JSONObject().put("name", part.getKey()).put("value", part.getValue().toString()));
            }
        }
        return config.put("sysConfig", envelope(0, sys));
    }

    // aggregate/login: the union token is made from the oauth code of the Honor ID sign-in.
    private static String login(JSONObject req, JSONObject tInfo) throws Exception {
        String code = req.optString("oauthCode");
        if (code.isEmpty()) {
            return envelope(7003, null).put("errorMessage", "oauthCode is empty").toString();
        }
        String openId = tInfo.optString("openId").isEmpty() ? hash("openid" + code) : tInfo.optString("openId");
        String appId = req.optString("appId");
        JSONObject realName = realNames.getOrDefault(openId, new JSONObject()
                .put("hasRealName", !newPlayerState.equals("none")).put("isAdult", newPlayerState.equals("adult")));
        JSONObject account = new JSONObject().put("openId", openId).put("appId", appId)
                .put("unionId", hash("union" + appId + openId)).put("token", hash("token" + code))
                .put("hasRealName", realName.getBoolean("hasRealName")).put("isAdult", realName.getBoolean("isAdult"));
        tokens.put(account.getString("token"), account);
        return config(tInfo).put("loginData", loginData(account)).put("userAmsCheck", amsCheck(account))
                .put("antiAddictionData", remain(account)).toString();
    }

    private static JSONObject loginData(JSONObject account) throws Exception {
        String openId = account.getString("openId");
        JSONObject data = new JSONObject().put("appId", account.getString("appId")).put("country", "CN")
                .put("userAccount", openId).put("displayName", "Honor user " + openId.substring(0, Math.min(6, openId.length())))
                .put("headPictureURL", "").put("firstLogin", false).put("realNameAuthMode", 0)
                .put("unionToken", new JSONObject().put("openId", openId).put("token", account.getString("token"))
                        .put("unionId", account.getString("unionId")).put("expireTimeout", 7 * 24 * 3600L))
                .put("realInfo", new JSONObject().put("hasRealName", account.getBoolean("hasRealName"))
                        .put("isAdult", account.getBoolean("isAdult")));
        return envelope(0, data);
    }

    private static JSONObject amsCheck(JSONObject account) throws Exception {
        boolean agreed = agreedUids.contains(account.getString("openId"));
        return envelope(0, new JSONObject().put("hasUIDAgreed", agreed).put("hasUIDAgreedLatest", agreed)
                .put("latestAgreementDate", today()));
    }

    // A minor may play from 20:00 to 21:00 on Fridays, Saturdays and Sundays, and is refused (7004) at other times;
    // an adult, or a player without a real name, has no limit (0).
    private static JSONObject remain(JSONObject account) throws Exception {
        LocalDateTime now = LocalDateTime.now(clock);
        if (account.getBoolean("isAdult") || !account.getBoolean("hasRealName")) {
            return envelope(0, new JSONObject().put("remainSeconds", 0));
        }
        if (now.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) < 0 || now.getHour() != 20) {
            return envelope(7004, null).put("errorMessage", "minors may not play at this time");
        }
        return envelope(0, new JSONObject().put("remainSeconds", 3600 - now.getMinute() * 60L - now.getSecond()));
    }

    // The ID number comes RSA-encrypted with game_sdk_public_key; its birth date (digits 7-14) gives the age.
    private static String realName(JSONObject account, JSONObject req) throws Exception {
        String id = req.optString("idNumber");
        if (id.isEmpty() || req.optString("realName").isEmpty()) {
            return envelope(7010, null).put("errorMessage", "id number and name are required").toString();
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(REAL_NAME_KEY))));
        id = new String(cipher.doFinal(Base64.getDecoder().decode(id)), StandardCharsets.UTF_8);
        if (!id.matches("\\d{17}[\\dXx]")) {
            return envelope(7010, null).put("errorMessage", "id number is invalid").toString();
        }
        boolean adult = !LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).plusYears(18)
                .isAfter(LocalDate.now(clock));
        account.put("hasRealName", true).put("isAdult", adult);
        realNames.put(account.getString("openId"), new JSONObject().put("hasRealName", true).put("isAdult", adult));
        return envelope(0, new JSONObject().put("hasRealName", true).put("isAdult", adult)).toString();
    }

    // Each paid order adds 10 growth points; every 100 points is a VIP grade; the first order brings a coupon.
    private static String payCallback(JSONObject account, JSONObject req) throws Exception {
        if (req.optString("payOrderNo").isEmpty()) {
            return envelope(7010, null).put("errorMessage", "payOrderNo is empty").toString();
        }
        long before = growth.getOrDefault(account.getString("openId"), 0L);
        long total = before + 10;
        growth.put(account.getString("openId"), total);
        JSONObject upgrade = new JSONObject().put("upgraded", total / 100 > before / 100 ? 1 : 0)
                .put("currentGrade", (int) Math.min(15, 1 + total / 100)).put("growVal", 10).put("totalGrowVal", total);
        JSONArray activities = new JSONArray();
        if (before == 0) {
            long now = System.currentTimeMillis();
            activities.put(new JSONObject().put("couponId", hash(req.optString("payOrderNo")))
                    .put("couponName", "First purchase coupon").put("couponType", "1").put("couponAmount", "5")
                    .put("targetMoney", "30").put("startTime", now).put("endTime", now + 7 * 24 * 3600 * 1000L)
                    .put("couponDesc", "5 off orders of 30").put("validCondition", "30").put("taskCode", "first_pay"));
        }
        return envelope(0, new JSONObject().put("upgradeInfo", upgrade).put("activities", activities)).toString();
    }

    // /dca/ecdh/access: agrees a key with the client's public key (secp256k1) and answers the server's public key.
    private static String ecdhAccess(String uuid, String clientKey) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("secp256k1"));
        KeyPair pair = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH", BC);
        agreement.init(pair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC", BC)
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(clientKey))), true);
        ecdhKeys.put(uuid, agreement.generateSecret("AES").getEncoded());
        return new JSONObject().put("code", "0").put("data", new JSONObject()
                .put("systemPublicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))).toString();
    }

    // Request: "<iv>:<cipher text>", both Base64; AES-GCM with the agreed key.
    private static String decrypt(byte[] key, String data) throws Exception {
        String[] parts = data.split(":");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, Base64.getDecoder().decode(parts[0])));
        return new String(cipher.doFinal(Base64.getDecoder().decode(parts[1])), StandardCharsets.UTF_8);
    }

    private static String encrypted(byte[] key, String answer) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        String data = Base64.getEncoder().encodeToString(iv) + ":"
                + Base64.getEncoder().encodeToString(cipher.doFinal(answer.getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("code", "0").put("msg", "success")
                .put("data", new JSONObject().put("encryptedData", data)).toString();
    }

    private static String hash(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format("%02x", digest[i]));
        }
        return hex.toString();
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
