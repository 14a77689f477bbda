/*
 * Holds string constants used as tag keys. Only their values matter when tags are matched, so
 * every value must stay distinct.
 */
package com.velvitor.app.constants;

public class RxbusTag {
    /**
     * 退出
     */
    public final static String TAG_LOGOUT = "tag_logout";

    /**
     * 新消息
     */
    public final static String TAG_NEW_MSG = "tag_new_msg";
    /**
     * 消息总和
     */
    public final static String TAG_TOTAL_UNREAD_MSG = "tag_total_unread_msg";

    /**
     * 购物车数量更新
     */
    public final static String TAG_SHOPCARNUM_UPDATE = "tag_shopcarnum_update";
    public final static String TAG_REFRESH_MIC="tag_refresh_mic";
    public final static String TAG_MIC_STATUS="tag_mic_status";
    /**
     * Its value reads tag_music_isplay rather than the constant's full name, so code that matches
     * the raw string must use that spelling.
     */
    public final static String TAG_MUSIC_ISPLAYING="tag_music_isplay";

    public final static String BACKGROUNDMUSIC_ISPLAY="background_music_isplay";
}
