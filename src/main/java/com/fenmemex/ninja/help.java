/*
 * Shows a two-page help screen in landscape at 960 by 640: a background, one of two centered help
 * images, left and right arrows to switch pages, and a back button. Resources load first; the
 * scene then registers each button as a touch area, which onAreaTouched handles. The current page
 * is kept only in sprite visibility. Page one shows with the right arrow and page two with the
 * left arrow, and the back button closes the activity.
 */
package com.fenmemex.ninja;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class help extends BaseGameActivity implements Scene.IOnAreaTouchListener {
	public static final int CAMERA_WIDTH = 960;
	public static final int CAMERA_HEIGHT = 640;
	private Camera mCamera;
	private Scene mScene;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Texture mJieShi1Texture;
	private TextureRegion mJieShi1TextureRegion;
	private Texture mJieShi2Texture;
	private TextureRegion mJieShi2TextureRegion;
	private Texture mBackbuttonTexture;
	private TextureRegion mBackbuttonTextureRegion;
	private Texture mRightTexture;
	private TextureRegion mRightTextureRegion;
	private Texture mLeftTexture;
	private TextureRegion mLeftTextureRegion;
	private Sprite mJieshi1;
	private Sprite mJieshi2;
	private Sprite mRightButton;
	private Sprite mLeftButton;
	private Sprite mBackButton;


	
	@Override
	public Engine onLoadEngine() {
		// RatioResolutionPolicy scales the 960 by 640 camera view to the screen while keeping its
		// aspect ratio.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

		// Touch events run on the update thread, so the visibility changes in onAreaTouched happen
		// on the same thread that updates the scene.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// The asset names below are looked up under gfx/.
		TextureRegionFactory.setAssetBasePath("gfx/");
		// Each image gets its own texture, with the region placed at 0,0, so the image must fit
		// inside the texture size given.
		mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				mBackgroundTexture, this, "back-2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBackgroundTexture);
		//help part 1 image loading
		mJieShi1Texture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mJieShi1TextureRegion = TextureRegionFactory.createFromAsset(
				mJieShi1Texture, this, "jieshi1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mJieShi1Texture);
		//help part 2 image loading
		mJieShi2Texture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mJieShi2TextureRegion = TextureRegionFactory.createFromAsset(
				mJieShi2Texture, this, "jieshi2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mJieShi2Texture);
		//back image
		mBackbuttonTexture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackbuttonTextureRegion = TextureRegionFactory.createFromAsset(
				mBackbuttonTexture, this, "left.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBackbuttonTexture);
		//button right
		mRightTexture= new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mRightTextureRegion = TextureRegionFactory.createFromAsset(
				mRightTexture, this, "right.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mRightTexture);
		//button left
		mLeftTexture= new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLeftTextureRegion = TextureRegionFactory.createFromAsset(
				mLeftTexture, this, "left.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mLeftTexture);

		

	}

	@Override
	public Scene onLoadScene() {
		// There are two layers: the first holds the background and the last holds the help pages.
		// Buttons attached to the scene itself come after both layers, so they draw above them.
		mScene = new Scene(2);
//load backgound
		mScene.getFirstChild().attachChild(
				new Sprite(0, 0,CAMERA_WIDTH,
						CAMERA_HEIGHT,mBackgroundTextureRegion));
//load jieshi 1		
		final int x=480-mJieShi1TextureRegion.getWidth()/2;
		// 480 and 320 are half the camera size, so this centers the image: a 900 by 400 image
		// lands at 30,120. Page two reuses the same position.
		final int y=320-mJieShi1TextureRegion.getHeight()/2;

		mJieshi1=new Sprite(x,y, mJieShi1TextureRegion);
		mJieshi1.setVisible(true);
		mScene.getLastChild().attachChild(mJieshi1);
		
		mJieshi2=new Sprite(x,y, mJieShi2TextureRegion);
		// Page two starts hidden; only the arrow handlers in onAreaTouched swap which page is
		// visible.
		mJieshi2.setVisible(false);
		mScene.getLastChild().attachChild(mJieshi2);
//load back button 
		mBackButton=new Sprite(10,550,mBackbuttonTextureRegion);
		// The back button at 10,550 sits at the lower left and, like the arrows, must be
		// registered as a touch area to reach onAreaTouched.
		mScene.registerTouchArea(mBackButton);
		mScene.attachChild(mBackButton);
//load right button
		mRightButton=new Sprite(790,320 - mRightTextureRegion.getHeight()/2 , mRightTextureRegion);
		mScene.registerTouchArea(mRightButton);
		mScene.attachChild(mRightButton);
//load left button
		mLeftButton=new Sprite(90,320 - mRightTextureRegion.getHeight()/2 , mLeftTextureRegion);
		// The left arrow starts hidden because page one has no previous page.
		mLeftButton.setVisible(false);
		mScene.registerTouchArea(mLeftButton);
		mScene.attachChild(mLeftButton);
		// One listener, this activity, handles all three touch areas.
		mScene.setOnAreaTouchListener(this);
		
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Only the press starts an action, so a move or release over a button does nothing.
		if (pSceneTouchEvent.isActionDown())
		{
			if (pTouchArea.equals(mBackButton))
			{
				//when press back button, close the help screen
				finish();
			}
			else if (pTouchArea.equals(mRightButton))
			{
				//switching to jieshi 2 image
				mJieshi1.setVisible(false);
				mJieshi2.setVisible(true);
				// Hiding the right arrow and showing the left keeps the arrows matched to page
				// two; the left-arrow branch below does the reverse.
				mRightButton.setVisible(false);
				mLeftButton.setVisible(true);
			}
			else if (pTouchArea.equals(mLeftButton))
			{
				//switching to jieshi 1 image
				mJieshi2.setVisible(false);
				mJieshi1.setVisible(true);
				mRightButton.setVisible(true);
				mLeftButton.setVisible(false);
			}
    	}
		// Returns true for every touch on these areas, which marks the event as handled.
		return true;
	}
}
