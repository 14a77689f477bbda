/*
 * Gathers string keys for the chat screens in one class. Because it extends EaseConstant, the
 * library's constants and these are reached through the same name. The values cover intent extra
 * keys, action names, list item user names, a message attribute name and account-state strings.
 */
package com.velvitor.app.ui.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    // Intent传参
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    public static final String GROUP_CHAT_ID = "groupchatid";
    public static final String GROUP_CHAT_NO = "groupchatno";

    /**
     * Names and values differ in spelling, e.g. ACTION_GROUP_CHANAGED holds
     * "action_group_changed".
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";


    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    //昵称
    public static final String RECEIVER_USER_NICK_NAME = "RECEIVER_USER_NICK_NAME";
    public static final String HIDE_TITLEBAR = "HIDE_TITLEBAR";
    //头像
    public static final String RECEIVER_USER_ADVATAR = "RECEIVER_USER_ADVATAR";
    public static final String EASE_USER_NICK_NAME = "EASE_USER_NICK_NAME";
    public static final String EASE_USER_ADVATAR = "EASE_USER_ADVATAR";
    public static final String EASE_USER_GROUP_NICK = "EASE_USER_GROUP_NICK";


    /**
     * 创建新群组
     */
    public static final String CREATE_NEW_GROUP = "create_new_group";
    public static final String GROUPNAME_CHANGED = "on_group_name_changed";
    public static final String HAS_ATTRIBUTES = "has_attributes";


    /**
     * The values do not follow the names, e.g. ACCOUNT_CONFLICT is "conflict" and
     * ACCOUNT_FORBIDDEN is "user_forbidden", so checks against a received value should use these
     * constants rather than strings built from the names.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
}
