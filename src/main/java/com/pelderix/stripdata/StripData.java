/*
 * Holds one strip's _dir, _prefix, _count, four size fields and _voice. Each field is set only
 * through the constructor, in parameter order, although all are publicly writable except _voice.
 */
package com.pelderix.stripdata;

public class StripData {
	public String _dir;
	public String _prefix;
	public int _count;
	public int _width_vertical;
	public int _height_vertical;
	public int _width_horizontal;
	public int _height_horizontal;
	int _voice;

	public StripData(String dir, String prefix, int count, int width_vertical,
			int height_vertical, int width_horizontal, int height_horizontal,
			int voice) {
		_dir = dir;
		_prefix = prefix;
		_count = count;
		_width_vertical = width_vertical;
		_height_vertical = height_vertical;
		_width_horizontal = width_horizontal;
		_height_horizontal = height_horizontal;
		_voice = voice;
	}
}
