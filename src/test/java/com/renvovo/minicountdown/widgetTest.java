/*
 * Saves a countdown 10 days ahead, then has ShadowAppWidgetManager create a widget of class widget
 * with the appwidget layout. Creating the widget runs the provider's update, and getViewFor
 * returns the views it applied. The test checks the name, days left and date on those views, and
 * that the widget button starts main.
 */
package com.renvovo.minicountdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class widgetTest {
	@Test
	public void showsSavedCountdownAndOpensMain() {
		Calendar date = mainTest.saveDate("旅行", 10);
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		View view = manager.getViewFor(manager.createWidget(widget.class, R.layout.appwidget));
		assertEquals("旅行", ((TextView) view.findViewById(R.id.fname)).getText().toString());
		assertEquals("10", ((TextView) view.findViewById(R.id.widgetText)).getText().toString());
		// One is added to the month because Calendar.MONTH is zero-based, and no padding is used:
		// year, then 年, month+1, 月, day, 日.
		assertEquals(date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月"
				+ date.get(Calendar.DATE) + "日", ((TextView) view.findViewById(R.id.time)).getText().toString());
		view.findViewById(R.id.widgetButton).performClick();
		// Clicking the button fires its pending intent. The resulting start is recorded on the
		// application's shadow, not on any activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
	}
}
