/*
 * Shows the update layout, hands the activity to MobclickAgent.update once it is created, and
 * reports every resume and pause to MobclickAgent.
 */
package com.renvovo.minicountdown;

import android.app.Activity;
import android.os.Bundle;

import com.mobclick.android.MobclickAgent;

public class update extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		MobclickAgent.update(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
