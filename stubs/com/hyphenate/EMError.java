// Small in-process replacement of the chat SDK (its server cannot be had): error codes of failed calls.
package com.hyphenate;

public class EMError {
    /** 网络错误（进程内实现没有网络，不会产生，仅供调用方比较） */
    public static final int NETWORK_ERROR = 1;
    public static final int USER_NOT_LOGIN = 10;
    public static final int USER_AUTHENTICATION_FAILED = 11;
    public static final int USER_ALREADY_EXIST = 12;
    public static final int USER_ILLEGAL_ARGUMENT = 13;
    /** 对方不是好友，或没有对方的好友申请 */
    public static final int USER_NOT_FOUND = 14;
    public static final int GROUP_NOT_EXIST = 20;
    public static final int GROUP_NOT_JOINED = 21;
    public static final int GROUP_PERMISSION_DENIED = 22;
    public static final int GROUP_MEMBERS_FULL = 23;
    /** 消息没有接收方 */
    public static final int MESSAGE_INVALID = 30;
}
