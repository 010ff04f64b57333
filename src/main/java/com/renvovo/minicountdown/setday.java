/*
 * Lets the user enter a name and pick a target date, then stores them for main. Each of the two
 * image buttons turns black while pressed and white when released, and its click then reaches
 * onClick. Save rejects an empty name, shows the entries for confirmation, writes them to the
 * "user" preferences and starts main before finishing. The back button returns to main without
 * saving, while the hardware back key only shows a warning. The background follows the same
 * "setBgColor" setting that main applies.
 */
package com.renvovo.minicountdown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

public class setday extends Activity implements View.OnClickListener{
	private EditText edt;
	private ImageButton save,back;
	/**
	 * Captured when save is clicked and read later by the confirm dialog's listener.
	 */
	private String name;
	private int year,month,day;
	private DatePicker datepicker;
	private RelativeLayout setScroll;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setday);
		edt =(EditText)findViewById(R.id.edt);
		save =(ImageButton)findViewById(R.id.save);
		// Press feedback only: returning false leaves the touch unconsumed, so the click listener
		// still fires.
		save.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundColor(Color.BLACK); 
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					v.setBackgroundColor(Color.WHITE); 

				}
				return false;

			}


		});
		save.setOnClickListener(this);	
		back =(ImageButton)findViewById(R.id.back);
		// Same press feedback as the save button.
		back.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundColor(Color.BLACK); 
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					v.setBackgroundColor(Color.WHITE); 

				}
				return false;

			}


		});			
		back.setOnClickListener(this);		
		//取得配置数据
		SharedPreferences setBgColor=getSharedPreferences("setBgColor",MODE_PRIVATE); 
		// Falls back to "the1" when nothing is saved; unknown values keep the layout's background.
		String bgColor=setBgColor.getString("bgColor","the1");
		setScroll = (RelativeLayout)findViewById(R.id.setScroll);
		//应用背景
		if (bgColor.equals("the1")) {
			setScroll.setBackgroundResource(R.drawable.bg1);
		} else if (bgColor.equals("the2")) {
			setScroll.setBackgroundResource(R.drawable.bg2);
		}			
		else if (bgColor.equals("the3")) {
			setScroll.setBackgroundResource(R.drawable.bg3);
		}
		else if (bgColor.equals("the4")) {
			setScroll.setBackgroundResource(R.drawable.bg4);
		}
		else if (bgColor.equals("the5")) {
			setScroll.setBackgroundResource(R.drawable.bg5);
		}
		else if (bgColor.equals("the6")) {
			setScroll.setBackgroundResource(R.drawable.bg6);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Name and date are read anew on each press, so the values confirmed are the ones on
			// screen at that moment.
			name = edt.getText().toString();
			datepicker=(DatePicker)findViewById(R.id.datepicker);
			year=datepicker.getYear();
			month=datepicker.getMonth();
			day=datepicker.getDayOfMonth();	
			// An empty name only shows a toast and saves nothing.
			if (TextUtils.isEmpty(name)) {
			    Toast.makeText(this, R.string.tips, Toast.LENGTH_SHORT).show();
			}
			else{
			// The message shows month+1, so the user sees 1 to 12 while the stored month stays
			// zero-based for main's Calendar.set.
			new AlertDialog.Builder(this)
			.setTitle(R.string.warn)
			.setMessage("你输入的信息是："+"\n"+"\n"+name+"\n"+year+"年"+(month+1)+"月"+day+"日"+"\n"+"\n"+"确定记录以上信息吗？")
			.setPositiveButton(R.string.goon, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences	saveInfo =getSharedPreferences("user",MODE_PRIVATE); 
					SharedPreferences.Editor editor=saveInfo.edit();
				
					editor.putString("Name", name);
					editor.putInt("year", year);
					editor.putInt("month", month);
					editor.putInt("day", day);
					// commit writes synchronously, so the new values are stored before main starts
					// and reads them in onCreate.
					editor.commit();
					Intent intent=new Intent();
					intent.setClass(setday.this,main.class);					
					startActivity(intent);
					// Finishing removes the form, so back from main does not return here.
					finish();
				}
			}).setNegativeButton(R.string.cancel, null).show();
			}
			break;
		case R.id.back:
			// Leaves without saving, so main shows the values stored earlier.
			startActivity(new Intent().setClass(setday.this, main.class));
			finish();
			break;

		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;		  
		switch(keyCode) {			
		case KeyEvent.KEYCODE_BACK:
			// Hardware back is consumed and only warns; leaving goes through the save or back
			// buttons.
			new AlertDialog.Builder(this)  
			.setTitle(R.string.warn)  
			.setMessage(R.string.warninfo)  
			.setPositiveButton(R.string.ok, null).show();  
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
		// Paired with MobclickAgent.onPause in onPause below, as in main.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
