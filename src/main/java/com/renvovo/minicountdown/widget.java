/*
 * Draws every placed home-screen instance of the widget as a countdown. It reads a target year,
 * month and day plus a name from the private "user" preferences and counts the days from today to
 * that date. It then sets the date, the day count and the name on the widget layout. Tapping the
 * widget button opens main.
 */
package com.renvovo.minicountdown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

public class widget extends AppWidgetProvider {
/**
 * These fields only hold values for the instance being drawn; each loop pass overwrites them.
 */
private int y,m,d;
private String sum,name;
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
	    for(int i=0;i<appWidgetIds.length;i++){ 
			Intent intent = new Intent(context, main.class);
			// Every instance gets the same request code and intent, so all of them open main in
			// the same way.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.appwidget);
			// Missing keys give 0 for the year, month and day and a placeholder name; the month is
			// zero-based like Calendar's.
			y = context.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("year", 0);
	    	m = context.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("month", 0);
	        d = context.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("day", 0);
	        name = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("Name", "*未知*");
	        
	        Calendar target = Calendar.getInstance();
	        target.set(y,m,d);//设置需要比较的指定日期
 
	        Calendar today = Calendar.getInstance();
	        today.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DATE));//设置当前日期
          
	        long targetMillis = target.getTimeInMillis();
	        long todayMillis = today.getTimeInMillis();
          
	        // Both calendars keep the current time of day, taken a moment apart, so this difference
	        // is close to whole days; rounding gives them.
	        int total = (int) Math.round((targetMillis-todayMillis)/24/3600/1000.0);//计算日期时间差，单位：天
	        // Only totals from 1 to 36499 are shown. A target date 10 days ahead gives 10, while a
	        // date 3 days ago gives -3 and shows as 0, as do today and dates about a century or
	        // more away.
	        if(total < 36500 && total >0){
	          sum = String.valueOf(total);}
	        else{
		    sum = "0";}
	        
			// Adds 1 to the zero-based month for display, so a stored m of 0 shows as 1月.
			remoteViews.setTextViewText(R.id.time,y + "年" + (m + 1) + "月" + d + "日");
	    	remoteViews.setTextViewText(R.id.widgetText,sum);
	    	remoteViews.setTextViewText(R.id.fname,name);
			remoteViews.setOnClickPendingIntent(R.id.widgetButton, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
		    }
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
	
}
