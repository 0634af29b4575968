/*
 * Main menu activity: on creation it loads the menu layout, initialises the shared Config with the
 * application context and wires four buttons, three that start other activities and one that kills
 * the app's own process; the back key finishes the menu.
 */
package com.dordavio.zywytrup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Zywytrup extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.main);

        // Runs before any button listener is attached, so Config is initialised before the game or
        // any other screen can be opened from here.
        Config.INSTANCE.init(this.getApplicationContext());

        // The play button opens ZombieGame, about opens About and help opens Settings.
        Button buttonPlay = this.findViewById(R.id.play);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        Intent play = new Intent(Zywytrup.this.getApplicationContext(), ZombieGame.class);
		        Zywytrup.this.startActivity(play);
			}
		});
               
        Button buttonAbout = this.findViewById(R.id.about);
        buttonAbout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent about = new Intent(Zywytrup.this.getApplicationContext(), About.class);
				Zywytrup.this.startActivity(about);	
			}
		});
      
        Button buttonSettings = this.findViewById(R.id.help);
        buttonSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent settings = new Intent(Zywytrup.this.getApplicationContext(), Settings.class);
				Zywytrup.this.startActivity(settings);
			}
		});  
        
        Button buttonQuit = this.findViewById(R.id.quit);
        buttonQuit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Ends the whole process at once instead of finishing the activity, so no further
				// lifecycle callbacks run.
				int pid = android.os.Process.myPid();     
                android.os.Process.killProcess(pid);
			}
		});
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		super.finish();
    	}
    	// After finishing, the key is still handed to the default handling, whose result is
    	// returned.
    	return super.onKeyDown(keyCode, event);
    }
}
