/*
 * Static helpers that take an accessibility node as a plain Object, cast it to
 * AccessibilityNodeInfo and forward one call each, so callers can hold node references without
 * naming the platform type. An argument that is not a node fails with ClassCastException.
 */
package android.support.v4.view.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeInfoCompatJellyBean {
	public static void addChild(Object info, View root, int virtualDescendantId) {
		((AccessibilityNodeInfo) info).addChild(root, virtualDescendantId);
	}

	public static void setVisibleToUser(Object info, boolean visibleToUser) {
		((AccessibilityNodeInfo) info).setVisibleToUser(visibleToUser);
	}

	public static void setAccessibilityFocused(Object info, boolean focused) {
		((AccessibilityNodeInfo) info).setAccessibilityFocused(focused);
	}

	public static void setSource(Object info, View root, int virtualDescendantId) {
		((AccessibilityNodeInfo) info).setSource(root, virtualDescendantId);
	}
}
