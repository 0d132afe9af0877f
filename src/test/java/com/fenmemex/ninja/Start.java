package com.fenmemex.ninja;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import scoreoid.ScoreService;

/**
 * Starts the game under Robolectric, its host here: the score service stand-in on this machine, the
 * device online, the menu launched and its engine run a moment, then the top-score button pressed.
 * It prints the texts the menu shows. Run it with: mvn -B test -Dtest=Start
 * Its helpers drive the other tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Marked as a test so that it runs under the Robolectric runner.
	 */
	@Test
	public void start() throws Exception {
		final ScoreService service = startScoreService();
		try {
			markOnline();
			final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
			run(1);
			System.out.println("The menu shows: " + texts(menu));
			tap(menu, 916, 426);
			waitFor(() -> menu.getSharedPreferences("zombie", Context.MODE_PRIVATE).contains("rank1"));
			run(2.5);
			System.out.println("After TOP, against the score service at " + service.getApi() + ": " + texts(menu));
		} finally {
			stopScoreService(service);
		}
	}

	/** The score service stand-in on a free loopback port, with the scoreoid.api setting pointing at it. */
	static ScoreService startScoreService() throws IOException {
		// Port 0 lets the system choose a free port.
		final ScoreService service = new ScoreService(0);
		service.start();
		System.setProperty("scoreoid.api", service.getApi());
		return service;
	}

	static void stopScoreService(final ScoreService pService) {
		// Cleared before the stop so that later code does not reach a service that is gone.
		System.clearProperty("scoreoid.api");
		pService.stop();
	}

	static void markOnline() {
		final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets a connected Wi-Fi network as the active one.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Runs the main looper, and so the engine, for this many seconds of its clock. */
	static void run(final double pSeconds) {
		// The time is truncated to whole milliseconds, so 1/60 s becomes 16 ms and a call can run
		// either no update or one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** A press and release at this point of the camera. */
	static void tap(final BaseGameActivity pActivity, final float pX, final float pY) {
		// A press followed by a release at the same point.
		pActivity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_DOWN));
		pActivity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, TouchEvent.ACTION_UP));
	}

	/** Waits, on the real clock, for work that a background thread does. */
	static void waitFor(final BooleanSupplier pCondition) throws InterruptedException {
		// Waits at most 100 × 50 ms = 5 s, then returns without failing, so a later assertion
		// fails instead.
		for (int i = 0; i < 100 && !pCondition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	/** Every text in the scene and on the HUD. */
	static List<String> texts(final BaseGameActivity pActivity) {
		final List<String> texts = new ArrayList<String>();
		collect(pActivity.getEngine().getScene(), texts);
		collect(pActivity.getEngine().getCamera().getHUD(), texts);
		return texts;
	}

	private static void collect(final Entity pEntity, final List<String> pTexts) {
		if (pEntity instanceof ChangeableText) {
			pTexts.add(((ChangeableText) pEntity).getText());
		}
		// The HUD may be null, and then nothing is collected from it.
		for (int i = 0; pEntity != null && i < pEntity.getChildCount(); i++) {
			collect(pEntity.getChild(i), pTexts);
		}
	}
}
