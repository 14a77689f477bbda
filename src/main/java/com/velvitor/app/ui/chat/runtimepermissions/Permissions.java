/*
 * Three outcomes of a runtime permission check: granted, denied, not needed.
 */
package com.velvitor.app.ui.chat.runtimepermissions;

enum Permissions {

    /**
     * 权限已经获取
     */
    GRANTED,
    /**
     * 获取权限被拒绝
     */
    DENIED,
    /**
     * 权限不需要动态获取
     */
    NOT_FOUND
}
