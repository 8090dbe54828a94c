/*
 * Holds one id and duration pair, set through the setters or the public fields.
 */
package com.Selsarix.BjLbs.Sprite;

public class MySequence
{
	// Variable declarations
	public int duration, id;

	public MySequence()
	{
		super();
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setId(int id)
	{
		this.id = id;
	}

}
