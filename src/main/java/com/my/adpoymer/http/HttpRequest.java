/*
 * Builds one JSON POST from a base URL, a path and a body string, sends it synchronously with
 * HttpURLConnection and passes the outcome as an HttpResponse to the callback, when one is set.
 * Callers chain the setters, then call execute directly or hand the request to RequestQueue, which
 * runs it on its worker thread. The target URL is computed only at send time through resolve, so
 * the server property is read again on every call. Transport failures never escape execute; they
 * become status -1 with a null body.
 */
package com.my.adpoymer.http;

import com.my.adpoymer.net.HttpResponse;
import com.my.adpoymer.net.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A JSON POST to baseUrl + path. The system property "adpoymer.server" (e.g.
 * http://127.0.0.1:8080/) replaces the scheme and host of the base URL, for a local server.
 */
public class HttpRequest {
    public static final String SERVER_PROPERTY = "adpoymer.server";

    private final ResponseCallback<HttpResponse> callback;
    private String baseUrl;
    /**
     * Defaults to "" so that without setPath the URL is just baseUrl, not baseUrl followed by
     * "null".
     */
    private String path = "";
    private String params;

    public HttpRequest(ResponseCallback<HttpResponse> callback) {
        this.callback = callback;
    }

    public HttpRequest setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public HttpRequest setParams(String params) {
        this.params = params;
        return this;
    }

    public String getUrl() {
        return resolve(baseUrl + path);
    }

    /** The URL with its scheme and host replaced by the "adpoymer.server" setting, when set. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) return url;
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        String rest = hostEnd < 0 ? "" : url.substring(hostEnd + 1);
        return (server.endsWith("/") ? server : server + "/") + rest;
    }

    /** Runs the call on the current thread and hands the result to the callback. */
    public void execute() {
        HttpResponse response;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // A null body is sent as the empty JSON object "{}".
            out.write((params == null ? "{}" : params).getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // For 400 and above getInputStream throws, so the error stream is read instead; it may
            // be null, which leaves body null.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = null;
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // Copies in 4 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                in.close();
                body = buf.toString("UTF-8");
            }
            conn.disconnect();
            response = new HttpResponse(code, body);
        } catch (Exception e) {
            if (conn != null) conn.disconnect();
            // Any exception, including a connect or read timeout after 10 seconds, becomes status
            // -1, which callers such as AdLoader treat as a failure.
            response = new HttpResponse(-1, null);
        }
        // The callback runs on the thread that called execute, which is RequestQueue's worker when
        // queued, so UI work must be posted elsewhere.
        if (callback != null) callback.onResponse(response);
    }
}
