/*
 * Runs one flight. onLoadEngine, onLoadResources and onLoadScene build a fixed 960 by 640 camera,
 * the textures, and a scene in which a Box2D body moves the ninja sprite. On each frame the
 * physics world steps and onUpdateRun does four things: it adds distance, spawns a stalk from
 * bamboopool every 1.5 seconds, slides the stalks left, and checks for a hit or for the ninja
 * leaving the screen. A press sets the body's upward speed until the run is cut. endRun freezes
 * the scene, keeps a better distance in the "zombie" preferences, posts the score from a
 * background thread and closes the activity.
 */
package com.fenmemex.ninja;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game screen: the ninja falls, a press lifts it, and bamboo stalks come from the right. The
 * run ends when the ninja touches a stalk or leaves the screen.
 */
public class gametest extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	/**
	 * The camera works in these fixed units, whatever the display size, so every position here and
	 * in the tests is in a 960 by 640 space.
	 */
	public static final int CAMERA_WIDTH = 960;
	public static final int CAMERA_HEIGHT = 640;
	/**
	 * The preferences file the menu also reads, so a best score saved here shows on the next menu.
	 */
	private static final String MYPREFS = "zombie";
	// Stalks move left this many pixels a second; the distance flown grows with it.
	private static final float SPEED = 300f;
	/**
	 * Seconds between two stalks; at SPEED this leaves at least 450 pixels between their left
	 * edges.
	 */
	private static final float BAMBOO_INTERVAL = 1.5f;
	// Metres a second upwards after a press.
	private static final float FLY_SPEED = 8f;
	private Camera mCamera;
	Scene mScene;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Texture mNinjaTexture;
	private TextureRegion mNinjaTextureRegion;
	private Texture mZhuziTexture;
	private TextureRegion mZhuziTextureRegion;
	private Texture myFontTexture;
	private Font myFont;
	/**
	 * A long frame advances this world by a single step, as the tests check, so a stall does not
	 * make the ninja jump.
	 */
	private MaxStepPhysicsWorld mPhysicsWorld;
	NinjaSprite mNinja;
	private Body mNinjaBody;
	bamboopool mBambooPool;
	/**
	 * The stalks on screen, oldest first; each one leaves the list only through recyclePoolItem.
	 */
	final ArrayList<bamboo> mBamboos = new ArrayList<bamboo>();
	private final Random mRandom = new Random();
	private ChangeableText mDistanceText;
	/**
	 * Distance in pixels; getMetres turns it into the metres shown.
	 */
	private float mDistance = 0;
	private float mSinceBamboo = 0;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Touches are then handled on the thread that steps the physics, so onSceneTouchEvent can
		// set the body's velocity between steps.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "back-2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
		this.mNinjaTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNinjaTextureRegion = TextureRegionFactory.createFromAsset(this.mNinjaTexture, this, "ninja.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mNinjaTexture);
		this.mZhuziTexture = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mZhuziTextureRegion = TextureRegionFactory.createFromAsset(this.mZhuziTexture, this, "zhuzi.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mZhuziTexture);
		this.myFontTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 30, anti-aliased, in a fixed brown; the font texture must be loaded before the font
		// itself.
		this.myFont = FontFactory.createFromAsset(this.myFontTexture, this, "font/SnapITC.ttf", 30, true, Color.rgb(158, 60, 0));
		this.mEngine.getTextureManager().loadTexture(this.myFontTexture);
		this.mEngine.getFontManager().loadFont(this.myFont);
	}

	@Override
	public Scene onLoadScene() {
		// Background in the first layer, where bamboopool also puts the stalks; the ninja and the
		// distance in the last.
		this.mScene = new Scene(2);
		this.mScene.getFirstChild().attachChild(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion));
		// AndEngine's y axis points down, so a positive gravity pulls the ninja towards the bottom
		// edge. The last argument turns body sleeping off, so the body keeps falling after it
		// comes to rest.
		this.mPhysicsWorld = new MaxStepPhysicsWorld(MaxStepPhysicsWorld.STEPSPERSECOND_DEFAULT, new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		// x 200 and the vertical middle of the 640-high camera: 320 minus half the sprite's
		// height.
		this.mNinja = new NinjaSprite(200, 320 - this.mNinjaTextureRegion.getHeight() / 2, this.mNinjaTextureRegion);
		// Density 1, elasticity 0, friction 0; only gravity and the presses move the body.
		this.mNinjaBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mNinja, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		// The connector copies the body's position onto the sprite, so the mNinja.getY() read in
		// onUpdateRun follows the physics.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mNinja, this.mNinjaBody));
		this.mScene.getLastChild().attachChild(this.mNinja);
		// The text can hold up to 12 characters, which leaves room for the digits before " m".
		this.mDistanceText = new ChangeableText(20, 20, this.myFont, "0 m", 12);
		this.mScene.getLastChild().attachChild(this.mDistanceText);
		this.mBambooPool = new bamboopool(this.mZhuziTextureRegion, this);
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				gametest.this.onUpdateRun(pSecondsElapsed);
			}
		});
		this.mScene.setOnSceneTouchListener(this);
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Only the down half of a tap counts. The velocity is set rather than added, so each press
		// gives the same 8 m/s climb however fast the ninja was falling.
		if (pSceneTouchEvent.isActionDown() && !this.mNinja.getCut()) {
			this.mNinjaBody.setLinearVelocity(0, -FLY_SPEED);
		}
		return true;
	}

	private void onUpdateRun(final float pSecondsElapsed) {
		// At 300 pixels a second, one second adds 300 / 32 = 9.375 metres, shown as 9.
		this.mDistance += SPEED * pSecondsElapsed;
		this.mDistanceText.setText(this.getMetres() + " m");
		this.mSinceBamboo += pSecondsElapsed;
		if (this.mSinceBamboo >= BAMBOO_INTERVAL) {
			// The timer goes back to zero rather than down by the interval, so time left over from
			// the frame is dropped.
			this.mSinceBamboo = 0;
			// A stalk grows from the bottom edge, showing between half and all of its height.
			final float height = this.mZhuziTextureRegion.getHeight() * (0.5f + 0.5f * this.mRandom.nextFloat());
			// The stalk starts at x 960, just past the right edge, and enters over the next
			// frames.
			this.mBamboos.add(this.mBambooPool.ObtainSprite(CAMERA_WIDTH, CAMERA_HEIGHT - height));
		}
		boolean hit = false;
		// The loop walks backwards, so remove(i) never shifts a stalk that is still to be visited.
		for (int i = this.mBamboos.size() - 1; i >= 0; i--) {
			final bamboo stalk = this.mBamboos.get(i);
			stalk.setPosition(stalk.getX() - SPEED * pSecondsElapsed, stalk.getY());
			// A stalk is gone only when its right edge passes x 0; it then goes back to the pool
			// for reuse.
			if (stalk.getX() < -stalk.getWidth()) {
				this.mBambooPool.recyclePoolItem(stalk);
				this.mBamboos.remove(i);
			} else if (this.mNinja.collidesWith(stalk)) {
				hit = true;
			}
		}
		// The run ends above the screen once the sprite's bottom is past y 0, and below it once
		// its top is past y 640.
		if (hit || this.mNinja.getY() < -this.mNinja.getHeight() || this.mNinja.getY() > CAMERA_HEIGHT) {
			this.endRun();
		}
	}

	private int getMetres() {
		// The cast truncates: 1990 pixels / 32 = 62.2, shown as 62.
		return (int) (this.mDistance / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	/**
	 * Stops the scene, keeps the distance as the best score when it beats the stored one, sends it
	 * to the score service when online, and goes back to the menu.
	 */
	private void endRun() {
		// getCut now blocks presses, and with the scene ignoring updates neither the physics nor
		// onUpdateRun runs again, so endRun runs once per flight.
		this.mNinja.markCut();
		this.mScene.setIgnoreUpdate(true);
		final int metres = this.getMetres();
		SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		// Only a longer distance replaces the stored one; commit writes it before the menu can
		// read it.
		if (metres > settings.getInt("bestscore", 0)) {
			settings.edit().putInt("bestscore", metres).commit();
		}
		// The network work runs off the main thread, where Android forbids it. The device model is
		// the player name, and the score is sent even when it is not a best.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ScoreoID scoreoid = new ScoreoID();
				if (scoreoid.isHaveInternet(gametest.this)) {
					scoreoid.setGameData("YOUR_SCOREOID_API_KEY", "YOUR_GAME_ID", Build.MODEL, metres);
				}
			}
		}).start();
		finish();
	}
}
