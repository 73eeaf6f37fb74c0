/*
 * getInputStreamByPost sends fields as a URL-encoded form and hands back the reply stream still
 * open. readStream drains such a stream into bytes and closes it. Both block and throw IOException
 * on network failure.
 */
package com.evlevia.sosjj.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP helpers: call off the main thread.
 */
public class NetTool {

    /**
     * Posts the fields as a form in the given encoding and returns the reply's body.
     */
    public static InputStream getInputStreamByPost(String urlPath, Map<String, String> params, String encoding) throws IOException {
        // Builds "k=v&k2=v2" in the map's iteration order, encoding each key and value in the
        // given charset and sending a null value as empty. For example, {a:"x y", b:null} gives
        // "a=x+y&b=".
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), encoding)).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), encoding));
        }
        // The body bytes use the same encoding the Content-Type header declares.
        byte[] body = form.toString().getBytes(encoding);
        HttpURLConnection connection = (HttpURLConnection) new URL(urlPath).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Ten-second connect and read timeouts. Hitting either throws SocketTimeoutException,
        // which is an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
        // Try-with-resources closes the request stream after the body is written and before the
        // reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // For an HTTP status of 400 or higher, getInputStream throws IOException instead of
        // returning the error body.
        return connection.getInputStream();
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            // read returns -1 at the end. Only n bytes are copied because the last read may fill
            // just part of the buffer; for example, 5000 bytes arrive as 4096 then 904.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
        return out.toByteArray();
    }
}
