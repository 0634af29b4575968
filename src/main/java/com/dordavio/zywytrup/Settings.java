/*
 * Lets the player switch sound and vibration: onResume ticks each box from its stored flag and
 * onPause writes it back, so any change persists as soon as the screen leaves the foreground.
 */
package com.dordavio.zywytrup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

public class Settings extends Activity {
	
	private CheckBox cbsound;
	private CheckBox cbvibrate;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        
        cbsound = findViewById(R.id.cbsound);
        cbvibrate = findViewById(R.id.cbvibrate);
    }
    
    public void onDestroy() {
    	super.onDestroy();
    	finish();
    }
    
    @Override 
    public void onPause() {
        super.onPause();
        // Stored values are inverted: true means the option is off
        Config.INSTANCE.save("cbsound", !cbsound.isChecked());
        // ZombieGame reads these keys in onStart and negates them in the same way, so an unsaved
        // key, read as false, leaves both options on.
        Config.INSTANCE.save("cbvibrate", !cbvibrate.isChecked());
    }
    
    
    @Override 
    public void onResume() {
        super.onResume();
        cbsound.setChecked(!Config.INSTANCE.load("cbsound"));
        cbvibrate.setChecked(!Config.INSTANCE.load("cbvibrate"));
    }
}
