// Small in-process replacement of the chat SDK (its server cannot be had): options of a new group.
package com.hyphenate.chat;

public class EMGroupOptions {
    /** 群人数上限（含群主） */
    public int maxUsers = 200;
    /** 谁能拉人进群 */
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    /** 被邀请人需确认（本实现无确认流程，被邀请人直接入群） */
    public boolean inviteNeedConfirm;
    public String extField;
}
