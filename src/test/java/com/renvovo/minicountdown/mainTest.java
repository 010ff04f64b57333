/*
 * Robolectric tests of the main countdown screen. Each test first writes the "user" or
 * "setBgColor" preferences, then builds main, which reads them while it is created. The tests then
 * check the name, days left, today's date and background shown, and what each options-menu item
 * opens. Robolectric gives every test a fresh application, so a test that saves nothing sees empty
 * preferences. The static helpers here are also used by setdayTest and widgetTest.
 */
package com.renvovo.minicountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
	static main start() {
		// setup() drives the activity through create, start and resume, so its views are inflated
		// and their listeners attached before a test touches them.
		return Robolectric.buildActivity(main.class).setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(android.app.Activity activity, int id) {
		// getCreatedFromResId returns the drawable resource the background was loaded from. Tests
		// can therefore compare it with R.drawable ids instead of pixels.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog's button posts its listener to the main looper. Idling the looper runs that
		// listener, so any activity start or preference write it makes is visible to the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks that from started screen, then starts screen with that intent as the system would. */
	static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> screen) {
		// getNextStartedActivity removes and returns the oldest intent the activity started. A
		// second call sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The target is built from the recorded intent itself, so any extras it carries reach the
		// new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Calendar saveDate(String name, int daysAhead) {
		Calendar date = Calendar.getInstance();
		// Calendar.add rolls across month and year ends. For example, -3 days from the 2nd day of
		// a month lands near the end of the previous month.
		date.add(Calendar.DATE, daysAhead);
		// commit writes synchronously, so the activity built next reads these values. The month is
		// stored zero-based, exactly as Calendar.MONTH gives it.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("Name", name).putInt("year", date.get(Calendar.YEAR))
				.putInt("month", date.get(Calendar.MONTH)).putInt("day", date.get(Calendar.DATE)).commit();
		// The date is returned so callers can build the text they expect the screen to show from
		// it.
		return date;
	}

	@Test
	public void nothingSavedShowsUnknownZeroTodayAndFirstTheme() {
		main activity = start();
		Calendar today = Calendar.getInstance();
		assertEquals("*未知*", text(activity, R.id.tv));
		assertEquals("0", text(activity, R.id.days));
		// One is added to the month because Calendar.MONTH counts from zero, and no zero padding
		// is used: the 5th day of the third month shows as year + ".3.5///".
		assertEquals(today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "."
				+ today.get(Calendar.DATE) + "///", text(activity, R.id.datetoday));
		// When nothing is stored under "bgColor", the scroll view uses bg1.
		assertEquals(R.drawable.bg1, background(activity, R.id.mainScroll));
	}

	@Test
	public void savedDateShowsNameAndDaysLeft() {
		saveDate("考试", 10);
		main activity = start();
		assertEquals("考试", text(activity, R.id.tv));
		// The dates 10 days ahead, 0 days and 3 days back show "10", "0" and "0". A date in the
		// past therefore stops at zero instead of going negative.
		assertEquals("10", text(activity, R.id.days));
		saveDate("今天", 0);
		// Each start() builds a new activity that rereads the preferences. An activity built
		// earlier keeps what it showed.
		assertEquals("0", text(start(), R.id.days));
		saveDate("过去", -3);
		assertEquals("0", text(start(), R.id.days));
	}

	@Test
	public void savedThemeSetsBackground() {
		// The stored value "the4" selects bg4. The theme screen writes the same key in setdayTest.
		RuntimeEnvironment.getApplication().getSharedPreferences("setBgColor", Context.MODE_PRIVATE).edit()
				.putString("bgColor", "the4").commit();
		assertEquals(R.drawable.bg4, background(start(), R.id.mainScroll));
	}

	@Test
	public void upButtonOpensMenuWithSixItems() {
		main activity = start();
		// Clicking the up button opens the options menu, which the shadow then exposes for
		// inspection.
		activity.findViewById(R.id.up).performClick();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// The items are compared by position, so this array also fixes the order of the menu.
		int[] ids = {R.id.set, R.id.theme, R.id.good, R.id.about, R.id.exit, R.id.feedback};
		assertEquals(ids.length, menu.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], menu.getItem(i).getItemId());
		}
	}

	@Test
	public void shareOffersChooserWithText() {
		main activity = start();
		shadowOf(activity).clickMenuItem(R.id.good);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. The subject and text are
		// checked on that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.good), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.goodinfo), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutDialogUpdateButtonOpensUpdate() {
		main activity = start();
		shadowOf(activity).clickMenuItem(R.id.about);
		// getLatestAlertDialog returns the dialog shown most recently by any code in the test.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.aboutinfo), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		// started() checks that the next intent targets update and builds that screen. The
		// isFinishing check shows the screen stays open after setup.
		assertFalse(started(activity, update.class).isFinishing());
	}

	@Test
	public void exitAndBackKeyAskFirstAndCancelStays() {
		main activity = start();
		shadowOf(activity).clickMenuItem(R.id.exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exitinfo), shadowOf(dialog).getMessage().toString());
		// Cancel only closes the dialog. The check at the end shows that main itself is not
		// finishing.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// onKeyDown returns true for the back key, meaning the key is consumed. A new exit dialog
		// is built each time rather than the old one being shown again.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != dialog && again.isShowing());
		assertEquals(activity.getString(R.string.exitinfo), shadowOf(again).getMessage().toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void feedbackOpensForm() {
		main activity = start();
		shadowOf(activity).clickMenuItem(R.id.feedback);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		// The feedback item opens UMFeedbackService's form, an AlertDialog whose content view is
		// an EditText.
		assertTrue(shadowOf(form).getView() instanceof EditText);
	}
}
