/*
 * Robolectric tests drive each screen of the game: the splash hand-over, the menu's buttons, Quit
 * and Back, the About credits, the Settings check boxes and GameOver. A menu is built before every
 * test so that Config is ready. The tap helper clicks a button and reads the intent recorded by
 * the screen's shadow to find which activity it asked to start. The splash test uses real sleeps
 * and polls the shadow, because the hand-over is timed on the clock.
 */
package com.dordavio.zywytrup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** The splash, the menu and the screens it leads to, each as the game opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Built fresh before every test, so intents recorded by one test's taps never leak into
	 * another.
	 */
	private Zywytrup menu;

	/** The menu sets up Config, as it does before any other screen can start. */
	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(Zywytrup.class).setup().get();
	}

	/** Taps the button and returns the class name of the screen that it started. */
	private static String tap(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so consecutive taps on the same
		// screen each read their own intent.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensMenuAfterAboutThreeSecondsAndCloses() throws InterruptedException {
		Welcome splash = Robolectric.buildActivity(Welcome.class).setup().get();
		Thread.sleep(2500);
		// Peeking leaves the queue untouched, so the later poll can still take the intent.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		Intent next = null;
		// Polls every 50 ms for up to 3 more seconds, which gives a window of about 2.5 to 5.5
		// seconds; if nothing arrives, next stays null and the next line fails with a
		// NullPointerException.
		for (int wait = 0; next == null && wait < 3000; wait += 50) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(Zywytrup.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		assertEquals(ZombieGame.class.getName(), tap(menu, R.id.play));
		assertEquals(About.class.getName(), tap(menu, R.id.about));
		// The help button leads to Settings.
		assertEquals(Settings.class.getName(), tap(menu, R.id.help));
	}

	@Test
	public void quitEndsTheProcess() {
		menu.findViewById(R.id.quit).performClick();
		// ShadowProcess records the kill request instead of ending the test's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backClosesTheMenu() {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutShowsCreditsWithTappableLinks() {
		TextView intro = Robolectric.buildActivity(About.class).setup().get().findViewById(R.id.aboutintro);
		Spanned credits = (Spanned) intro.getText();
		assertTrue(credits.toString().startsWith("Zumba Zombies is an arcade game developed by Alex Rivera"));
		// The shown text has no literal '<' yet holds exactly two URLSpan links, so the markup in
		// the credits became spans.
		assertFalse(credits.toString().contains("<"));
		assertEquals(2, credits.getSpans(0, credits.length(), URLSpan.class).length);
		// URLSpans react to taps only when the view has a LinkMovementMethod.
		assertTrue(intro.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void settingsStartCheckedAndKeepWhatWasLeft() {
		ActivityController<Settings> first = Robolectric.buildActivity(Settings.class).setup();
		CheckBox sound = first.get().findViewById(R.id.cbsound);
		assertTrue(sound.isChecked());
		assertTrue(((CheckBox) first.get().findViewById(R.id.cbvibrate)).isChecked());

		sound.setChecked(false);
		// Running the first screen through pause, stop and destroy is what lets the next Settings
		// start with sound still unchecked.
		first.pause().stop().destroy();
		assertTrue(Config.INSTANCE.load("cbsound"));

		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.cbsound)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.cbvibrate)).isChecked());
	}

	@Test
	public void gameOverShowsTheStoredSentence() {
		TextView score = Robolectric.buildActivity(GameOver.class).setup().get().findViewById(R.id.tscore);
		// With no sentence stored yet, the score view shows "0".
		assertEquals("0", score.getText().toString());

		// Config.INSTANCE is shared by every activity, so the sentence set here is what the next
		// GameOver reads.
		Config.INSTANCE.setScore("You zumbed 7 zombies!!");
		score = Robolectric.buildActivity(GameOver.class).setup().get().findViewById(R.id.tscore);
		assertEquals("You zumbed 7 zombies!!", score.getText().toString());
	}

	@Test
	public void gameOverButtonsLeadOnAndClose() {
		GameOver over = Robolectric.buildActivity(GameOver.class).setup().get();
		assertEquals(ZombieGame.class.getName(), tap(over, R.id.replay));
		// Each button also finishes GameOver, so it does not stay behind the screen it opens.
		assertTrue(over.isFinishing());

		over = Robolectric.buildActivity(GameOver.class).setup().get();
		assertEquals(Zywytrup.class.getName(), tap(over, R.id.home));
		assertTrue(over.isFinishing());
	}
}
