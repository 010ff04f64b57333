/*
 * Lets the user pick one of six background themes by tapping image buttons; each tap stores a
 * theme key under "bgColor" in the private "setBgColor" preferences and confirms it with a toast.
 * The return button starts main and closes this screen. The hardware Back key is intercepted and
 * only shows a warning dialog, so that button is the way out. Resume and pause are passed on to
 * MobclickAgent.
 */
package com.renvovo.minicountdown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

public class theme extends Activity implements View.OnClickListener{
	    /**
	     * The six theme buttons plus the return button; all of them use this activity as their
	     * click listener.
	     */
	    private ImageButton th1,th2,th3,th4,th5,th6,backcolor;
        public void onCreate(Bundle savedInstanceState) {
           
        	super.onCreate(savedInstanceState);
            setContentView(R.layout.theme);
            
            th1 = (ImageButton)findViewById(R.id.th1);
        	th1.setOnClickListener(this);
        	th2 = (ImageButton)findViewById(R.id.th2);
        	th2.setOnClickListener(this);
        	th3 = (ImageButton)findViewById(R.id.th3);
        	th3.setOnClickListener(this);
        	th4 = (ImageButton)findViewById(R.id.th4);
        	th4.setOnClickListener(this);
        	th5 = (ImageButton)findViewById(R.id.th5);
        	th5.setOnClickListener(this);
        	th6 = (ImageButton)findViewById(R.id.th6);
        	th6.setOnClickListener(this);
        	backcolor=(ImageButton)findViewById(R.id.backcolor);
        	// Shows the pressed drawable on touch down and restores the normal one on release;
        	// returning false leaves the event unconsumed, so the click listener set below still
        	// fires.
        	backcolor.setOnTouchListener(new View.OnTouchListener(){
                public boolean onTouch(View v,MotionEvent event){
                     if(event.getAction() == MotionEvent.ACTION_DOWN){
                     v.setBackgroundResource(R.drawable.back2);
                     }else if(event.getAction() == MotionEvent.ACTION_UP){
                     v.setBackgroundResource(R.drawable.back);
                     }
                             
                     return false;
                }});
            backcolor.setOnClickListener(this);
        }
        
        public void onClick(View v){
        	
        	// Preferences are opened on every click, even for the return button, which writes
        	// nothing; a new theme key replaces any earlier one under the same name.
        	SharedPreferences setBgColor = getSharedPreferences("setBgColor", MODE_PRIVATE);
        	SharedPreferences.Editor setBg = setBgColor.edit();

        	switch (v.getId()){
        	case R.id.th1:
        		setBg.putString("bgColor", "the1");
        		// commit writes synchronously, so the key is stored before the confirmation toast
        		// appears.
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	case R.id.th2:
        		setBg.putString("bgColor", "the2");
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	case R.id.th3:
        		setBg.putString("bgColor", "the3");
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	case R.id.th4:
        		setBg.putString("bgColor", "the4");
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	case R.id.th5:
        		setBg.putString("bgColor", "the5");
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	case R.id.th6:
        		setBg.putString("bgColor", "the6");
        		setBg.commit();
        		Toast.makeText(this, R.string.colorcommit, Toast.LENGTH_SHORT).show();
        		break;
        	// The only branch that leaves this screen.
        	case R.id.backcolor:
				// Starts main and finishes this activity so it does not stay on the back stack.
				startActivity(new Intent().setClass(this, main.class));
				finish();
				break;
        	}
        }
        
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean consumed=false;
		// Back is consumed after the dialog is shown, so it never closes the activity; any other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.warn)
					.setMessage(R.string.warninfo1)
					.setPositiveButton(R.string.ok, null).show();
consumed=true;
       }else {consumed = super.onKeyDown(keyCode, event);       }
 return consumed;
 }
		
	/**
	 * Each call to the agent here is matched by the onPause call below.
	 */
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}    
}
