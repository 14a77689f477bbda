// Small in-process replacement of the chat SDK (its server cannot be had): a group and its members.
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    final String id;
    String name;
    final String owner;
    final EMGroupOptions options;
    /** 成员，群主在第一位 */
    final Set<String> members = new LinkedHashSet<>();

    EMGroup(String id, String name, String owner, EMGroupOptions options) {
        this.id = id;
        this.name = name;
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

    public String getOwner() {
        return owner;
    }
}
