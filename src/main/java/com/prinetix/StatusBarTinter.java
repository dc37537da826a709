/*
 * Adds tint views over the status and navigation bar areas of an activity whose window is
 * translucent there. The constructor reads the theme attributes and window flags, builds a
 * SystemBarConfig from them, and drops navigation tinting when that config reports no navigation
 * bar. It then adds a View to the decor for each bar that is still translucent. The color and
 * visibility setters touch only views that were added, so calls for a bar that is not translucent
 * do nothing.
 */
package com.prinetix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class StatusBarTinter {
	static String emulatorKeysProperty;
	private final SystemBarConfig config;
	private boolean visible;
	private View statusBarView;
	private View navBarView;
	private boolean statusTranslucent;
	private boolean navTranslucent;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public StatusBarTinter(Activity activity) {
		Window window = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Index 0 is windowTranslucentStatus and index 1 is windowTranslucentNavigation,
			// matching the getBoolean calls below; both default to false.
			TypedArray a = activity.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation });
			try {
				statusTranslucent = a.getBoolean(0, false);
				navTranslucent = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}
			WindowManager.LayoutParams params = window.getAttributes();
			// A window flag can turn translucency on when the theme leaves it off; it never turns
			// it off.
			if ((params.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
				statusTranslucent = true;
			}

			if ((params.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
				navTranslucent = true;
			}
		}

		config = new SystemBarConfig(activity, statusTranslucent, navTranslucent);
		// Reset before the views are added, because addStatusBarView reads navTranslucent to
		// choose its right margin.
		if (!config.hasNavigationBar()) {
			navTranslucent = false;
		}

		if (statusTranslucent) {
			addStatusBarView(activity, decorViewGroup);
		}

		if (navTranslucent) {
			addNavBarView(activity, decorViewGroup);
		}

	}

	public void setStatusBarVisible(boolean visible) {
		this.visible = visible;
		if (statusTranslucent) {
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

	}

	public void setTintColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	public void setStatusBarColor(int color) {
		if (statusTranslucent) {
			statusBarView.setBackgroundColor(color);
		}

	}

	public void setNavBarColor(int color) {
		if (navTranslucent) {
			navBarView.setBackgroundColor(color);
		}

	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// With a side navigation bar, the status view stops short of it by the bar's width, so the
		// two tint views do not overlap.
		if (navTranslucent && !config.isNavigationAtBottom()) {
			params.rightMargin = config.getNavigationBarWidth();
		}

		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(-1728053248);
		// Starts hidden until setStatusBarVisible(true) is called.
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		android.widget.FrameLayout.LayoutParams params;
		// At the bottom the view is a full-width strip of the bar's height; otherwise it is a
		// full-height strip of the bar's width on the right edge.
		if (config.isNavigationAtBottom()) {
			params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new android.widget.FrameLayout.LayoutParams(config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}

		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(-1728053248);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class ignored = Class.forName("android.os.SystemProperties");
				Method get = ignored.getDeclaredMethod("get", new Class[] { String.class });
				get.setAccessible(true);
				// get is static, so invoke takes a null receiver; any failure, such as a missing
				// class or method, leaves the field null.
				emulatorKeysProperty = (String) get.invoke((Object) null, new Object[] { "qemu.hw.mainkeys" });
			} catch (Throwable t) {
				emulatorKeysProperty = null;
			}
		}

	}
}
