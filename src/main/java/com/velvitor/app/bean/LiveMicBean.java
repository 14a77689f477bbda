/*
 * Describes the microphone queue of a live room in three parts: the caller's own queue entry, the
 * users still applying, and the users already on the mic. Applicant and on-mic entries share the
 * same id, unique id, nickname and picture fields, and only on-mic entries add the leader flag. A
 * change to one shape therefore usually needs the same change in the other. The caller's entry
 * carries only its apply status.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 麦序列表（BaseBean 的 data 部分）。
 * cseMicrophone is the caller's own entry, null when it holds none.
 */
public class LiveMicBean {

    private CseMicrophoneBean cseMicrophone;
    /**
     * Applicants waiting for a seat; null when the reply omits the list.
     */
    private List<NoListBean> noList;
    /**
     * Users holding a seat, with the anchor among them marked through isleader.
     */
    private List<MicrophoneVoListBean> microphoneVoList;

    public CseMicrophoneBean getCseMicrophone() {
        return cseMicrophone;
    }

    public void setCseMicrophone(CseMicrophoneBean cseMicrophone) {
        this.cseMicrophone = cseMicrophone;
    }

    public List<NoListBean> getNoList() {
        return noList;
    }

    public void setNoList(List<NoListBean> noList) {
        this.noList = noList;
    }

    public List<MicrophoneVoListBean> getMicrophoneVoList() {
        return microphoneVoList;
    }

    public void setMicrophoneVoList(List<MicrophoneVoListBean> microphoneVoList) {
        this.microphoneVoList = microphoneVoList;
    }

    /**
     * Reduced to the apply status, so it tells whether the caller is waiting or already up, but
     * not which seat it holds.
     */
    public static class CseMicrophoneBean {

        private int applystatus; // 0 等待 1 已上麦

        public int getApplystatus() {
            return applystatus;
        }

        public void setApplystatus(int applystatus) {
            this.applystatus = applystatus;
        }
    }

    /**
     * 申请中
     */
    public static class NoListBean {

        /**
         * Numeric queue record id; uniqueid next to it is a separate string id.
         */
        private int microphoneid;
        private String uniqueid;
        private String usernick;
        private String userpic;

        public int getMicrophoneid() {
            return microphoneid;
        }

        public void setMicrophoneid(int microphoneid) {
            this.microphoneid = microphoneid;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }

    /**
     * 麦上
     */
    public static class MicrophoneVoListBean {

        /**
         * Same id pair as the applicant entries; int fields read 0 when unset, so an isleader of 0
         * also covers a missing flag.
         */
        private int microphoneid;
        private String uniqueid;
        private String usernick;
        private String userpic;
        private int isleader; // 1 为主播

        public int getMicrophoneid() {
            return microphoneid;
        }

        public void setMicrophoneid(int microphoneid) {
            this.microphoneid = microphoneid;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public int getIsleader() {
            return isleader;
        }

        public void setIsleader(int isleader) {
            this.isleader = isleader;
        }
    }
}
