/*
 * A URL split around its host, so the host can be swapped for a real server's IP while the
 * scheme, user info, port, path, query and fragment are kept exactly as written. The host is what
 * lies after "scheme://" and "user@" (both optional) and before the port, path, query or fragment.
 */
package com.alipay.antvip.client.internal.url;

public class AntVipUrl {

    /** scheme:// and user@ as written */
    private final String head;

    private String       host;

    /** :port, path, query and fragment as written */
    private final String tail;

    private AntVipUrl(String head, String host, String tail) {
        this.head = head;
        this.host = host;
        this.tail = tail;
    }

    public static AntVipUrl valueOf(String url) {
        int schemeEnd = url.indexOf("://");
        int authorityStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        int authorityEnd = authorityStart;
        while (authorityEnd < url.length() && "/?#".indexOf(url.charAt(authorityEnd)) < 0) {
            authorityEnd++;
        }
        int hostStart = url.lastIndexOf('@', authorityEnd - 1) + 1;
        if (hostStart < authorityStart) {
            hostStart = authorityStart;
        }
        int hostEnd = url.indexOf(':', hostStart);
        if (hostEnd < 0 || hostEnd > authorityEnd) {
            hostEnd = authorityEnd;
        }
        return new AntVipUrl(url.substring(0, hostStart), url.substring(hostStart, hostEnd),
            url.substring(hostEnd));
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return head + host + tail;
    }
}
