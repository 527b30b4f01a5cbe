/*
 * Shows a compass dial that turns with the orientation sensor. onCreate adds a Panel view to the
 * layout's frame and registers a listener. Each sensor reading updates the shared azimuth and
 * direction fields and then invalidates the panel, so onDraw paints the new values. The listener
 * is unregistered in onDestroy, and an options menu item opens TwittApp. Setup errors are shown in
 * ShowMessage dialogs instead of being thrown.
 */
package com.cyvenix.virtualcompass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class CompassActivity extends Activity {
	private SensorManager sm;
	private SensorListener sl;
	private Panel panel;
	private FrameLayout fl;
	/**
	 * Heading in degrees, taken from the first orientation value and stored as a whole number;
	 * Panel.onDraw reads it for the label and for the dial rotation.
	 */
	private float azimuth;
	/**
	 * Compass label for the current azimuth; it stays empty until the first reading arrives.
	 */
	private String direction = "" ; 
	private MenuItem mnuTwitt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		try{
			panel  =  new Panel( this );
			try{
				fl = findViewById(R.id.FrameLayout01);
				// The 320 by 400 pixel size matches the coordinates in Panel.onDraw, which centers
				// its text at x 160.
				fl.addView(panel, 320,400);
			}catch(Exception ex){
				ShowMessage("Error",ex.toString());
			}
			
			sl = new SensorListener(){

				@Override
				public void onAccuracyChanged(int sensor, int accuracy) {
					
					
				}

				@Override
				public void onSensorChanged(int s,  float[] v) {
					
					if(s == SensorManager.SENSOR_ORIENTATION){
						// Only v[0], the azimuth, is used, and the cast drops the fraction, so
						// 135.7 becomes 135.
						azimuth = (int) v[0];
						// Exact multiples of 90 get a single letter and the ranges between them
						// get a pair: 0 gives N, 135 gives SE, 270 gives W and 300 gives NW.
						if((int)azimuth == 0){
							direction = "N";
						}else if(((int)azimuth > 0) & ((int)azimuth < 90)){
							direction = "NE";
						}else if((int)azimuth == 90){
							direction = "E";
						}else if(((int)azimuth > 90) & ((int)azimuth < 180)){
							direction = "SE";
						}else if((int)azimuth == 180){
							direction = "S";
						}else if(((int)azimuth > 180) & ((int)azimuth < 270)){
							direction = "SW";
						}else if((int)azimuth == 270){
							direction = "W";
						}else if(((int)azimuth > 270) & ((int)azimuth <= 360)){
							direction = "NW";
						}
						// Requests a redraw so onDraw picks up the fields just written.
						panel.invalidate();
					}
					
				}
				
			};
			
			sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			sm.registerListener(sl, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_FASTEST);	
		}catch(Exception ex){
			ShowMessage("Error in onCreate",ex.toString());
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops sensor callbacks so they no longer update or invalidate the panel after the
		// activity is gone.
		sm.unregisterListener(sl);
	}
	public boolean onCreateOptionsMenu(Menu menu){
		
		mnuTwitt = menu.add("twitt it..!");
		mnuTwitt.setIcon(R.drawable.tweet);
		mnuTwitt.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {
				
				try{
					Intent i = new Intent(CompassActivity.this,TwittApp.class);
					startActivity(i);
				}catch(Exception ex){
					ShowMessage("Error:", ex.toString());			
				}
				
				// Returning true marks the click as handled.
				return true;
			}
		});
		
		return super.onCreateOptionsMenu(menu);
	}
	public void ShowMessage(String strTtile,String strMessage){
		AlertDialog.Builder alb = new AlertDialog.Builder(this);
		AlertDialog ad = alb.create();
		ad.setTitle(strTtile);
		ad.setMessage(strMessage);
		// The empty listener only lets the OK button close the dialog.
		ad.setButton("OK",new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
		ad.show();
	}
	
	class Panel extends View {
		private Bitmap  compass,circle,bg;
		private Paint paint = new Paint();
		private Path path;
		
		public Panel(Context context) {
			super(context);
			compass = BitmapFactory.decodeResource(getResources(), R.drawable.compass);
			circle = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
			//ADD ANTIALIAS-SETTING TO PAINT 
			paint.setAntiAlias(true);
			//ADD COLOR
			paint.setColor(Color.WHITE);
			// ADD TEXT-SIZE
			paint.setTextSize(40);
			// ADD TEXT-ALIGN
			paint.setTextAlign(Align.CENTER);
			// ADD STYLE
			paint.setStyle(Paint.Style.FILL);
		}

		public void onDraw(Canvas canvas) {
			
			// Draws a label such as 135° SE, centered on x 160 with its baseline at y 90.
			canvas.drawText(String.valueOf((int)azimuth)+"°"+" "+direction, 160, 90, paint);
			// Saving the state lets restore undo the rotation, so only the dial turns and the ring
			// stays fixed.
			canvas.save();
			//rotate the canvas on the center of the compass
			canvas.rotate(-azimuth,  0+compass.getWidth()/2, 80+compass.getHeight()/2);
			
			// The rotation by the negative azimuth, about the dial's center, turns the dial
			// against the heading; at azimuth 90 it turns a quarter turn counterclockwise.
			canvas.drawBitmap(compass, 0, 80, null);
			canvas.restore();
			// The ring is drawn after restore, unrotated, on top of the dial at the same origin.
			canvas.drawBitmap(circle, 0, 80, null);

			
		}
	}
	
}
