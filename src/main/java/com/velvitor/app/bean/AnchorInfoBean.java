/*
 * Nested model for an anchor's profile page. The root keeps status and data; data holds the follow
 * flag, the anchor's user record and a list of past broadcasts. Unlike the BaseBean envelope, it
 * declares status itself and has setters, so the whole reply is read straight into it.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 主播主页：整个回复（Retrofit 直接解析），调用方自己判断 status == 1。
 */
public class AnchorInfoBean {

    private int status;
    /**
     * Null when the reply carries no data, so check it together with status.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as an int, so an unset value reads as 0, the same as not following.
         */
        private int isfollow; // 0 未关注 1 已关注
        private MbUserBean mbUser;
        /**
         * Null if never set. The list is used in the order delivered; nothing here sorts it.
         */
        private List<LivehistoryListBean> livehistoryList;

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public MbUserBean getMbUser() {
            return mbUser;
        }

        public void setMbUser(MbUserBean mbUser) {
            this.mbUser = mbUser;
        }

        public List<LivehistoryListBean> getLivehistoryList() {
            return livehistoryList;
        }

        public void setLivehistoryList(List<LivehistoryListBean> livehistoryList) {
            this.livehistoryList = livehistoryList;
        }

        public static class MbUserBean {

            private int usersex; // 1 男
            private int usertype;
            private String userpic;
            /**
             * An unset value reads as 0, the same as not live.
             */
            private int islive; // 1 正在直播
            private String usernick;
            private String charactersing;
            /**
             * Plain int counts copied from the reply. Nothing here keeps them in step with
             * isfollow when the user follows or unfollows.
             */
            private int follownum;
            private int fansnum;

            public int getUsersex() {
                return usersex;
            }

            public void setUsersex(int usersex) {
                this.usersex = usersex;
            }

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public int getIslive() {
                return islive;
            }

            public void setIslive(int islive) {
                this.islive = islive;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getCharactersing() {
                return charactersing;
            }

            public void setCharactersing(String charactersing) {
                this.charactersing = charactersing;
            }

            public int getFollownum() {
                return follownum;
            }

            public void setFollownum(int follownum) {
                this.follownum = follownum;
            }

            public int getFansnum() {
                return fansnum;
            }

            public void setFansnum(int fansnum) {
                this.fansnum = fansnum;
            }
        }

        /**
         * One past broadcast of the anchor: its room name, cover picture, audio address, a long
         * time value and the account id in userid.
         */
        public static class LivehistoryListBean {

            private int livehistoryid;
            private int userid;
            private String liveroomname;
            private String coverpic;
            private String audiourl;
            /**
             * Declared long so it can hold values beyond the int range. For example,
             * 1,500,000,000,000 fits here, while an int tops out at 2,147,483,647.
             */
            private long livetime;
            private int maxnum;

            public int getLivehistoryid() {
                return livehistoryid;
            }

            public void setLivehistoryid(int livehistoryid) {
                this.livehistoryid = livehistoryid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getLiveroomname() {
                return liveroomname;
            }

            public void setLiveroomname(String liveroomname) {
                this.liveroomname = liveroomname;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getAudiourl() {
                return audiourl;
            }

            public void setAudiourl(String audiourl) {
                this.audiourl = audiourl;
            }

            public long getLivetime() {
                return livetime;
            }

            public void setLivetime(long livetime) {
                this.livetime = livetime;
            }

            public int getMaxnum() {
                return maxnum;
            }

            public void setMaxnum(int maxnum) {
                this.maxnum = maxnum;
            }
        }
    }
}
