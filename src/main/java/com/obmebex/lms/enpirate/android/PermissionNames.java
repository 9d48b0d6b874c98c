/*
 * Holds the app-specific push receive permission string, built on the Android package name.
 */
package com.obmebex.lms.enpirate.android;

/**
 * 应用需要的所有权限
 */
public final class PermissionNames {

	/**
	 * 小米推送SDK需要的权限
	 */
	public static final class PushPermissions {
		public static final String mipushReceive = "com.obmebex.lms.enpirate.android.permission.MIPUSH_RECEIVE";
	}
}
