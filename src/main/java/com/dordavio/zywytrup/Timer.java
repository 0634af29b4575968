/*
 * Countdown that gives a Handler a two-digit seconds string in a Bundle under "time" on each tick,
 * and "00" when it finishes; ZombieGame's ChangeTimer shows the string and ends the round on "00".
 */
package com.dordavio.zywytrup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

public class Timer extends CountDownTimer{
	
	long millisUntilFinished;
	long countDownInterval;
	private Handler handler;

	public Timer(long millisInFuture, long countDownInterval, Handler h) {
		super(millisInFuture, countDownInterval);
		this.millisUntilFinished = millisInFuture;
		this.countDownInterval = countDownInterval;
		handler = h;
	}

	@Override
	public void onFinish() {
		send("00");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String minutes = Long.toString(millisUntilFinished / 60000);
		// Seconds within the minute: 45300 ms gives 45, and 61000 ms gives 61 % 60 = 1, padded to
		// "01".
		String seconds = Long.toString(millisUntilFinished / 1000 % 60);
		
		if (minutes.length() < 2) {
			minutes = "0" + minutes;
		}
		if (seconds.length() < 2) {
			seconds = "0" + seconds;
		}
		
		this.millisUntilFinished = millisUntilFinished;
		
		// A whole minute left, such as 60000 ms, gives "00"; sending that here would make
		// ChangeTimer end the round early, so "60" is sent instead.
		if (seconds.equals("00")) {
			send("60");
		} else {
			send(seconds);
		}
	}
	
	private void send(String time) {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("time", time);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
