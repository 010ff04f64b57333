/*
 * Shows a countdown to a saved target date: onCreate reads a name and date from the "user"
 * preferences, works out the whole days from today to that date, shows them with today's date, and
 * applies one of six backgrounds chosen by the "setBgColor" preferences. The options menu, opened
 * by the menu key or the up button, starts setday or theme and finishes this activity, shares a
 * text, or shows the about, exit or feedback screens. The back key asks before ending the process.
 * Since the values are read only in onCreate, a fresh instance is needed to show new ones, and
 * setday starts one after saving.
 */
package com.renvovo.minicountdown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.util.Calendar;

public class main extends Activity implements View.OnClickListener {
	private RelativeLayout mainScroll;
	/**
	 * Target date as saved by setday; month is zero-based, as Calendar.set expects.
	 */
	private int year, month, day;
	/**
	 * Day count as text for the days view, or "0" when out of range.
	 */
	private String name, sum;
	private TextView tv,days, datetoday;
	private ImageButton up;


	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.update(this); 
		MobclickAgent.setUpdateOnlyWifi(false);//支持2G和Wifi网络下更新
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);  




		SharedPreferences saveInfo = getSharedPreferences("user", MODE_PRIVATE);
		year = saveInfo.getInt("year", 0);
		month = saveInfo.getInt("month", 0);
		day = saveInfo.getInt("day", 0);
		name = saveInfo.getString("Name", "*未知*");
		tv = (TextView) findViewById(R.id.tv);
		tv.setText(name);

		// Time
		final Calendar target = Calendar.getInstance();
		// set changes only the date fields, so target keeps the time of day taken from getInstance
		// and the difference is a whole number of days.
		target.set(year, month, day);
		final Calendar today = Calendar.getInstance();
		// Setting today to its own date leaves it unchanged; it keeps the current time of day,
		// matching target.
		today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DATE));
		long targetMillis = target.getTimeInMillis();
		long todayMillis = today.getTimeInMillis();
		// 1天的毫秒数为：3600000 * 24
		// Rounding drops the moment that passes between the two getInstance calls.
		int total = (int) Math.round((targetMillis - todayMillis) / 24 / 3600000.0);
		// Example: a target ten days ahead gives 864000000 / 24 / 3600000.0 = 10, shown as "10".
		// Today, past dates and counts of 36500 or more show "0". With nothing saved, all three
		// fields default to 0, a date far in the past, so "0" as well.
		if (total < 36500 && total > 0) {
			sum = String.valueOf(total);
		} 
		else {sum = "0";}

		// Take effect
		days = (TextView) findViewById(R.id.days);
		days.setText(sum);

		datetoday = (TextView) findViewById(R.id.datetoday);

		// Calendar months run 0 to 11, hence the +1, so a date in March shows month 3.
		datetoday.setText(String.valueOf(today.get(Calendar.YEAR)) + "."
				+ String.valueOf(today.get(Calendar.MONTH) + 1) + "."
				+ String.valueOf(today.get(Calendar.DATE)) + "///");
		up= (ImageButton)findViewById(R.id.up);
		// The up button routes to onClick, which opens the options menu.
		up.setOnClickListener(this);





		// 取得配置数据
		SharedPreferences setBgColor = getSharedPreferences("setBgColor", MODE_PRIVATE);
		// Defaults to "the1" when no theme was saved; a value other than the1 to the6 leaves the
		// layout's own background.
		String bgColor = setBgColor.getString("bgColor", "the1");
		mainScroll = (RelativeLayout) findViewById(R.id.mainScroll);
		// 应用背景
		if (bgColor.equals("the1")) {
			mainScroll.setBackgroundResource(R.drawable.bg1);
		} else if (bgColor.equals("the2")) {
			mainScroll.setBackgroundResource(R.drawable.bg2);
		}

		else if (bgColor.equals("the3")) {
			mainScroll.setBackgroundResource(R.drawable.bg3);
		}
		else if (bgColor.equals("the4")) {
			mainScroll.setBackgroundResource(R.drawable.bg4);
		}
		else if (bgColor.equals("the5")) {
			mainScroll.setBackgroundResource(R.drawable.bg5);
		}
		else if (bgColor.equals("the6")) {
			mainScroll.setBackgroundResource(R.drawable.bg6);
		}

	}



	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.home, menu);
		return true;

	}


	/**
	 * Set and theme finish this activity, so the way back is a new main whose onCreate rereads the
	 * preferences. Every item returns true.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.set:
			startActivity(new Intent().setClass(main.this, setday.class));
			finish();
			break;
		case R.id.theme:
			startActivity(new Intent().setClass(main.this, theme.class));
			finish();
			break;
		case R.id.good:
			// Offers a fixed subject and text to any app that accepts plain text, with this
			// activity's title on the chooser.
			Intent itsend=new Intent(Intent.ACTION_SEND);
			itsend.setType("text/plain");
			itsend.putExtra(Intent.EXTRA_SUBJECT , getString(R.string.good));
			itsend.putExtra(Intent.EXTRA_TEXT, getString(R.string.goodinfo));
			startActivity(Intent.createChooser(itsend, getTitle()));
			break;
		case R.id.about:
			showAboutDialog();
			break;
		case R.id.exit:
			showExitDialog();
			break;
		case R.id.feedback:
			UMFeedbackService.openUmengFeedbackSDK(this); 
			
		default:

		}
		return true;

	}

	public void showAboutDialog() {

		// OK only closes the dialog; the update button opens the update activity on top of this
		// one.
		new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(
				R.string.aboutinfo).setPositiveButton(R.string.ok, null)
						.setNegativeButton(R.string.update,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										startActivity(new Intent().setClass(main.this,
												update.class));
									}
								}).show();
	}

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.exit).setMessage(
				R.string.exitinfo).setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Ends the whole process, not just this activity.
								System.exit(0);
							}
						}).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void onClick(View v) {
		super.openOptionsMenu();	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog instead of finishing; any other key gets the default
		// handling.
		boolean consumed = false;		  
		switch(keyCode) {			
		case KeyEvent.KEYCODE_BACK:	
			showExitDialog();
			consumed = true;			  
			break;			
		}		
		if(consumed == false) {			  
			consumed = super.onKeyDown(keyCode, event);		  
		}		
		return consumed;				
	} 
	public void onResume() {
		super.onResume();
		// Kept paired with MobclickAgent.onPause in onPause below.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
