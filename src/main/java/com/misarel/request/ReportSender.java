package com.misarel.request;

import android.text.TextUtils;

import com.misarel.IdentityProvider;
import com.misarel.monitor.MonitorCollector;
import com.misarel.policy.observer.ConfigObserverRegistry;
import com.misarel.util.AppLogger;
import com.misarel.util.CryptoUtils;
import com.misarel.util.GzipUtils;
import com.misarel.util.PrefsCache;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the monitors' reports to the report host and asks it for the policies: every report_interval_sec (of the
 * monitor policy; DEFAULT_INTERVAL_SEC until one came) each monitor's report, when it holds something, is posted as
 * a request of the monitor's type and the records it was made of are cleared; when the cached policies are older
 * than local_policy_expire_sec (or absent) a policy request follows. Requests go compressed then encrypted; each
 * answer, decrypted and decompressed, goes to the ConfigObserverRegistry listeners (RemoteConfig applies it).
 */
public final class ReportSender extends Thread {

    private static final long DEFAULT_INTERVAL_SEC = 60;

    private final MonitorCollector[] monitors;

    public ReportSender(MonitorCollector... monitors) {
        super("misarel-report");
        setDaemon(true);
        this.monitors = monitors;
    }

    @Override
    public void run() {
        while (true) {
            for (MonitorCollector monitor : monitors) {
                sendReport(monitor);
            }
            long now = System.currentTimeMillis();
            if (now - PrefsCache.getLong("policy_time", 0) >= PrefsCache.getLong("local_policy_expire_sec", 0) * 1000
                    && post("policy", null)) {
                PrefsCache.putLong("policy_time", now);
            }
            long interval = PrefsCache.getLong("report_interval_sec", 0);
            try {
                Thread.sleep((interval > 0 ? interval : DEFAULT_INTERVAL_SEC) * 1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void sendReport(MonitorCollector monitor) {
        String report;
        List taken;
        synchronized (monitor.records) {
            report = monitor.buildReport();
            taken = new ArrayList(monitor.records);
        }
        if (TextUtils.isEmpty(report) || "[]".equals(report) || post(monitor.monitorType, report)) {
            monitor.records.removeAll(taken);
        }
    }

    // Posts a request of msgType with data to the report host; true when it answered.
    private static boolean post(String msgType, String data) {
        HttpURLConnection connection = null;
        try {
            JSONObject request = new RequestBuilder(msgType, data).buildRequestData();
            if (request == null) {
                return false;
            }
            byte[] body = CryptoUtils.encryptBytes(
                    GzipUtils.compressIfEnabled(request.toString().getBytes(StandardCharsets.UTF_8)), CryptoUtils.iv);
            connection = (HttpURLConnection) new URL(IdentityProvider.getInstance().getHost()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AppLogger.logError("Report", msgType + " answered " + connection.getResponseCode());
                return false;
            }
            byte[] answer = GzipUtils.readStreamToBytes(connection.getInputStream());
            ValueHolder valueHolder = new ValueHolder();
            valueHolder.setValue(new String(GzipUtils.decompressIfEnabled(
                    CryptoUtils.decryptBytes(answer, CryptoUtils.iv)), StandardCharsets.UTF_8));
            ConfigObserverRegistry.notifySuccess(valueHolder);
            return true;
        } catch (Exception e) {
            AppLogger.logError("Report", "post " + msgType + " error：" + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
