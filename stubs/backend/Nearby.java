// Part of the backend replacement (stand-in for the app's server): the map nearby — people sharing their
// location and shops inside the visible box (busShop/getmapindex).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Nearby {

    static void register(Router r) {
        // isban 是调用者的位置共享开关：1 共享（别人能看到他，他也看到别人），0 隐藏
        r.on("busShop/getmapindex", p -> {
            Accounts.User me = p.user();
            boolean sharing = p.str("isban").equals("1");
            if (me != null) {
                me.isline = sharing ? "1" : "0";
            }
            // 四个角 "经度,纬度"，取外接矩形
            double[] box = {180, 90, -180, -90};
            for (String corner : new String[]{"lefttop", "righttop", "rightbottom", "leftbottom"}) {
                String[] lngLat = p.str(corner).split(",");
                if (lngLat.length != 2) {
                    return Reply.fail("地图范围不正确");
                }
                double lng = Double.parseDouble(lngLat[0]);
                double lat = Double.parseDouble(lngLat[1]);
                box = new double[]{Math.min(box[0], lng), Math.min(box[1], lat), Math.max(box[2], lng), Math.max(box[3], lat)};
            }
            List<Map<String, Object>> people = new ArrayList<>();
            for (Accounts.User u : Accounts.users.values()) {
                if (sharing && u != me && u.isline.equals("1") && inside(box, u.userlng, u.userlat)) {
                    Map<String, Object> m = user(u);
                    m.put("isfriend", me != null && Social.isFriend(me.userid, u.userid) ? "1" : "0");
                    people.add(m);
                }
            }
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Stores.Store s : Stores.shops.values()) {
                if (inside(box, s.shoplng, s.shoplat)) {
                    shops.add(Reply.map("shopid", s.shopid, "userid", s.userid, "shopname", s.shopname,
                            "shopdetail", s.shopdetail, "coverpic", s.coverpic, "shoplat", s.shoplat, "shoplng", s.shoplng));
                }
            }
            return Reply.ok(Reply.map("userList", people, "shopList", shops, "mbUser", me == null ? null : user(me)));
        });
    }

    /** UserBean 的字段 */
    private static Map<String, Object> user(Accounts.User u) {
        return Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic,
                "usersex", String.valueOf(u.usersex), "charactersing", u.charactersing,
                "userlat", u.userlat, "userlng", u.userlng);
    }

    private static boolean inside(double[] box, String lng, String lat) {
        if (lng.isEmpty() || lat.isEmpty()) {
            return false;
        }
        double x = Double.parseDouble(lng);
        double y = Double.parseDouble(lat);
        return x >= box[0] && y >= box[1] && x <= box[2] && y <= box[3];
    }
}
