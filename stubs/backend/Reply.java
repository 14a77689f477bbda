// Part of the backend replacement (stand-in for the app's server): the {status, message, data} reply.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    final int status;
    final String message;
    final Object data;

    private Reply(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public static Reply ok() {
        return new Reply(1, "操作成功", null);
    }

    public static Reply ok(Object data) {
        return new Reply(1, "操作成功", data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply(1, message, data);
    }

    /** status 0 with a message the app shows as it is. */
    public static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    public static Reply status(int status, String message) {
        return new Reply(status, message, null);
    }

    /** Reply.map("k", v, "k2", v2 ...) */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
