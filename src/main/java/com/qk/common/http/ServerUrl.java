package com.qk.common.http;

import java.net.URI;

/**
 * The server setting: where the JVM property sos.server is set (e.g. http://127.0.0.1:8765), a
 * base URL's scheme, host and port are replaced by it, keeping the path; unset, URLs stay as
 * written.
 */
public final class ServerUrl {
    public static final String PROPERTY = "sos.server";

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI target = URI.create(server);
        URI original = URI.create(url);
        return target.getScheme() + "://" + target.getRawAuthority() + original.getRawPath()
                + (original.getRawQuery() == null ? "" : "?" + original.getRawQuery());
    }

    private ServerUrl() {
    }
}
