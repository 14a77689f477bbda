// Part of the backend replacement (stand-in for the app's server): goods orders (buyer and seller sides) and express companies.
package backend;

public class Orders {

    static void register(Router r) {
        // 待实现：busOrder* (saveOrder ... evaluateOrder), sysExpress (api 2.10, 2.13, 2.14)
    }
}
