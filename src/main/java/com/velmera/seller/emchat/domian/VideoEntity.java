/*
 * Plain holder for a video's id, size, duration, file path and title.
 */
package com.velmera.seller.emchat.domian;

public class VideoEntity {
	public int ID;
	public int size;
	public int duration;
	public String filePath;
	public String title;
}
