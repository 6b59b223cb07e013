// Stand-in for the Umeng feedback notification kinds.
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
