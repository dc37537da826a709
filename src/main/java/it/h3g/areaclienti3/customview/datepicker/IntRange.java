/*
 * An inclusive integer span given by a start and a count. For example, start 3 with count 4 covers
 * 3 to 6, and a count of 0 contains nothing.
 */
package it.h3g.areaclienti3.customview.datepicker;

public class IntRange {

	private int start;
	private int count;

	public IntRange() {
		this(0, 0);
	}

	public IntRange(int start, int count) {
		this.start = start;
		this.count = count;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return getStart() + getCount() - 1;
	}

	public int getCount() {
		return count;
	}

	public boolean contains(int value) {
		return value >= getStart() && value <= getEnd();
	}
}
