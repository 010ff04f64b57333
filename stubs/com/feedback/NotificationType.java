// Stand-in for the Umeng analytics, update and feedback SDK, which no registry serves: how new
// replies to feedback would be announced.
package com.feedback;

public enum NotificationType {
	AlertDialog
}
