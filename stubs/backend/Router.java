// Part of the backend replacement (stand-in for the app's server): maps endpoint paths to handlers.
package backend;

import java.util.HashMap;
import java.util.Map;

public class Router {

    public interface Handler {
        Reply handle(P p);
    }

    private final Map<String, Handler> routes = new HashMap<>();

    /** path without the alias prefix and ".json", e.g. "mbuser/auth/getUserByToken". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    Handler get(String path) {
        return routes.get(path);
    }
}
