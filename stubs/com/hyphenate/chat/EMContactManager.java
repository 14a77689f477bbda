// Small in-process replacement of the chat SDK (its server cannot be had): friend requests and friend lists per account.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * addContact 把申请记到对方账号下；对方 acceptInvitation 后双方互为好友。
 */
public class EMContactManager {

    EMContactManager() {
    }

    /** 向 username 发好友申请（阻塞） */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            String me = EMClient.getInstance().requireUser();
            if (me.equals(username)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "can not add yourself");
            }
            // The request is only stored under the other account and no contact listener is told,
            // unlike the real SDK, which notifies the invitee.
            EMClient.account(username).invitations.put(me, reason);
        }
    }

    /** 同意 username 的好友申请（阻塞）；没有该申请时失败 */
    private void acceptInvitation(String username) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            String me = EMClient.getInstance().requireUser();
            EMClient.Account mine = EMClient.account(me);
            if (!mine.invitations.containsKey(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "no invitation from " + username);
            }
            mine.invitations.remove(username);
            mine.contacts.add(username);
            EMClient.account(username).contacts.add(me);
        }
    }

    public void asyncAcceptInvitation(String username, EMCallBack callback) {
        EMClient.call(() -> acceptInvitation(username), callback);
    }

    /** 解除好友关系（双方），会话保留 */
    private void deleteContact(String username) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            String me = EMClient.getInstance().requireUser();
            if (!EMClient.account(me).contacts.remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, username + " is not a contact");
            }
            EMClient.account(username).contacts.remove(me);
        }
    }

    public void aysncDeleteContact(String username, EMCallBack callback) {
        EMClient.call(() -> deleteContact(username), callback);
    }

    /** 当前账号的好友账号列表 */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (EMClient.LOCK) {
            // Copies the in-memory set; no server is asked, despite the name.
            return new ArrayList<>(EMClient.account(EMClient.getInstance().requireUser()).contacts);
        }
    }
}
