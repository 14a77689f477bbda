// Part of the backend replacement (stand-in for the app's server): stores (shops), store messages, the map nearby.
package backend;

public class Stores {

    static void register(Router r) {
        // 待实现：busShop* (with getmapindex), busShopmsg* (backend-api.md 2.15, 2.16)
    }
}
