// Plain stand-in for the Baidu location SDK (a device that cannot be had): the device's place, read from system properties.
package com.baidu.location;

/** 设备所在位置（bd09ll），由 velvitor.location.* 系统属性给出，缺省为北京东长安街 */
public final class DeviceLocation {

    private DeviceLocation() {
    }

    public static BDLocation read() {
        return new BDLocation(
                Double.parseDouble(System.getProperty("velvitor.location.latitude", "39.9087")),
                Double.parseDouble(System.getProperty("velvitor.location.longitude", "116.3975")),
                System.getProperty("velvitor.location.province", "北京市"),
                System.getProperty("velvitor.location.city", "北京市"),
                System.getProperty("velvitor.location.district", "东城区"),
                System.getProperty("velvitor.location.address", "北京市东城区东长安街"));
    }
}
