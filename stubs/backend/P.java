// Part of the backend replacement (stand-in for the app's server): one request's parameters, merged
// from the query string, an urlencoded form and multipart fields, and the caller.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P {

    /** An uploaded multipart file. */
    public static class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    long userid;

    P(String rawQuery, String contentType, byte[] body) {
        form(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) {
                params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps one char per byte, so string positions are byte positions
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = head.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] data = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (head.matches("(?is).*\\bfilename=\".*")) {
                String fileName = head.replaceFirst("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                byte[] utf8 = fileName.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, new Upload(new String(utf8, StandardCharsets.UTF_8), data));
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** The first non-empty value of the keys, trimmed; "" when none. */
    public String str(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.trim().isEmpty() && !"null".equals(v.trim())) {
                return v.trim();
            }
        }
        return "";
    }

    /** Whether the request carries the key at all (its value may be empty). */
    public boolean has(String key) {
        return params.containsKey(key);
    }

    /** The value as int; 0 when absent or not a number. */
    public int integer(String key) {
        return (int) num(key);
    }

    /** The value as double; 0 when absent or not a number. */
    public double num(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1,2," -> [1, 2] */
    public List<Long> ids(String key) {
        List<Long> ids = new ArrayList<>();
        for (String s : str(key).split(",")) {
            if (s.trim().matches("\\d+")) {
                ids.add(Long.parseLong(s.trim()));
            }
        }
        return ids;
    }

    /** The page currentPage (from 1) of pageSize items; the whole list without pageSize. */
    public <T> List<T> page(List<T> all) {
        int size = integer("pageSize");
        if (size <= 0) {
            return all;
        }
        int from = Math.max(integer("currentPage") - 1, 0) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    public Upload file(String key) {
        return files.get(key);
    }

    public String token() {
        return str("token");
    }

    /** The caller's id; 0 without a valid token (always valid on /auth/ paths). */
    public long userId() {
        return userid;
    }

    public Accounts.User user() {
        return Accounts.user(userid);
    }
}
