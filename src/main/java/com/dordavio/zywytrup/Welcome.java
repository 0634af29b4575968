package com.dordavio.zywytrup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Welcome extends Activity {
	private Thread splashThread;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	
    	// The splash thread starts on the first onStart only, so the menu opens once.
    	if (splashThread != null) {
    		return;
    	}
    	splashThread = new Thread() {
    		public void run() {
    			try {
    				// 30 sleeps of 100 ms give about 3 seconds.
    				int waited = 0;
    				// Splash screen pause time
    				while (waited < 3000) {
    					sleep(100);
    					waited += 100;
    				}
    			} catch (InterruptedException e) {
    				// An interrupted splash goes straight to the menu
    			} finally {
    				// The finally block runs after a full wait or an interruption, so the menu
    				// always opens and the splash always closes.
    				finish();
    	    		
    	    		Intent menu = new Intent(getApplicationContext(), Zywytrup.class);
    	    		startActivity(menu);
    			}
    		}
    	};
    	splashThread.start();
    }
    
    public void onDestroy(){
    	super.onDestroy();
    	finish();
    }
}
