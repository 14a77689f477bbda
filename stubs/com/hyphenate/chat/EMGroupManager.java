// Small in-process replacement of the chat SDK (its server cannot be had): groups, their members and rights.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 群保存在进程内（所有账号共用）。状态在调用线程里立即改变，async 接口在后台线程回调结果。
 * 群主：加人、踢人、改名、解散；成员：退群，群类型允许时可邀请。
 */
public class EMGroupManager {
    public enum EMGroupStyle {
        /** 只有群主能拉人 */
        EMGroupStylePrivateOnlyOwnerInvite,
        /** 成员也能拉人 */
        EMGroupStylePrivateMemberCanInvite
    }

    private static final Map<String, EMGroup> groups = new HashMap<>();
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 10);

    EMGroupManager() {
    }

    /** 当前账号所在的群，不在群里或群不存在时为 null */
    public EMGroup getGroup(String groupId) {
        synchronized (EMClient.LOCK) {
            EMGroup g = groups.get(groupId);
            return g != null && g.members.contains(EMClient.getInstance().getCurrentUser()) ? g : null;
        }
    }

    /** 群一直在内存里，无需加载 */
    public void loadAllGroups() {
    }

    /** 当前账号建群并成为群主 */
    private EMGroup createGroup(String groupName, String[] members, EMGroupOptions option) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMGroup g = new EMGroup(String.valueOf(ids.incrementAndGet()), groupName,
                    EMClient.getInstance().requireUser(), option);
            join(g, members);
            groups.put(g.id, g);
            return g;
        }
    }

    public void asyncCreateGroup(String groupName, String desc, String[] members, String reason,
                                 EMGroupOptions option, EMValueCallBack<EMGroup> callback) {
        try {
            EMGroup g = createGroup(groupName, members, option);
            EMClient.onBackground(() -> callback.onSuccess(g));
        } catch (HyphenateException e) {
            EMClient.onBackground(() -> callback.onError(e.getErrorCode(), e.getMessage()));
        }
    }

    /** 群主加人 */
    private void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            join(ownGroup(groupId), newmembers);
        }
    }

    public void asyncAddUsersToGroup(String groupId, String[] newmembers, EMCallBack callback) {
        EMClient.call(() -> addUsersToGroup(groupId, newmembers), callback);
    }

    /** 成员邀请：群主，或群类型为成员可邀请时的成员 */
    private void inviteUser(String groupId, String[] beInvitedUsernames) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMGroup g = memberGroup(groupId);
            if (!g.owner.equals(EMClient.getInstance().getCurrentUser())
                    && g.options.style != EMGroupStyle.EMGroupStylePrivateMemberCanInvite) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner can invite");
            }
            join(g, beInvitedUsernames);
        }
    }

    public void asyncInviteUser(String groupId, String[] beInvitedUsernames, String reason, EMCallBack callback) {
        EMClient.call(() -> inviteUser(groupId, beInvitedUsernames), callback);
    }

    /** 群主踢人 */
    private void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMGroup g = ownGroup(groupId);
            if (g.owner.equals(username)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "can not remove the owner");
            }
            if (!g.members.remove(username)) {
                throw new HyphenateException(EMError.GROUP_NOT_JOINED, username + " is not a member");
            }
        }
    }

    public void asyncRemoveUserFromGroup(String groupId, String username, EMCallBack callback) {
        EMClient.call(() -> removeUserFromGroup(groupId, username), callback);
    }

    private void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            ownGroup(groupId).name = changedGroupName;
        }
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback) {
        EMClient.call(() -> changeGroupName(groupId, changedGroupName), callback);
    }

    /** 成员退群；群主只能解散 */
    private void leaveGroup(String groupId) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            EMGroup g = memberGroup(groupId);
            String me = EMClient.getInstance().getCurrentUser();
            if (g.owner.equals(me)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner can not leave, destroy instead");
            }
            g.members.remove(me);
        }
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        EMClient.call(() -> leaveGroup(groupId), callback);
    }

    private void destroyGroup(String groupId) throws HyphenateException {
        synchronized (EMClient.LOCK) {
            groups.remove(ownGroup(groupId).id);
        }
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        EMClient.call(() -> destroyGroup(groupId), callback);
    }

    // ---- 权限检查（调用方持有 LOCK） ----

    private EMGroup memberGroup(String groupId) throws HyphenateException {
        return memberGroup(groupId, EMClient.getInstance().requireUser());
    }

    /** me 所在的群（发消息也用）；群不存在或 me 不在群里时抛错 */
    static EMGroup memberGroup(String groupId, String me) throws HyphenateException {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            throw new HyphenateException(EMError.GROUP_NOT_EXIST, "group not exist: " + groupId);
        }
        if (!g.members.contains(me)) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of group " + groupId);
        }
        return g;
    }

    private EMGroup ownGroup(String groupId) throws HyphenateException {
        EMGroup g = memberGroup(groupId);
        if (!g.owner.equals(EMClient.getInstance().getCurrentUser())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner can do this");
        }
        return g;
    }

    private static void join(EMGroup g, String[] users) throws HyphenateException {
        Set<String> all = new LinkedHashSet<>(g.members);
        all.addAll(Arrays.asList(users));
        if (all.size() > g.options.maxUsers) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "more than " + g.options.maxUsers + " members");
        }
        g.members.addAll(all);
    }
}
