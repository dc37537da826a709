/*
 * Exposes the platform AccessibilityNodeInfo through static methods whose node parameter and
 * return value are typed as Object, so callers can hold a node without naming the platform type.
 * Each method is one cast plus one platform call, and no state is kept here. Nodes come only from
 * the two obtain methods; every other method reads or writes the node it is given, in whatever
 * order the caller chooses.
 */
package android.support.v4.view.accessibility;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Static helpers around AccessibilityNodeInfo that take and return it as a plain Object. Every
 * method casts its argument, so passing any other type throws ClassCastException.
 */
class AccessibilityNodeInfoCompatIcs {
	/**
	 * Takes a node from the platform's recycled pool, already describing the given view.
	 */
	public static Object obtain(View view) {
		return AccessibilityNodeInfo.obtain(view);
	}

	/**
	 * Returns a blank node from the same pool, with no source view, bounds or text set; callers
	 * fill it through the setters below.
	 */
	public static Object obtain() {
		return AccessibilityNodeInfo.obtain();
	}

	/**
	 * Only the node is changed; this helper does nothing to the parent view itself.
	 */
	public static void setParent(Object info, View parent) {
		((AccessibilityNodeInfo) info).setParent(parent);
	}

	/**
	 * Writes the bounds into the caller's Rect, which must be non-null and is overwritten.
	 */
	public static void getBoundsInParent(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).getBoundsInParent(bounds);
	}

	/**
	 * As with the parent bounds, the result goes into the caller's Rect rather than being
	 * returned, so reusing one Rect overwrites the earlier values.
	 */
	public static void getBoundsInScreen(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).getBoundsInScreen(bounds);
	}

	/**
	 * Parent-relative bounds are set on their own; nothing here keeps them consistent with the
	 * screen bounds set by setBoundsInScreen.
	 */
	public static void setBoundsInParent(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).setBoundsInParent(bounds);
	}

	public static void setBoundsInScreen(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).setBoundsInScreen(bounds);
	}

	public static CharSequence getClassName(Object info) {
		return ((AccessibilityNodeInfo) info).getClassName();
	}

	public static void setClassName(Object info, CharSequence className) {
		((AccessibilityNodeInfo) info).setClassName(className);
	}

	public static CharSequence getContentDescription(Object info) {
		return ((AccessibilityNodeInfo) info).getContentDescription();
	}

	public static void setContentDescription(Object info, CharSequence description) {
		((AccessibilityNodeInfo) info).setContentDescription(description);
	}

	public static CharSequence getPackageName(Object info) {
		return ((AccessibilityNodeInfo) info).getPackageName();
	}

	public static void setPackageName(Object info, CharSequence packageName) {
		((AccessibilityNodeInfo) info).setPackageName(packageName);
	}

	/**
	 * Text can be read here but has no setter in this class.
	 */
	public static CharSequence getText(Object info) {
		return ((AccessibilityNodeInfo) info).getText();
	}

	/**
	 * Checkable and checked are separate flags; nothing here requires a checked node to be
	 * checkable.
	 */
	public static boolean isCheckable(Object info) {
		return ((AccessibilityNodeInfo) info).isCheckable();
	}

	public static boolean isChecked(Object info) {
		return ((AccessibilityNodeInfo) info).isChecked();
	}

	public static boolean isClickable(Object info) {
		return ((AccessibilityNodeInfo) info).isClickable();
	}

	public static boolean isEnabled(Object info) {
		return ((AccessibilityNodeInfo) info).isEnabled();
	}

	public static boolean isFocusable(Object info) {
		return ((AccessibilityNodeInfo) info).isFocusable();
	}

	public static boolean isFocused(Object info) {
		return ((AccessibilityNodeInfo) info).isFocused();
	}

	public static boolean isLongClickable(Object info) {
		return ((AccessibilityNodeInfo) info).isLongClickable();
	}

	public static boolean isPassword(Object info) {
		return ((AccessibilityNodeInfo) info).isPassword();
	}

	public static boolean isScrollable(Object info) {
		return ((AccessibilityNodeInfo) info).isScrollable();
	}

	public static boolean isSelected(Object info) {
		return ((AccessibilityNodeInfo) info).isSelected();
	}

	/**
	 * Only enabled, scrollable and selected have setters here; the other boolean states are
	 * read-only through this class.
	 */
	public static void setEnabled(Object info, boolean enabled) {
		((AccessibilityNodeInfo) info).setEnabled(enabled);
	}

	public static void setScrollable(Object info, boolean scrollable) {
		((AccessibilityNodeInfo) info).setScrollable(scrollable);
	}

	public static void setSelected(Object info, boolean selected) {
		((AccessibilityNodeInfo) info).setSelected(selected);
	}

	/**
	 * Action is a bit flag added to the node's action mask; the getter below returns the combined
	 * mask.
	 */
	public static void addAction(Object info, int action) {
		((AccessibilityNodeInfo) info).addAction(action);
	}

	/**
	 * Returns the OR of every flag added, so adding 1 and then 16 gives 17; test one action with
	 * (getActions(info) & action) != 0.
	 */
	public static int getActions(Object info) {
		return ((AccessibilityNodeInfo) info).getActions();
	}
}
