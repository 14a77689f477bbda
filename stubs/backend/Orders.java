// Part of the backend replacement (stand-in for the app's server): orders, express, wallet, withdrawal.
package backend;

public class Orders {

    static void register(Router r) {
        // 待实现：busOrder* (with giveGiftOrder), sysExpress, busStream, wxpay, aliPay (api 2.4, 2.13, 2.14)
    }
}
