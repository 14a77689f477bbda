/*
 * Plain holder of a video's id, path, size, duration and title, with no behavior.
 */
package com.velvitor.app.ui.chat.domain;

public class VideoEntity {
	public int ID;
	public String filePath;
	public int size;
	public int duration;
	public String title;
}
