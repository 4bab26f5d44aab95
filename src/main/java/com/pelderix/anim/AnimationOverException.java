/*
 * Checked exception for a finished animation; its text is the stored name followed by " animation
 * complete".
 */
package com.pelderix.anim;

public class AnimationOverException extends Exception {

	String	_anim_name;

	public AnimationOverException() {
	}

	public AnimationOverException( String name ) {
		_anim_name = name;
	}

	public String toString() {
		return _anim_name + " animation complete";
	}
}
