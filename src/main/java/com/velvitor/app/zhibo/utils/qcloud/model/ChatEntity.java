/*
 * Holds one chat or gift row as plain mutable fields, each with a getter and a setter. No field is
 * validated or given a default beyond Java's zero and null.
 */
package com.velvitor.app.zhibo.utils.qcloud.model;

/**
 * 直播间聊天 / 礼物一条（getChatList 的 data 列表项，也由本地消息生成）。
 * spare2 is the gift picture and spare3 the gift count on gift rows.
 */
public class ChatEntity {

    /**
     * This is the display name; ChatMsgListAdapter falls back to grpSendName when it is null or
     * empty.
     */
    private String usernick;
    private String userpic;
    private String chatcontent;
    private int chattype; // 0 聊天 1 进出房间等提示 2 礼物
    /**
     * A non-empty value makes ChatMsgListAdapter render the row as a gift and load this value as
     * its image, whatever chattype holds.
     */
    private String spare2;
    /**
     * On gift rows a non-empty value is appended as " x" plus this text, shown verbatim and not
     * parsed as a number.
     */
    private String spare3;
    private int type; // 同 chattype，本地消息用
    /**
     * This name is used only when usernick is null or empty.
     */
    private String grpSendName;
    private String giftCount;
    private String giftPic;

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

    public String getChatcontent() {
        return chatcontent;
    }

    public void setChatcontent(String chatcontent) {
        this.chatcontent = chatcontent;
    }

    public int getChattype() {
        return chattype;
    }

    public void setChattype(int chattype) {
        this.chattype = chattype;
    }

    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }

    public void setSpare3(String spare3) {
        this.spare3 = spare3;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGrpSendName() {
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }
}
