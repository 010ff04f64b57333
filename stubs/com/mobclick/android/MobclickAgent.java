// Stand-in for the Umeng analytics, update and feedback SDK, which no registry serves. It lets the
// app's code run and sends nothing anywhere: without Umeng's servers there is nothing to report to
// and no new version to offer.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
