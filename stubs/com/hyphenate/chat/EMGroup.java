// Small in-process replacement of the chat SDK (its server cannot be had): a group and its members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    final String id;
    String name;
    final String description;
    final String owner;
    final EMGroupOptions options;
    /** 成员，群主在第一位 */
    final Set<String> members = new LinkedHashSet<>();
    /** 屏蔽了群消息的成员 */
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String id, String name, String description, String owner, EMGroupOptions options) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.options = options;
        members.add(owner);
    }

    public String getGroupId() {
        return id;
    }

    public String getGroupName() {
        synchronized (EMClient.LOCK) {
            return name;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** 全部成员（含群主）的副本 */
    public List<String> getMembers() {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(members);
        }
    }

    /** 当前账号是否屏蔽了本群消息 */
    public boolean isMsgBlocked() {
        synchronized (EMClient.LOCK) {
            return blockedBy.contains(EMClient.getInstance().getCurrentUser());
        }
    }
}
