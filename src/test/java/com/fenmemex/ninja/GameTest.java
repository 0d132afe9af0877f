/*
 * Plays the game screen under Robolectric, where the engine stub ticks 60 times a second on the
 * main looper and Start's helpers press and wait. The tests cover a whole flight, including the
 * pool's reuse of stalks and the saved best score; the score that is posted when online; the
 * one-step limit of MaxStepPhysicsWorld; and how bamboopool hands back recycled stalks.
 */
package com.fenmemex.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scoreoid.ScoreService;

// Robolectric for all, Box2D's too: its native library loads in one class loader only.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static gametest game() {
		// setup() takes the activity through create, start and resume, so the engine is already
		// ticking.
		return Robolectric.buildActivity(gametest.class).setup().get();
	}

	/** Runs the game for this many seconds, pressing whenever the ninja sinks below y = 200. */
	private static void fly(final gametest pGame, final double pSeconds) {
		// Sixty frames of 1/60 s for each second, matching the stub's tick rate.
		for (int i = 0; i < pSeconds * 60; i++) {
			if (pGame.mNinja.getY() > 200) {
				Start.tap(pGame, 480, 100);
			}
			Start.run(1 / 60.0);
		}
	}

	@Test
	public void aRunFliesMeetsStalksFromThePoolAndSavesItsBestScoreForTheMenu() {
		final gametest game = game();
		final float startY = game.mNinja.getY();
		Start.run(0.3);
		final float fallenY = game.mNinja.getY();
		// With no press, gravity alone moves the ninja down.
		assertTrue(fallenY > startY);
		Start.tap(game, 480, 100);
		Start.run(0.1);
		assertTrue(game.mNinja.getY() < fallenY);

		fly(game, 2);
		// By now at least one stalk has been spawned, at the 1.5 s mark.
		final bamboo first = game.mBamboos.get(0);
		// The first stalk leaves on the left and comes back as the fourth.
		fly(game, 4.2);
		assertSame(first, game.mBamboos.get(game.mBamboos.size() - 1));
		assertFalse(game.mNinja.getCut());

		// With no more presses, the ninja falls off the bottom or meets a stalk within three
		// seconds.
		Start.run(3);
		assertTrue(game.mNinja.getCut());
		assertTrue(game.isFinishing());
		final float endY = game.mNinja.getY();
		Start.run(0.5);
		// Zero tolerance: once the run ends the scene takes no updates, so the ninja does not
		// move.
		assertEquals(endY, game.mNinja.getY(), 0);
		final int best = game.getSharedPreferences("zombie", Context.MODE_PRIVATE).getInt("bestscore", 0);
		// About 6.6 s of flight at 300 px/s is 1980 px, and 1980 / 32 gives 61 m.
		assertTrue(best > 60);
		assertTrue(Start.texts(Robolectric.buildActivity(MenuActivity.class).setup().get()).contains("  I flew " + best + " m !"));
	}

	@Test
	public void aRunThatEndsOnlineSendsItsDistanceToTheScoreService() throws Exception {
		final ScoreService service = Start.startScoreService();
		try {
			Start.markOnline();
			final gametest game = game();
			game.getSharedPreferences("zombie", Context.MODE_PRIVATE).edit().putInt("bestscore", 1000).commit();
			Start.run(3);
			assertTrue(game.isFinishing());
			// A shorter run keeps the stored best, and is sent all the same.
			assertEquals(1000, game.getSharedPreferences("zombie", Context.MODE_PRIVATE).getInt("bestscore", 0));
			final ScoreoID scoreoid = new ScoreoID();
			// The score is posted from a background thread, so the test polls on the real clock.
			// Under Robolectric, Build.MODEL is "robolectric".
			Start.waitFor(() -> scoreoid.getScores("YOUR_SCOREOID_API_KEY", "YOUR_GAME_ID").contains("username=\"robolectric\""));
			assertTrue(scoreoid.bytesSent.matches("<scores><player username=\"robolectric\"><score score=\"\\d+\\.0\"/></player></scores>"));
		} finally {
			Start.stopScoreService(service);
		}
	}

	@Test
	public void maxStepPhysicsWorldAdvancesALongUpdateByOneStepOnly() {
		final MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
		final BodyDef def = new BodyDef();
		def.type = BodyType.DynamicBody;
		final Body body = world.createBody(def);
		world.onUpdate(1f);
		// Gravity 10 for one step of 1/60 s gives a speed of about 0.167; a world that took all 60
		// steps would reach 10.
		assertEquals(10f / 60, body.getLinearVelocity().y, 1e-4f);
	}

	@Test
	public void bamboopoolHandsARecycledStalkBackVisibleAtItsNewPlace() {
		final bamboopool pool = game().mBambooPool;
		final bamboo stalk = pool.ObtainSprite(100, 200);
		pool.recyclePoolItem(stalk);
		assertFalse(stalk.isVisible());
		assertSame(stalk, pool.ObtainSprite(300, 400));
		assertTrue(stalk.isVisible());
		assertFalse(stalk.isIgnoreUpdate());
		assertEquals(300, stalk.getX(), 0);
		assertEquals(400, stalk.getY(), 0);
		// The pool is empty again, so the third request makes a new stalk.
		assertNotEquals(stalk, pool.ObtainSprite(0, 0));
	}
}
