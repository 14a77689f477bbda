/*
 * Holds one user search result: a relation flag plus a nested user record with id, nickname, sex
 * code and picture. Plain getter/setter pairs with no checks.
 */
package com.velvitor.app.bean;

/**
 * 搜索用户结果（BaseBean 的 data 列表项）。
 */
public class SearchContactBean {

    /**
     * Read as an int, so a reply without this key leaves 0.
     */
    private int flag; // 2 已是好友
    private UserEntity user;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Static nested, so it is built without an outer instance; reached only through getUser, which
     * returns null until setUser runs.
     */
    public static class UserEntity {

        private long userid;
        private String usernick;
        private String usersex; // "1" 男
        private String userpic;

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
