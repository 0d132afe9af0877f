/*
 * Drives MenuActivity under Robolectric by pressing at fixed camera points and checks the result.
 * The tests cover the started activity, the help pages, the Exit/Back board on the HUD, the saved
 * sound choice and the top-score panel, both offline and against the local score service. find and
 * Start.texts read the scene and HUD trees, so the asserts depend on the order, class and width of
 * the entities the menu builds.
 */
package com.fenmemex.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import scoreoid.ScoreService;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	/**
	 * Points in the 960 by 640 camera that fall on each button; they must move whenever the menu
	 * layout moves a button.
	 */
	private static final float[] PLAY = { 480, 432 }, EXIT = { 480, 502 }, HELP = { 916, 586 }, TOP = { 916, 426 }, SOUND = { 916, 505 }, PANEL_BACK = { 655, 439 };

	private static SharedPreferences prefs() {
		// The same "zombie" file that the game and the menu use; Robolectric gives each test a
		// fresh application, so each one starts empty.
		return RuntimeEnvironment.getApplication().getSharedPreferences("zombie", Context.MODE_PRIVATE);
	}

	private static MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private static void tap(final MenuActivity pMenu, final float[] pPoint) {
		Start.tap(pMenu, pPoint[0], pPoint[1]);
	}

	/** The first child of pParent, or of its children, of this class and width. */
	private static <T extends Shape> T find(final Entity pParent, final Class<T> pClass, final float pWidth) {
		// Walks pParent's own child list in order and returns the first match. The width is
		// compared exactly, and null comes back when nothing matches.
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final Entity child = pParent.getChild(i);
			if (pClass.isInstance(child) && ((Shape) child).getWidth() == pWidth) {
				return pClass.cast(child);
			}
		}
		return null;
	}

	@Test
	public void menuLoadsItsSceneAndShowsTheBestScoreOnlyWhenStored() {
		assertEquals(Arrays.asList(" Top  Score ", "1) 4000", "2) 3000", "3) 2000", "4) 1000", "5) 600"), Start.texts(menu()));
		prefs().edit().putInt("bestscore", 42).commit();
		assertTrue(Start.texts(menu()).contains("  I flew 42 m !"));
	}

	@Test
	public void playStartsTheGameButNotWhileTheTopScorePanelIsOut() {
		final MenuActivity menu = menu();
		tap(menu, PLAY);
		// getNextStartedActivity removes the intent it returns, so the null below means that PLAY
		// started nothing after TOP.
		assertEquals(gametest.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		tap(menu, TOP);
		tap(menu, PLAY);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void helpStartsHelpWhoseArrowsTurnThePagesAndWhoseBackFinishes() {
		final MenuActivity menu = menu();
		tap(menu, HELP);
		assertEquals(help.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		final help help = Robolectric.buildActivity(help.class).setup().get();
		final Entity pages = help.getEngine().getScene().getChild(1);
		// Right arrow; the left arrow is at x 138 and the back button is at the bottom left.
		Start.tap(help, 838, 320);
		assertFalse(pages.getChild(0).isVisible());
		assertTrue(pages.getChild(1).isVisible());
		Start.tap(help, 138, 320);
		assertTrue(pages.getChild(0).isVisible());
		assertFalse(pages.getChild(1).isVisible());
		assertFalse(help.isFinishing());
		Start.tap(help, 58, 598);
		assertTrue(help.isFinishing());
	}

	@Test
	public void exitAndBackShowTheBoardAndASecondPressLeaves() {
		final MenuActivity menu = menu();
		tap(menu, EXIT);
		// One second is more than the board's half-second slide.
		Start.run(1);
		final ADBoard10 board = find(menu.getEngine().getCamera().getHUD(), ADBoard10.class, 960);
		// The board is 128 high, so once in place its top sits at 640 - 128.
		assertEquals(640 - 128, board.getY(), 0.01f);
		assertTrue(prefs().contains("rank1"));
		assertFalse(menu.isFinishing());
		tap(menu, EXIT);
		assertTrue(menu.isFinishing());

		final MenuActivity other = menu();
		// Back goes the same way as Exit: the first press shows the board and the second leaves.
		other.onBackPressed();
		Start.run(1);
		assertEquals(640 - 128, find(other.getEngine().getCamera().getHUD(), ADBoard10.class, 960).getY(), 0.01f);
		assertFalse(other.isFinishing());
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void soundButtonFlipsAndTheChoiceComesBackOnTheNextStart() {
		final ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		// The sound button is the only 72-wide AnimatedSprite on the HUD; tile 0 is the state
		// before any tap.
		final AnimatedSprite sound = find(controller.get().getEngine().getCamera().getHUD(), AnimatedSprite.class, 72);
		assertEquals(0, sound.getCurrentTileIndex());
		tap(controller.get(), SOUND);
		assertEquals(1, sound.getCurrentTileIndex());
		// Pausing saves the choice, so a newly built menu starts on tile 1.
		controller.pause();
		assertEquals(1, find(menu().getEngine().getCamera().getHUD(), AnimatedSprite.class, 72).getCurrentTileIndex());
	}

	@Test
	public void topScorePanelSlidesInWithTheStoredRanksOfflineAndItsBackSlidesItOut() throws Exception {
		final MenuActivity menu = menu();
		tap(menu, TOP);
		// With no network, the fetch ends at once and the stored ranks stand; polling on the real
		// clock covers the background thread.
		Start.waitFor(() -> prefs().contains("rank1"));
		Start.run(2.5);
		final Scene scene = menu.getEngine().getScene();
		// The 512-wide panel ends up centred: (960 - 512) / 2 = 224.
		assertEquals(224, find(scene, Shape.class, 512).getX(), 0.01f);
		assertTrue(Start.texts(menu).containsAll(Arrays.asList("1) 4000", "2) 3000", "3) 2000", "4) 1000", "5) 600")));
		tap(menu, PANEL_BACK);
		Start.run(2.5);
		// Sliding out leaves it exactly its own width to the left of the camera.
		assertEquals(-512, find(scene, Shape.class, 512).getX(), 0.01f);
	}

	@Test
	public void topScorePanelShowsTheServicesFiveBestOnline() throws Exception {
		final ScoreService service = Start.startScoreService();
		try {
			Start.markOnline();
			final ScoreoID scoreoid = new ScoreoID();
			scoreoid.setGameData("YOUR_SCOREOID_API_KEY", "YOUR_GAME_ID", "a", 500);
			scoreoid.setGameData("YOUR_SCOREOID_API_KEY", "YOUR_GAME_ID", "b", 900);
			final MenuActivity menu = menu();
			tap(menu, TOP);
			Start.waitFor(() -> prefs().getInt("rank1", 0) == 900);
			// The texts change on the engine's update thread, not on the thread that fetched the scores.
			assertTrue(Start.texts(menu).contains("1) 4000"));
			Start.run(0.1);
			// Fewer than five: the ranks not reached keep their values.
			assertTrue(Start.texts(menu).containsAll(Arrays.asList("1) 900", "2) 500", "3) 2000", "4) 1000", "5) 600")));
			for (final int score : new int[] { 1200, 100, 700, 800 }) {
				// The service keeps every score a player sends, so "c" holds four entries and the
				// best five become 1200, 900, 800, 700, 500; 100 falls off.
				scoreoid.setGameData("YOUR_SCOREOID_API_KEY", "YOUR_GAME_ID", "c", score);
			}
			tap(menu, TOP);
			// rank5 reaching 500 shows that the second fetch has been stored.
			Start.waitFor(() -> prefs().getInt("rank5", 0) == 500);
			Start.run(0.1);
			assertTrue(Start.texts(menu).containsAll(Arrays.asList("1) 1200", "2) 900", "3) 800", "4) 700", "5) 500")));
			assertEquals(1200, prefs().getInt("rank1", 0));
		} finally {
			Start.stopScoreService(service);
		}
	}
}
