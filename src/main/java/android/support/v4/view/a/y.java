package android.support.v4.view.a;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Static helpers around AccessibilityNodeInfo that take and return it as a plain Object. Every
 * method casts its argument, so passing any other type throws ClassCastException.
 */
class y {
	/**
	 * Takes a node from the platform's recycled pool, already describing the given view.
	 */
	public static Object a(View view) {
		return AccessibilityNodeInfo.obtain(view);
	}

	public static Object a() {
		return AccessibilityNodeInfo.obtain();
	}

	public static void a(Object info, View parent) {
		((AccessibilityNodeInfo) info).setParent(parent);
	}

	/**
	 * Writes the bounds into the caller's Rect, which must be non-null and is overwritten.
	 */
	public static void a(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).getBoundsInParent(bounds);
	}

	public static void b(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).getBoundsInScreen(bounds);
	}

	public static void c(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).setBoundsInParent(bounds);
	}

	public static void d(Object info, Rect bounds) {
		((AccessibilityNodeInfo) info).setBoundsInScreen(bounds);
	}

	public static CharSequence b(Object info) {
		return ((AccessibilityNodeInfo) info).getClassName();
	}

	public static void a(Object info, CharSequence className) {
		((AccessibilityNodeInfo) info).setClassName(className);
	}

	public static CharSequence c(Object info) {
		return ((AccessibilityNodeInfo) info).getContentDescription();
	}

	public static void b(Object info, CharSequence description) {
		((AccessibilityNodeInfo) info).setContentDescription(description);
	}

	public static CharSequence d(Object info) {
		return ((AccessibilityNodeInfo) info).getPackageName();
	}

	public static void c(Object info, CharSequence packageName) {
		((AccessibilityNodeInfo) info).setPackageName(packageName);
	}

	public static CharSequence e(Object info) {
		return ((AccessibilityNodeInfo) info).getText();
	}

	public static boolean f(Object info) {
		return ((AccessibilityNodeInfo) info).isCheckable();
	}

	public static boolean g(Object info) {
		return ((AccessibilityNodeInfo) info).isChecked();
	}

	public static boolean h(Object info) {
		return ((AccessibilityNodeInfo) info).isClickable();
	}

	public static boolean i(Object info) {
		return ((AccessibilityNodeInfo) info).isEnabled();
	}

	public static boolean j(Object info) {
		return ((AccessibilityNodeInfo) info).isFocusable();
	}

	public static boolean k(Object info) {
		return ((AccessibilityNodeInfo) info).isFocused();
	}

	public static boolean l(Object info) {
		return ((AccessibilityNodeInfo) info).isLongClickable();
	}

	public static boolean m(Object info) {
		return ((AccessibilityNodeInfo) info).isPassword();
	}

	public static boolean n(Object info) {
		return ((AccessibilityNodeInfo) info).isScrollable();
	}

	public static boolean o(Object info) {
		return ((AccessibilityNodeInfo) info).isSelected();
	}

	/**
	 * Overloads share short names, so the argument types decide which property is set: here
	 * enabled, below scrollable and selected.
	 */
	public static void a(Object info, boolean enabled) {
		((AccessibilityNodeInfo) info).setEnabled(enabled);
	}

	public static void b(Object info, boolean scrollable) {
		((AccessibilityNodeInfo) info).setScrollable(scrollable);
	}

	public static void c(Object info, boolean selected) {
		((AccessibilityNodeInfo) info).setSelected(selected);
	}

	/**
	 * Action is a bit flag added to the node's action mask; the getter below returns the combined
	 * mask.
	 */
	public static void a(Object info, int action) {
		((AccessibilityNodeInfo) info).addAction(action);
	}

	public static int a(Object info) {
		return ((AccessibilityNodeInfo) info).getActions();
	}
}
