/*
 * Integer command codes covering movie start, visibility changes, hologram repaint, anchor and
 * resize, picture saving, social posting results and progress dialogs. Each value is distinct.
 */
package com.pelderix.command;

public class Command {
	public static final int START_MOVIE = 1;
	public static final int IMAGE_VIEW_INVISIBLE = 2;
	public static final int ADD_COMPONENT = 3;

	public static final int SHOW_VIDEO_CONTROLS = 4;
	public static final int HIDE_BUTTONS_FRAME_LAYOUT = 5;
	public static final int SHOW_BUTTONS_FRAME_LAYOUT = 6;

	public static final int LOST_RECOGNITION = 7;
	public static final int REPAINT_HOLOGRAM = 8;
	public static final int ANCHOR_HOLOGRAM = 9;
	public static final int RESIZE_HOLOGRAM = 10;
	public static final int SAVE_PICTURE = 11;
	public static final int FACEBOOK_PHOTO_POSTED = 12;
	public static final int TWITTER_PHOTO_POSTED = 13;
	
	/**
	 * The progress dialog codes jump to 70 and 71, leaving a gap after 13 for the other commands.
	 */
	public static final int SHOW_PROGRESS_DIALOG = 70;
	public static final int HIDE_PROGRESS_DIALOG 	 = 71;
}
