/*
 * Runs one timed round of a tap game on a grid of fifteen buttons. onStart gives each of two
 * ZombieManager instances its own ChangeImage handler, and the messages it receives set which
 * figure a button shows and its tag. A tap reads the tag to add or subtract points, and the score
 * can shorten the managers' wait times. A 61-second Timer reports to ChangeTimer, which updates
 * the countdown and, at "00", saves the score through Config and opens GameOver. onStop and
 * onDestroy stop the managers and the timer.
 */
package com.dordavio.zywytrup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ZombieGame extends Activity implements View.OnClickListener {
	
	/**
	 * Must match the ids zombie_0 through zombie_14, which are looked up by name.
	 */
	public static final int ZOMBIES = 15;
	/**
	 * onStart does not reset it, so the score carries over if the activity is stopped and started
	 * again.
	 */
	private int scoreCurr = 0;
	
	private MediaPlayer mp;
	private MediaPlayer fail;
	private MediaPlayer hoho;
	private MediaPlayer mbird;
	
	private ZombieManager zm;
	/**
	 * Second manager; onStart sets its wait to 750, and sumScore changes it separately from zm.
	 */
	private ZombieManager zm2;
	
	private TextView scoreTview;
	private TextView countdown;
	private Timer t;
	/**
	 * Receives the Timer's "time" strings and is handled by ChangeTimer.
	 */
	private Handler changerTimer;
	
	private Handler changerTh1;
	private Handler changerTh2;
	/**
	 * Plain Handler created in onStart; all tap handling is posted to it.
	 */
	private Handler update;
	/**
	 * True when sound is on, from the negated "cbsound" flag; onStop clears it before releasing
	 * the players.
	 */
	private boolean play;
	private boolean vibe;
	private Vibrator vibrator;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zombies);

        // Listeners are registered once here, while the managers, timer and sounds are rebuilt on
        // every onStart.
        onClickZombies();
        
        // Create an AdView, add it to the layout and load a request.
        RelativeLayout layout = findViewById(R.id.zombies);
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        layout.addView(adView);
        AdRequest request = new AdRequest();
        adView.loadAd(request);

    }
    
    @Override
    public void onStart() {
      super.onStart();

      vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
      // Stored flags are inverted, so a missing "cbvibrate" key means vibration is on.
      vibe = !Config.INSTANCE.load("cbvibrate");
      
      // The players are released in onStop, so they must be created again on each onStart before
      // any tap or hide message can start them.
      mp = MediaPlayer.create(this, R.raw.slap);
      fail = MediaPlayer.create(this, R.raw.doh);
      hoho = MediaPlayer.create(this, R.raw.hoho);
      mbird = MediaPlayer.create(this, R.raw.yawn);
      
      play = !(Config.INSTANCE.load("cbsound"));
      
      scoreTview = findViewById(R.id.score);
      countdown = findViewById(R.id.countdown);
      
      changerTh1 = new ChangeImage();
      changerTh2 = new ChangeImage();
      changerTimer = new ChangeTimer();
      update = new Handler();

      zm = new ZombieManager(changerTh1);
      zm.start();

      zm2 = new ZombieManager(changerTh2);
      zm2.setTimeToWait(750);
      zm2.start();
      
      // 1 min and 1 second
      t = new Timer(61000, 1000, changerTimer);
      // With a 1000 ms interval, ChangeTimer gets about one string per second, then "00" from
      // onFinish once 61000 ms have passed.
      t.start();
    }
    
    /**
     * Called when the system is about to start resuming a previous activity.
     */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Stops the round's managers and timer and releases its sounds; onStart makes new ones.
	 */
	@Override
	public void onStop() {
		super.onStop();
		zm.stopThread();
		zm2.stopThread();
		// Cancelling stops later ticks and the finish message, so ChangeTimer cannot open GameOver
		// while this activity is stopped.
		t.cancel();
		// Messages that the stopped managers still send then play no released sound.
		play = false;
		mp.release();
		fail.release();
		hoho.release();
		mbird.release();
	}
    
	/**
	 * Perform any final cleanup before an activity is destroyed.
	 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        zm.stopThread();
        zm2.stopThread();
        
        t.cancel();
        
        finish();
    }
    
    /**
     * Register all the zombies with their corresponding listener
     */
    private void onClickZombies() {
    	int idb = 0;
    	for (int i=0; i<ZOMBIES; i++) {
			try {
				// Reflection turns the index into a field of the generated id class; for example,
				// i = 9 reads zombie_9.
				idb = R.id.class.getField("zombie_" + i).getInt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Button button = findViewById(idb);
			button.setOnClickListener(this);
    	}
    }
    
    /**
     * This is the listener of the zombie
     */
	public void onClick(View v) {
		final Button btn = (Button)v;
		// update was created on the UI thread in onStart, so the runnable runs there after the
		// click callback returns.
		update.post(new Runnable() {

			public void run() {
				
				if (vibe) {
					vibrator.vibrate(100);
				}
				
				// The tag is the Guys name last set by ChangeImage. HIDE and OFF have no case, so
				// tapping an empty spot still vibrates and blinks but leaves the score as it is.
				Guys currentGuy = Guys.valueOf(btn.getTag().toString());
				
				switch (currentGuy) {
					// PIJAMA and GIRL are the two figures that cost points; all the other cases
					// add one.
					case PIJAMA:
						if (play)
							fail.start();
						
						btn.setBackgroundResource(R.drawable.pijamad);
						restScore();
						break;
					case GIRL:
						if (play)
							fail.start();
						
						btn.setBackgroundResource(R.drawable.goodgirld);
						restScore();
						break;
					case BADGIRL:
						if (play)
							mp.start();
						
						btn.setBackgroundResource(R.drawable.badgirld);
						sumScore();
						break;
					case WINDOW:
						if (play)
							mp.start();
						
						btn.setBackgroundResource(R.drawable.windowd);
						sumScore();
						break;
					case CORNER:
						if (play)
							mp.start();
						
						btn.setBackgroundResource(R.drawable.cornerd);
						sumScore();
						break;
					case BIRD:
						if (play)
							mbird.start();
						
						btn.setBackgroundResource(R.drawable.birdd);
						sumScore();
						break;
					case ZOMBIE:
						if (play)
							mp.start();
						
						btn.setBackgroundResource(R.drawable.zombied);
						sumScore();
						break;
				}
				
				// Fades from opaque to clear in 150 ms and then reverses once, giving a 300 ms
				// blink.
				Animation animation = new AlphaAnimation(1.0f, 0.0f);        
				animation.setDuration(150);
				animation.setInterpolator(new LinearInterpolator());
				animation.setRepeatCount(1);
				animation.setRepeatMode(Animation.REVERSE);
				btn.startAnimation(animation);
			}
			
			/**
			 * Penalty of two points, never below zero.
			 */
			private void restScore() {
				// For example, a score of 1 becomes -1 and is clamped to 0.
				scoreCurr = scoreCurr - 2;
				if (scoreCurr < 0) {
					scoreCurr = 0;
				}
				scoreTview.setText(""+scoreCurr);
				scoreTview.refreshDrawableState();
			}
			
			/**
			 * One point; the game speeds up at 20, 30 and 40 points.
			 */
			private void sumScore() {
				scoreCurr = scoreCurr + 1;
				scoreTview.setText(""+scoreCurr);
				scoreTview.refreshDrawableState();
				
				// The thresholds are checked with ==, and the score rises one at a time, so each
				// is hit on the way up; if a penalty drops the score and it climbs back, the same
				// waits are set again.
				if (scoreCurr == 20) {
					zm.setTimeToWait(750);
					zm2.setTimeToWait(850);
				}
				
				if (scoreCurr == 30) {
					zm.setTimeToWait(600);
					zm2.setTimeToWait(700);
				}
				
				if (scoreCurr == 40) {
					zm.setTimeToWait(400);
					zm2.setTimeToWait(650);
				}
			}
		});
		
	}
    
    /**
     * Buttons store these names as string tags; ChangeImage sets them and onClick reads them back
     * with valueOf.
     */
    public enum Guys {
    	PIJAMA,
    	GIRL,
    	BADGIRL,
    	WINDOW,
    	CORNER,
    	BIRD,
    	ZOMBIE,
    	HIDE,
    	OFF;
    }
    
    /**
     * Changes the image and tag of the zombie button at the given position.
     */
    private class ChangeImage extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// "position" picks the zombie_N button. msg.what picks the figure, one of ZombieManager's
			// codes: ZOMBIE (pijama possible only at position 4), CORNER, WINDOW, HIDE, GIRL (girl or
			// bad girl), BIRD. Any other code leaves the button unchanged.
			int currentzombiePos = msg.getData().getInt("position");
			Log.d("Zywytrup", "position: " + currentzombiePos);
			int idb = 0;
			try {
				// This is the same reflective lookup as in onClickZombies: position 4 reads
				// zombie_4.
				idb = R.id.class.getField("zombie_" + currentzombiePos).getInt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Button button = findViewById(idb);
			
			switch (msg.what) {
				case ZombieManager.ZOMBIE:
					// 25% of chance that this will be a pijama at position 4 :)
					if (Math.random() <= 0.25) {
						if (currentzombiePos == 4) {
							button.setTag(Guys.PIJAMA.toString());
							button.setBackgroundResource(R.drawable.pijama);
						} else {
							button.setTag(Guys.ZOMBIE.toString());
							button.setBackgroundResource(R.drawable.zombie);
						}
					} else {
						button.setTag(Guys.ZOMBIE.toString());
						button.setBackgroundResource(R.drawable.zombie);
					}
					break;
				case ZombieManager.CORNER:
					button.setTag(Guys.CORNER.toString());
					button.setBackgroundResource(R.drawable.corner);
					break;
				case ZombieManager.WINDOW:
					button.setTag(Guys.WINDOW.toString());
					button.setBackgroundResource(R.drawable.window);
					break;
				case ZombieManager.HIDE:
					// The tag is checked before it is overwritten below, so the laugh plays on
					// about 10% of hides of a button that showed a zombie, and only with sound on.
					if (Math.random() <= 0.1 && (button.getTag().equals(Guys.ZOMBIE.toString())) && play) {
						hoho.start();
					}
					
					button.setTag(Guys.HIDE.toString());
					// A transparent colour replaces the drawable, so the spot looks empty until
					// the next figure message.
					button.setBackgroundColor(Color.TRANSPARENT);
					break;
				case ZombieManager.GIRL:
					// About 25% of these draws give the good girl, which costs two points when
					// tapped, and the rest give the bad girl, which scores one.
					if (Math.random() <= 0.25) {
						button.setTag(Guys.GIRL.toString());
						button.setBackgroundResource(R.drawable.goodgirl);
					}
					else {
						button.setTag(Guys.BADGIRL.toString());
						button.setBackgroundResource(R.drawable.badgirl);
					}
					break;
				case ZombieManager.BIRD:
					button.setTag(Guys.BIRD.toString());
					button.setBackgroundResource(R.drawable.bird);
					break;
			}
		}
    }
    
    /**
     * Shows the remaining time and ends the game when it runs out.
     */
    private class ChangeTimer extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		String timerStr = msg.getData().getString("time");
    		// At "15" the text turns red, and nothing in this class sets it back.
    		if (timerStr.equals("15")) {
    			countdown.setTextColor(Color.RED);
    		}
    		countdown.setText(timerStr);
    		if (timerStr.equals("00")) {
    			zm.stopThread();
    	        zm2.stopThread();
    	        
    			// The score is saved as a sentence, so a score of 12 becomes "You zumbed 12
    			// zombies!!", which GameOver shows unchanged.
    			Config.INSTANCE.setScore("You zumbed " + scoreCurr + " zombies!!");
    			Intent gameOverIntent = new Intent(ZombieGame.this, GameOver.class);
    			startActivity(gameOverIntent);
    			// Finishing leads to onStop and onDestroy, which stop the managers again and
    			// cancel the timer.
    			finish();
    		}
    	}
    }
}
