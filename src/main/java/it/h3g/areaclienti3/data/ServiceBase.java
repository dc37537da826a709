/*
 * Abstract base for service entries: it stores a level, a visibility flag and a dirty flag, and
 * leaves the data getters, such as amounts, dates and state checks, to subclasses.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.Date;

public abstract class ServiceBase implements Serializable
{

	private int		level;

	private boolean	visible;

	private boolean	dirty;



	public void setLevel(int level)
	{
		// Caps the level at 2, so setLevel(5) stores 2; values of 2 or less, negatives included,
		// are stored unchanged.
		level = level > 2 ? 2 : level;
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean isDirty()
	{
		return dirty;
	}



	public abstract Long getCutoff();

	public abstract String getParentId();

	public abstract String getNumber();

	public abstract Double getAmount();

	public abstract Double getRate();

	public abstract boolean isLocal();

	public abstract Date getEndDate();

	public abstract boolean isEnabled();

	public abstract boolean isActive();

	public abstract boolean isValid();
}
