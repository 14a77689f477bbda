/*
 * Carries one group's number, name and picture. The nested Wrapper holds a list of these for the
 * my-groups reply, so list replies are read through Wrapper.getList() and single-group replies
 * through GroupBean directly.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 群（BaseBean 的 data 部分）；我的群列表包在 Wrapper.list 里。
 */
public class GroupBean {

    /**
     * The group number is a string, so compare it with equals(), not ==.
     */
    private String groupchatno;
    private String groupchatname;
    private String groupchatpic;

    public String getGroupchatno() {
        return groupchatno;
    }

    public void setGroupchatno(String groupchatno) {
        this.groupchatno = groupchatno;
    }

    public String getGroupchatname() {
        return groupchatname;
    }

    public void setGroupchatname(String groupchatname) {
        this.groupchatname = groupchatname;
    }

    public String getGroupchatpic() {
        return groupchatpic;
    }

    public void setGroupchatpic(String groupchatpic) {
        this.groupchatpic = groupchatpic;
    }

    public static class Wrapper {

        /**
         * Null until set, so an absent list reaches callers as null, not empty.
         */
        private List<GroupBean> list;

        public List<GroupBean> getList() {
            return list;
        }

        public void setList(List<GroupBean> list) {
            this.list = list;
        }
    }
}
