/*
 * Checked exception carrying a caller-supplied message; Anime's resize methods declare it.
 */
package com.pelderix.anim;

public class BadValueException extends Exception{

	public BadValueException(String error)
	{
		super(error);
	}
}
