/*
 * A Runnable that sends one HTTP request and reports one outcome to its dispatcher. run opens a
 * fresh connection for each attempt, writes the body as UTF-8 JSON when there is one, and
 * dispatches the status with the reply text. After the last failed attempt it dispatches -1 with
 * the text of the last exception.
 */
package app.network;

import app.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One queued report: sends the HttpRequest (JSON body) with its timeout, tries again up to its
 * retries when no answer comes, and dispatches the status and reply.
 */
public class ReportRequest implements Runnable {
    private final ReportDispatcher dispatcher;
    private final HttpRequest request;

    public ReportRequest(ReportDispatcher dispatcher, HttpRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        String error = "no answer";
        // The number of attempts is retries plus one, with negatives treated as zero: retries 2
        // gives three tries, and retries -5 gives one.
        for (int attempt = 0; attempt <= Math.max(0, request.retries); attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                // HttpURLConnection treats 0 as no timeout at all.
                connection.setConnectTimeout(request.timeout);
                connection.setReadTimeout(request.timeout);
                connection.setRequestMethod(request.method.name());
                if (request.body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // Statuses of 400 and up carry their body on the error stream, which may be null;
                // that case dispatches an empty string.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                dispatcher.dispatch(code, in == null ? "" : read(in));
                // Any status, 500 included, ends the loop here; only an exception leads to another
                // attempt.
                return;
            } catch (Exception e) {
                error = e.toString();
            } finally {
                // This runs after the return too, so each attempt's connection is closed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        dispatcher.dispatch(-1, error);
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
