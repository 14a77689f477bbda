// Part of the backend replacement (stand-in for the app's server): friends, groups, system messages, other users.
package backend;

public class Social {

    static void register(Router r) {
        // 待实现：friendship*, groupchat*, sysmsg*, mbuser/auth/getOtherUserById (api 2.1, 2.17-2.19)
    }
}
