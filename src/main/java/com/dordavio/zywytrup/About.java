/*
 * Shows a static about screen: onCreate inflates the about layout, fills its intro text view with
 * HTML credits and a feedback note, and makes the embedded links respond to taps.
 */
package com.dordavio.zywytrup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class About extends Activity {
	
	private TextView t;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        t = findViewById(R.id.aboutintro);
        // Without LinkMovementMethod, the anchors that Html.fromHtml renders would look like links
        // but do nothing when tapped.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "Zumba Zombies is an arcade game developed by <a href='http://profiles.example/alex-rivera'>Alex Rivera</a> "
        	+ "and designed by <a href='http://profiles.example/sam-novak'>Sam Novak</a>. "
        	+ "<br>This is a very first demo of the game so we appreciate any feedback that you can give us. Please, contact us at feedback@mail.example. Thanks!!";
        
        t.setText(Html.fromHtml(text)); 

    }
    
    public void onDestroy(){
    	super.onDestroy();
    	finish();
    }
    
  
}
