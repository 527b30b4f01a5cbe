/*
 * Collects a username and password. When the button is pressed with both fields non-empty, it
 * passes them with a fixed message to Twitter.sendTwit; otherwise a dialog asks for both fields.
 * Errors during onCreate are shown through ShowMessage.
 */
package com.cyvenix.virtualcompass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.twitter.Twitter;

public class TwittApp extends Activity {
	private EditText username,password;
	private String txtUser,txtPass,horoscope;
	private Button btnTwit;
	private String zodiacName = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
		
			super.onCreate(savedInstanceState);
			setContentView(R.layout.twitter);
			username = findViewById(R.id.username);
			password = findViewById(R.id.password);
			btnTwit = findViewById(R.id.btnTwitt);
			btnTwit.setOnClickListener(new View.OnClickListener() {
				
				// Fixed text sent with every post; the user cannot change it.
				String msg = "Use this awsome compass app for android.. ";
				public void onClick(View v) {
					// The else branch runs when a field is missing or empty.
					if(username != null & password != null && username.length() > 0 & password.length() > 0){
						// The text is read only after the length check, so empty fields never
						// reach sendTwit.
						txtUser = username.getText().toString();
						txtPass = password.getText().toString();
						if(txtUser != null & txtPass != null){
							// A new Twitter instance is built on each click, with this activity as
							// its context.
							Twitter t = new Twitter(TwittApp.this);
							t.sendTwit(txtUser, txtPass,msg);
						}
					}else{
						ShowMessage("","Please enter Username and password.");
					}
							
					
				}
			});
		}catch(Exception ex){
			// Any failure during layout or view lookup is shown in a dialog instead of ending the
			// activity.
			ShowMessage("Error:",ex.toString());
		}
		
	}
	public void ShowMessage(String strTtile,String strMessage){
		AlertDialog.Builder alb = new AlertDialog.Builder(this);
		AlertDialog ad = alb.create();
		ad.setTitle(strTtile);
		ad.setMessage(strMessage);
		// The empty listener only lets the OK button close the dialog, as in CompassActivity.
		ad.setButton("OK",new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
		ad.show();
	}

}
