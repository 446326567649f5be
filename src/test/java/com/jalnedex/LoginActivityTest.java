/*
 * Robolectric tests of the launch path. The launcher intent must open LoginActivity, which shows
 * the splash, logs in against a local GameServer and is expected to finish and start MainActivity.
 * Other tests cover a failed login, a missing splash id, the blocked Back and Home keys and the
 * static finishActivity. Because the login result lands off the main thread, the tests poll for it
 * and drive the splash by running main-looper tasks.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * JUnit builds a new instance per test, so this captures the splash id before the test edits
	 * it, and restore can put it back.
	 */
	private final String splashId = Common.SPLASH_ID;

	@After
	public void restore() {
		Common.SPLASH_ID = splashId;
		Common.AD_FLAG = -1;
		Common.MODULE_FLAG = -1;
	}

	/** Starts the activity that an intent names, as the system would. */
	private static Activity start(Intent intent) throws Exception {
		// The component's class is resolved by name, so Robolectric builds it with a full create,
		// start and resume, as the system would.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Activity launch() throws Exception {
		// Using the manifest's launch intent also checks which activity is declared as the entry
		// point.
		return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
	}

	/**
	 * Polls every 50 ms for up to 100 tries, about 5 seconds, then asserts, so a condition that
	 * never holds fails the test instead of hanging it.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The README's start: the launcher's splash, its login to the game server, then the game screen. */
	@Test
	public void launchRunsSplashAndLoginIntoMainActivity() throws Exception {
		// The table answers app id 83 with ad_flag 2 and module_flag 3, so the test relies on
		// Common.APP_ID being 83; these distinct values show both flags were copied rather than
		// left at the defaults.
		try (GameServer server = new GameServer(Map.of("83", new int[] {2, 3}))) {
			Activity login = launch();
			assertTrue(login instanceof LoginActivity);
			assertEquals(Common.SPLASH_AD_DESC, ((TextView) login.findViewById(R.id.text_desc)).getText().toString());
			// Running the posted main-looper tasks lets the splash add its single panel, after
			// which the splash background is expected to be hidden.
			ShadowLooper.idleMainLooper();
			assertEquals(1, ((ViewGroup) login.findViewById(R.id.splash_container)).getChildCount());
			assertEquals(View.INVISIBLE, login.findViewById(R.id.splashBg).getVisibility());
			waitFor(() -> Common.getAdFlag() == 2 && Common.getModuleFlag() == 3);

			// Running delayed tasks plays out the 3 s splash countdown and its dismissal, after
			// which LoginActivity must finish and start MainActivity.
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
			assertTrue(login.isFinishing());
			Activity main = start(shadowOf(login).getNextStartedActivity());
			assertTrue(main instanceof MainActivity);
		}
	}

	@Test
	public void unknownAppLogsAndStillMovesOn() throws Exception {
		// An empty table makes the server answer 404, which login() turns into an IOException
		// naming HTTP 404. The test expects that message logged under the LoginActivity tag, both
		// flags still at -1 and the launch still moving on.
		try (GameServer server = new GameServer(Map.of())) {
			Activity login = launch();
			waitFor(() -> ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(l -> l.msg.contains("HTTP 404")));
			assertEquals(-1, Common.AD_FLAG);
			assertEquals(-1, Common.MODULE_FLAG);
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
			assertMovedOn(login);
		}
	}

	@Test
	public void noSplashAdMovesOnAtOnce() throws Exception {
		// An empty splash id makes the splash report no ad on its first posted task, so the
		// activity must move on without any countdown.
		Common.SPLASH_ID = "";
		Activity login = launch();
		ShadowLooper.idleMainLooper();
		assertMovedOn(login);
	}

	private static void assertMovedOn(Activity login) {
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends a key down and then a key up, as a real press does, and returns whether the down event
	 * was consumed.
	 */
	private static boolean press(Activity activity, int keyCode) {
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return handled;
	}

	@Test
	public void backAndHomeKeysKeepTheSplash() throws Exception {
		Activity login = launch();
		// Back and Home must be consumed without finishing the splash, while an ordinary key such
		// as A must go unhandled.
		assertTrue(press(login, KeyEvent.KEYCODE_BACK));
		assertTrue(press(login, KeyEvent.KEYCODE_HOME));
		assertFalse(login.isFinishing());
		assertFalse(press(login, KeyEvent.KEYCODE_A));
	}

	@Test
	public void finishActivityFinishesTheRunningSplashOnce() throws Exception {
		Activity login = launch();
		// finishActivity is static, so it reaches the running instance without a reference; a
		// second call after the finish must not throw.
		LoginActivity.finishActivity();
		assertTrue(login.isFinishing());
		LoginActivity.finishActivity();
	}
}
