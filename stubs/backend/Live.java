// Part of the backend replacement (stand-in for the app's server): live rooms, anchors, gifts, recordings.
package backend;

public class Live {

    static void register(Router r) {
        // 待实现：cseApplyanchor, mbuser/getUserList, cseLiveroom*, cse*, mbFollow, cseGather*, busOrder/auth/giveGiftOrder (api 2.20-2.24)
    }
}
