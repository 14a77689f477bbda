// Part of the backend replacement (stand-in for the app's server): goods, categories, cart, addresses.
package backend;

public class Shop {

    static void register(Router r) {
        // 待实现：busCommodity*, mbCollect, busCommoditytype, busColourstock, busCommodityevaluate, ... (api 2.6-2.12)
    }
}
