/*
 * Carries one record plus an ordered list of nested entries as plain data: a top-level object with
 * id, type, cover, name, detail, time and deletion-flag fields, and a nested type whose entries
 * hold audio fields. Neither class validates or converts anything. Each getter returns the field
 * as last set, which is 0 for unset numbers and null for unset strings and for the list. Both
 * classes implement Serializable, so a whole instance, list included, can be written out and read
 * back by Java serialization.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized earlier fail to read back.
 */
public class LuBoListBean implements Serializable {

    private int gatherid;
    private int gathertypeid;
    private String coverpic;
    private String gathername;
    private String gatherdetail;
    /**
     * Kept as a long, unlike the int ids, so values past 2147483647 fit without overflow.
     */
    private long createtime;
    private int isdel;
    private String gathertypename;
    /**
     * Stored by reference and returned as is. Serializing the bean only succeeds if the list
     * implementation is itself serializable, as ArrayList is.
     */
    private List<GatherrecListEntity> gatherrecList;

    public int getGatherid() {
        return gatherid;
    }

    public void setGatherid(int gatherid) {
        this.gatherid = gatherid;
    }

    public int getGathertypeid() {
        return gathertypeid;
    }

    public void setGathertypeid(int gathertypeid) {
        this.gathertypeid = gathertypeid;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getGathername() {
        return gathername;
    }

    public void setGathername(String gathername) {
        this.gathername = gathername;
    }

    public String getGatherdetail() {
        return gatherdetail;
    }

    public void setGatherdetail(String gatherdetail) {
        this.gatherdetail = gatherdetail;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public String getGathertypename() {
        return gathertypename;
    }

    public void setGathertypename(String gathertypename) {
        this.gathertypename = gathertypename;
    }

    public List<GatherrecListEntity> getGatherrecList() {
        return gatherrecList;
    }

    public void setGatherrecList(List<GatherrecListEntity> gatherrecList) {
        this.gatherrecList = gatherrecList;
    }

    public static class GatherrecListEntity implements Serializable {

        private String gatherrecid;
        /**
         * A String here but an int in the outer class, so matching an entry to its parent needs a
         * conversion, e.g. String.valueOf(12) equals "12".
         */
        private String gatherid;
        private String audiourl;
        private String audioname;
        /**
         * audiotime and playnum are kept as raw strings and nothing here parses them, so callers
         * must handle non-numeric or null text themselves.
         */
        private String audiotime;
        private String playnum;
        private long createtime;
        private int isdel;

        public String getGatherrecid() {
            return gatherrecid;
        }

        public void setGatherrecid(String gatherrecid) {
            this.gatherrecid = gatherrecid;
        }

        public String getGatherid() {
            return gatherid;
        }

        public void setGatherid(String gatherid) {
            this.gatherid = gatherid;
        }

        public String getAudiourl() {
            return audiourl;
        }

        public void setAudiourl(String audiourl) {
            this.audiourl = audiourl;
        }

        public String getAudioname() {
            return audioname;
        }

        public void setAudioname(String audioname) {
            this.audioname = audioname;
        }

        public String getAudiotime() {
            return audiotime;
        }

        public void setAudiotime(String audiotime) {
            this.audiotime = audiotime;
        }

        public String getPlaynum() {
            return playnum;
        }

        public void setPlaynum(String playnum) {
            this.playnum = playnum;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }
    }
}
