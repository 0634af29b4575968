/*
 * Drives the game's pop-up figures from a background thread through a Handler: each round picks a
 * random slot, posts a message whose what-code is the figure kind for that slot, sleeps timeWait
 * ms, then posts HIDE for the same slot and pauses a third as long. Rounds repeat until stopThread
 * or setState moves gstate off RUNNING.
 */
package com.dordavio.zywytrup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ZombieManager extends Thread {
	private Handler handler;
	/**
	 * Exclusive upper bound for random slot numbers; the default 15 gives slots 0 to 14.
	 */
	private int zombies = ZOMBIES;
	private int timeWait;
	
	public static final int ZOMBIES = 15;
	public static final int CORNER = 6;
	public static final int WINDOW = 5;
	public static final int BIRD = 7;
	public static final int ZOMBIE = 8;
	public static final int KID = 2;
	public static final int GIRL = 3;
	public static final int BADGIRL = 4;
	public static final int HIDE = 1;
	public static final int SHOW = 0;

	/**
	 * Volatile so a stop set from another thread is seen by the loop, which ends only after
	 * finishing the round in progress.
	 */
	private volatile GameState gstate = GameState.RUNNING;
	
	public static enum GameState {
		RUNNING,	
		STOPPED
	}

	public ZombieManager(Handler handler) {
		this.handler = handler;
        this.timeWait = 1000;

	}
	
	public void run() {

		try {
			Thread.sleep(750L);
			
		} catch(InterruptedException e1) {
			e1.printStackTrace();
		}
		
		while (this.gstate == GameState.RUNNING) {
			int position;
			
			// positions 9 and 11 are never picked
			do {
				position = (int)(Math.random() * this.zombies);
			} while(position == 9 || position == 11);
			
			nextStep(position);

			Log.d("ZombieManager", "position: " + position);
			
			try {
				sleep(this.timeWait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			hide(position);
			
			try {
				// Integer division: the default 1000 gives a 333 ms gap before the next slot.
				sleep(this.timeWait / 3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Slots 0-4 map to ZOMBIE, 5-6 to GIRL, 8 and 13 to BIRD, 7, 10 and 12 to WINDOW and 14 to
	 * CORNER; a slot above 14 keeps msgNum 0, the same value as SHOW.
	 */
	private void nextStep(int position) {
		int msgNum = 0;
		
		if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
			msgNum = ZOMBIE;
		}
		if (position == 5 || position == 6) {
			msgNum = GIRL;
		}
		if (position == 8 || position == 13) {
			msgNum = BIRD;
		}
		if (position == 7 || position == 9 || position == 10 || position == 11 || position == 12) {
			msgNum = WINDOW;
		}
		if (position == 14) {
			msgNum = CORNER;
		}

		Message msg;
		
		msg = this.handler.obtainMessage(msgNum);
		Bundle b = new Bundle();
		b.putInt("position", position);
		msg.setData(b);
		
		this.handler.sendMessage(msg);
	}
	
	private void hide(int position) {
		Message msg;
		msg = this.handler.obtainMessage(HIDE);
		Bundle b = new Bundle();
		b.putInt("position", position);
		msg.setData(b);
		
		this.handler.sendMessage(msg);
	}

	public int getZombies() {
		return zombies;
	}

	public void setZombies(int zombies) {
		this.zombies = zombies;
	}
	
	public String getGameState() {
		return gstate.name();
	}

	public void setState(String state) {
		this.gstate = state.equals(GameState.RUNNING.name()) ? GameState.RUNNING : GameState.STOPPED;
	}
	
	public synchronized void stopThread() {
		this.gstate = GameState.STOPPED;
	}
	
	public void setTimeToWait(int timeWait) {
		this.timeWait = timeWait;
	}
	
	public int getTimeToWait() {
		return this.timeWait;
	}
}
