/*
 * Groups the map home reply: the caller's own user record, nearby users and nearby shops, each
 * list null if the reply omits it.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 地图首页（BaseBean 的 data 部分）：自己、附近的人和店铺。
 */
public class NearbyBean {

    /**
     * The caller's own record, kept apart from the nearby users in userList.
     */
    private UserBean mbUser;
    private List<UserBean> userList;
    private List<ShopBean> shopList;

    public UserBean getMbUser() {
        return mbUser;
    }

    public void setMbUser(UserBean mbUser) {
        this.mbUser = mbUser;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }

    public List<ShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopBean> shopList) {
        this.shopList = shopList;
    }
}
