/*
 * Common user view: id, name, picture, description and a type that can also be set.
 */
package com.velvitor.app.base;

public interface UserBeanInterface {
    long getId();

    String getName();

    String getPic();

    String getDesc();

    int getType();

    void setType(int type);
}
