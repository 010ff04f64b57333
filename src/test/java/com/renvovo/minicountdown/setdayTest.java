/*
 * Robolectric tests of the setday and theme screens. Each screen is reached the way a user reaches
 * it, by clicking an item in main's menu, and is then built from the intent main actually sent.
 * The tests check that an empty name is refused and that a saved name and date appear on main.
 * They also check the back button and back key, and that a chosen theme reaches main and setday
 * through the "setBgColor" preferences.
 */
package com.renvovo.minicountdown;

import static com.renvovo.minicountdown.mainTest.background;
import static com.renvovo.minicountdown.mainTest.press;
import static com.renvovo.minicountdown.mainTest.started;
import static com.renvovo.minicountdown.mainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class setdayTest {
	/** Opens a screen from main's menu, as a user does. */
	static <T extends Activity> T open(int item, Class<T> screen) {
		// Every call builds a new main, so a test that opens two screens also gets two separate
		// main activities.
		main home = mainTest.start();
		shadowOf(home).clickMenuItem(item);
		return started(home, screen);
	}

	static SharedPreferences prefs(String file) {
		// The same preference files that the screens read and write, under the names they use.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	@Test
	public void emptyNameIsRefused() {
		setday screen = open(R.id.set, setday.class);
		// With the name field left empty, Save shows the tips toast, writes nothing and starts
		// nothing.
		screen.findViewById(R.id.save).performClick();
		assertEquals(screen.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("user").contains("Name"));
		// A null intent means no activity was started.
		assertTrue(shadowOf(screen).getNextStartedActivity() == null);
	}

	@Test
	public void savedNameAndDateShowOnMain() {
		setday screen = open(R.id.set, setday.class);
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, 30);
		((EditText) screen.findViewById(R.id.edt)).setText("生日");
		((DatePicker) screen.findViewById(R.id.datepicker))
				.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
		// Save first asks for confirmation. Only the positive button writes the preferences and
		// returns to main, which is why the dialog is pressed before any check.
		screen.findViewById(R.id.save).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The stored month is zero-based, so it is compared with Calendar.MONTH directly, without
		// adding one.
		assertEquals(date.get(Calendar.MONTH), prefs("user").getInt("month", -1));
		main home = started(screen, main.class);
		assertEquals("生日", text(home, R.id.tv));
		// A date 30 days ahead gives "30" on main, which reads what setday saved.
		assertEquals("30", text(home, R.id.days));
	}

	@Test
	public void backButtonReturnsToMainUnchanged() {
		setday screen = open(R.id.set, setday.class);
		((EditText) screen.findViewById(R.id.edt)).setText("不存");
		// The back button returns to main without saving what was typed, so main still shows the
		// placeholder name.
		screen.findViewById(R.id.back).performClick();
		assertEquals("*未知*", text(started(screen, main.class), R.id.tv));
	}

	@Test
	public void backKeyOnlyWarns() {
		// Each screen has its own warning text: warninfo for setday and warninfo1 for theme.
		Activity[] screens = {open(R.id.set, setday.class), open(R.id.theme, theme.class)};
		int[] messages = {R.string.warninfo, R.string.warninfo1};
		for (int i = 0; i < screens.length; i++) {
			// The key is consumed and the screen stays open. Only a warning dialog appears.
			assertTrue(screens[i].onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(screens[i].getString(messages[i]), shadowOf(dialog).getMessage().toString());
			assertFalse(screens[i].isFinishing());
		}
	}

	@Test
	public void themeButtonSavesAndMainAndSetdayShowIt() {
		theme screen = open(R.id.theme, theme.class);
		// The choice is written immediately, before any navigation, and confirmed with the
		// colorcommit toast.
		screen.findViewById(R.id.th3).performClick();
		assertEquals("the3", prefs("setBgColor").getString("bgColor", null));
		assertEquals(screen.getString(R.string.colorcommit), ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.backcolor).performClick();
		assertEquals(R.drawable.bg3, background(started(screen, main.class), R.id.mainScroll));
		// setday reads the same "bgColor" value for its setScroll background, so one choice
		// changes both screens.
		assertEquals(R.drawable.bg3, background(open(R.id.set, setday.class), R.id.setScroll));
	}

	@Test
	public void backcolorShowsPressedState() {
		theme screen = open(R.id.theme, theme.class);
		android.view.View button = screen.findViewById(R.id.backcolor);
		// The arguments are downTime, eventTime, action, x, y and metaState. Pressing the button
		// shows back2, and releasing it restores back.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(R.drawable.back2, background(screen, R.id.backcolor));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(R.drawable.back, background(screen, R.id.backcolor));
	}
}
