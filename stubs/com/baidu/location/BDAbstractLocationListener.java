// Plain stand-in for the Baidu location SDK (a device that cannot be had): receives location fixes on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
