/*
 * Plays ZombieGame rounds under Robolectric and checks the score for each figure, sounds,
 * vibration, the pace of the ZombieManager threads, the countdown and how a round ends. setUp
 * builds the menu and records every media player that gets created. start builds a round and finds
 * its two manager threads by scanning live threads, and startQuiet stops and joins them so that
 * only the test's taps set figures. The main looper runs posted work only when idled, so the
 * helpers idle it after each step. Every round is destroyed and its managers joined after the
 * test.
 */
package com.dordavio.zywytrup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A round, through ZombieGame as the menu's Play opens it. */
@RunWith(RobolectricTestRunner.class)
public class ZombieGameTest {

	/**
	 * Slots carry a figure's name as their tag, and a tap is judged by that string.
	 */
	private static final String ZOMBIE = ZombieGame.Guys.ZOMBIE.toString();

	/**
	 * Holds every player created during the test, across restarts, so played() and the count of
	 * eight see both old and new players.
	 */
	private final List<ShadowMediaPlayer> sounds = new ArrayList<>();
	private final List<ZombieManager> managers = new ArrayList<>();
	private ActivityController<ZombieGame> round;
	private ZombieGame game;

	@Before
	public void setUp() {
		Robolectric.buildActivity(Zywytrup.class).setup();
		// Robolectric's stand-in for a sound device: every sound opens, and plays for longer than a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Each new player's shadow is collected here, which is how the tests see sounds without a
		// device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
	}

	/** Starts a round and keeps its two ZombieManager threads. */
	private void start() {
		round = Robolectric.buildActivity(ZombieGame.class).setup();
		game = round.get();
		keepManagers();
		// keepManagers scans every live thread, so a manager left alive by an earlier test would
		// also be counted; the join in stopRound keeps this count at exactly two.
		assertEquals(2, managers.size());
	}

	/** Keeps the ZombieManager threads that the round started since the last call, so that they are joined. */
	private void keepManagers() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The contains check keeps a thread from being added twice when keepManagers runs
			// again after a restart.
			if (thread instanceof ZombieManager && !managers.contains(thread)) {
				managers.add((ZombieManager) thread);
			}
		}
	}

	/** Starts a round whose managers stop before they show a figure, so that only taps change it. */
	private void startQuiet() throws InterruptedException {
		start();
		for (ZombieManager manager : managers) {
			manager.stopThread();
			// Joining guarantees that the manager posts nothing after this point.
			manager.join();
		}
		// Runs any message a manager posted before it stopped, so the slots are settled before the
		// test taps.
		idle();
	}

	@After
	public void stopRound() throws InterruptedException {
		round.destroy();
		for (ZombieManager manager : managers) {
			// For quiet rounds the threads have already ended, and join returns at once.
			manager.join();
		}
	}

	private static void idle() {
		// Runs every runnable already due on the main looper, including the click's follow-up
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Button slot(int id) {
		return game.findViewById(id);
	}

	/** Shows the figure in the slot, as the managers' messages do, and taps it. */
	private static void tap(Button slot, String figure) {
		// Setting the tag directly stands in for a manager's show message, so the tap is judged on
		// this figure.
		slot.setTag(figure);
		slot.performClick();
		idle();
	}

	private String score() {
		return ((TextView) game.findViewById(R.id.score)).getText().toString();
	}

	private boolean played(int sound) {
		for (ShadowMediaPlayer player : sounds) {
			// A player that was created but never started does not count as played.
			if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	private long vibrated() {
		// Reports the length of the last vibration request, and 0 when none was made.
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private List<Integer> waits() {
		List<Integer> waits = new ArrayList<>();
		for (ZombieManager manager : managers) {
			waits.add(manager.getTimeToWait());
		}
		// Sorting makes the comparison independent of the order in which the managers were found.
		waits.sort(null);
		return waits;
	}

	@Test
	public void tapOnZombieScoresOnePlaysSlapAndVibrates() throws Exception {
		startQuiet();
		Button slot = slot(R.id.zombie_0);
		tap(slot, ZOMBIE);
		assertEquals("1", score());
		assertTrue(played(R.raw.slap));
		// A zombie hit asks for a 100 ms vibration.
		assertEquals(100, vibrated());
		assertEquals(R.drawable.zombied, shadowOf(slot.getBackground()).getCreatedFromResId());
		for (int sound : new int[] {R.raw.slap, R.raw.doh, R.raw.hoho, R.raw.yawn}) {
			try (InputStream file = game.getResources().openRawResource(sound)) {
				// Each of the four sound resources is readable and holds at least one byte.
				assertTrue(file.read() >= 0);
			}
		}
	}

	@Test
	public void pijamaAndGirlTakeTwoButNeverBelowZero() throws InterruptedException {
		startQuiet();
		// Three zombies bring the score to 3; GIRL then takes two, leaving 1, and PIJAMA would
		// take it to -1 but the score stops at 0.
		for (int i = 0; i < 3; i++) {
			tap(slot(R.id.zombie_0), ZOMBIE);
		}
		tap(slot(R.id.zombie_5), ZombieGame.Guys.GIRL.toString());
		assertEquals("1", score());
		assertTrue(played(R.raw.doh));
		tap(slot(R.id.zombie_4), ZombieGame.Guys.PIJAMA.toString());
		assertEquals("0", score());
	}

	@Test
	public void tapOnEmptySlotChangesNothing() throws InterruptedException {
		startQuiet();
		slot(R.id.zombie_9).performClick();
		idle();
		assertEquals("0", score());
		// An untouched slot keeps the tag "OFF", and the tap does not change it.
		assertEquals("OFF", slot(R.id.zombie_9).getTag());
		assertFalse(played(R.raw.slap) || played(R.raw.doh) || played(R.raw.yawn));
	}

	@Test
	public void soundAndVibrateUncheckedInSettingsAreOffInTheRound() throws InterruptedException {
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		// Unchecking both boxes and destroying Settings stores the choice before the round starts.
		settings.get().<CheckBox>findViewById(R.id.cbsound).setChecked(false);
		settings.get().<CheckBox>findViewById(R.id.cbvibrate).setChecked(false);
		settings.pause().stop().destroy();

		startQuiet();
		// A WINDOW hit also scores one point, but with both options off it plays no slap and
		// requests no vibration.
		tap(slot(R.id.zombie_7), ZombieGame.Guys.WINDOW.toString());
		assertEquals("1", score());
		assertFalse(played(R.raw.slap));
		assertEquals(0, vibrated());
	}

	@Test
	public void managersChangePaceAt20And30And40Points() throws InterruptedException {
		startQuiet();
		// Sorted manager waits in milliseconds at a given score: at 19 points they are still 750
		// and 1000, at 20 one drops to 850, at 30 both are 600 and 700, and at 40 they are 400 and
		// 650.
		Map<Integer, List<Integer>> paces = Map.of(19, Arrays.asList(750, 1000), 20, Arrays.asList(750, 850),
				30, Arrays.asList(600, 700), 40, Arrays.asList(400, 650));
		for (int points = 1; points <= 40; points++) {
			// Each BIRD tap scores one point, so the loop variable equals the score after the tap.
			tap(slot(R.id.zombie_13), ZombieGame.Guys.BIRD.toString());
			if (paces.containsKey(points)) {
				assertEquals(paces.get(points), waits());
			}
		}
		assertTrue(played(R.raw.yawn));
	}

	@Test
	public void countdownTurnsRedAt15() throws InterruptedException {
		startQuiet();
		TextView countdown = game.findViewById(R.id.countdown);
		// Advances the clock one second at a time until the countdown shows 16, for at most 61
		// seconds.
		for (int second = 0; second < 61 && !countdown.getText().toString().equals("16"); second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertNotEquals(Color.RED, countdown.getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("15", countdown.getText().toString());
		assertEquals(Color.RED, countdown.getCurrentTextColor());
	}

	@Test
	public void managersShowFiguresAndHideThemAgain() throws InterruptedException {
		start();
		ViewGroup screen = game.findViewById(R.id.zombies);
		// The ad view is the last child of the slot layout.
		assertTrue(screen.getChildAt(screen.getChildCount() - 1) instanceof AdView);

		Map<String, Integer> figures = Map.of("ZOMBIE", R.drawable.zombie, "PIJAMA", R.drawable.pijama,
				"GIRL", R.drawable.goodgirl, "BADGIRL", R.drawable.badgirl, "WINDOW", R.drawable.window,
				"CORNER", R.drawable.corner, "BIRD", R.drawable.bird);
		Button shown = null;
		// Managers run on their own threads, so the test sleeps for real and idles the looper to
		// apply what they post, for up to 5 seconds.
		for (int wait = 0; shown == null && wait < 5000; wait += 50) {
			Thread.sleep(50);
			idle();
			for (int i = 0; i < screen.getChildCount(); i++) {
				// String.valueOf turns a missing tag into "null", which matches no figure.
				if (figures.containsKey(String.valueOf(screen.getChildAt(i).getTag()))) {
					shown = (Button) screen.getChildAt(i);
				}
			}
		}
		assertEquals((int) figures.get(shown.getTag()), shadowOf(shown.getBackground()).getCreatedFromResId());

		// Waits up to 5 more seconds for the manager to hide the figure it showed.
		for (int wait = 0; !"HIDE".equals(shown.getTag()) && wait < 5000; wait += 50) {
			Thread.sleep(50);
			idle();
		}
		assertEquals("HIDE", shown.getTag());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) shown.getBackground()).getColor());
	}

	@Test
	public void leavingAndComingBackStopsTheOldRoundAndReleasesItsSounds() {
		start();
		// Leaving the screen must stop both managers and release every player, leaving each in the
		// END state.
		round.pause().stop();
		for (ZombieManager manager : managers) {
			assertEquals("STOPPED", manager.getGameState());
		}
		for (ShadowMediaPlayer sound : sounds) {
			assertEquals(ShadowMediaPlayer.State.END, sound.getState());
		}
		round.restart().resume();
		keepManagers();
		// Eight players exist across the first start and the restart together.
		assertEquals(8, sounds.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(GameOver.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Only the restarted round opens GameOver; the stopped one starts nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void roundEndsAfter61SecondsAndOpensGameOver() {
		start();
		// The managers never show a figure at position 9, so this tap is the only one that counts.
		tap(slot(R.id.zombie_9), ZOMBIE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// After 60 seconds the round is still running.
		assertFalse(game.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (ZombieManager manager : managers) {
			assertEquals("STOPPED", manager.getGameState());
		}
		// The single tap counts, so the sentence stored for GameOver reads 1.
		assertEquals("You zumbed 1 zombies!!", Config.INSTANCE.getScore());
		assertEquals(GameOver.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
