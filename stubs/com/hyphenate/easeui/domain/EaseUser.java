// Small in-process replacement of the chat SDK's UI kit (its server cannot be had): a chat user (or group) with nick and avatar.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** 通讯录分组用的首字母：昵称（没有则账号）的首个英文字母大写，其它为 "#" */
    public String getInitialLetter() {
        String s = nickname != null && !nickname.isEmpty() ? nickname : username;
        char c = s == null || s.isEmpty() ? '#' : Character.toUpperCase(s.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
