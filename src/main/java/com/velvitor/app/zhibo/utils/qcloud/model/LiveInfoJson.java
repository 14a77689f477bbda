package com.velvitor.app.zhibo.utils.qcloud.model;

/**
 * 退出房间时交给界面的直播信息；界面不读取其中内容。
 */
public class LiveInfoJson {
}
