/*
 * Chat user built from a username that is always lowercased first.
 */
package com.velvitor.app.ui.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
	public RobotUser(String username) {
		super(username.toLowerCase());
	}
}
