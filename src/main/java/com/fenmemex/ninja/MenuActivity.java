/*
 * Builds the game's main menu on AndEngine: a fixed 960x640 landscape camera, an auto-scrolling
 * parallax backdrop, a bobbing logo, play, exit and help buttons, and a top-five score panel that
 * slides in from the left. AndEngine calls onLoadEngine, onLoadResources and onLoadScene in that
 * order, so the textures and font loaded in the second exist before the third builds sprites from
 * them. The best record, start count, music flag and five rank scores live in fields shared by the
 * callbacks; they are read from the "zombie" preferences and written back on pause, on exit and
 * after a score refresh. Touches on play, exit and help reach the activity's onAreaTouched, while
 * the high-score, panel-close and sound sprites handle their own, and the ismenushowed flag blocks
 * play and exit while the panel is out. Tapping the high-score icon fetches scores on a background
 * thread, parses them with PullScoreHandler and pushes the numbers into the rank texts on the
 * update thread.
 */
package com.fenmemex.ninja;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Registered as the scene's area-touch listener in onLoadScene, so the plain sprites registered as
 * touch areas (play, exit, help) are handled by onAreaTouched below.
 */
public class MenuActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener{

	
	/**
	 * Every layout coordinate in this class is in this 960x640 space, so 480 and 320 are the
	 * screen centre.
	 */
	public static final int CAMERA_WIDTH = 960;
	public static final int CAMERA_HEIGHT = 640;
	protected static final int MENU_PLAY = 0;
	protected static final int MENU_QUIT = MENU_PLAY + 1;
	private Scene mScene;
	protected Camera mCamera;
	private AutoParallaxBackground autoParallaxBackground;
	/**
	 * Filled by the background thread in updateHighScore with the parsed score list.
	 */
	private List<ScoreEntry> scoreEntries ;

	/**
	 * Reused for many atlases; each one is handed to the texture manager before the field is
	 * overwritten, so after onLoadResources the field only refers to the last atlas created.
	 */
	private Texture mBitmapTextureAtlas;
	private Font myFont;
	private Texture myFontTexture;
	protected TextureRegion mMenu1PTextureRegion;
	public ScoreoID scoreoid;
	private PullScoreHandler parser;
	private Sprite mHighscore;
	private Texture mGamenameTexture;
	private TextureRegion mGamenameTextureRegion;
	private TextureRegion mParallaxLayerBack;
	protected TextureRegion mMenuQuitTextureRegion;
	private TextureRegion mCloudTextureRegion;
	private TextureRegion mMoonTextureRegion;
	private TextureRegion mMountainTextureRegion;
	private TextureRegion mMountsmallTextureRegion;
	private TextureRegion mMountVsmallTextureRegion;
	private TextureRegion mTingziTextureRegion;
	private TextureRegion mQiangTextureRegion;
	private TextureRegion mZhuziTextureRegion;
	private ChangeableText mBestRecordText;

	private Sprite logo;
	private Texture mHelpTexture;
	private TextureRegion mHelpTextureRegion;
	private Sprite helpbutton;
	private Texture mMenuQuitTexture;
	private Texture mMenuTexture;
	private HUD hud;


	private TiledTextureRegion mSoundonoffTextureRegion;
	private AnimatedSprite mMenuSound;

	private TextureRegion mHighscoreBackRegion;
	private TextureRegion mHighscoreExitRegion;
	private TextureRegion mHighscoreRegion;
	private Sprite mScoreBackSprite;
	private Sprite mScoreBackButtonSprite;




	/**
	 * Does not call super, so Back never finishes the activity here; it only shows the ad board
	 * built in createHUD.
	 */
	@Override
	public void onBackPressed() {
		mADboard.show();
	}

	private Sprite gamename;
	/**
	 * Read from the "bestscore" key; the best-record text is only created when this is above zero.
	 */
	private int bestrecord = 0;
	private Sprite exitbutton;
	private Sprite playbutton;
	private TextureRegion mLogoTextureRegion;
	public Context context;
	/**
	 * Read and written back unchanged by the code in this class.
	 */
	private int startcount = 0;
	/**
	 * True from the moment the score panel starts sliding in until hideHighScoreMenu; while true,
	 * play and exit ignore touches.
	 */
	private boolean ismenushowed=false;
	private ChangeableText rank1,rank2,rank3,rank4,rank5;
	private int r1score,r2score,r3score,r4score,r5score;
	private boolean isloadingfinished = false;
	private boolean start =false;
	/**
	 * Holds rank1..rank5 in order; its size of 5 caps how many parsed score entries are copied
	 * into r1score..r5score.
	 */
	private ArrayList<ChangeableText> mRanks = new ArrayList<ChangeableText>(5);


	@Override
	public Engine onLoadEngine() {
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT);
		// Full screen, landscape, and a ratio policy that keeps the 3:2 aspect of the camera when
		// scaling to the device.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, 
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touch callbacks then run on the engine's update thread, the same thread that changes
		// entities, so handlers can scale sprites and register modifiers directly.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return new Engine(engineOptions);
	}
	
	@Override
	public void onLoadResources() {
		// All asset names below are resolved relative to this folder.
		TextureRegionFactory.setAssetBasePath("gfx/");

		this.mBitmapTextureAtlas =new Texture(1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "back-2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		myFontTexture = new Texture(1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myFont = FontFactory.createFromAsset(myFontTexture, this, "font/SnapITC.ttf", 30, true, Color.rgb(158, 60, 0));
		mEngine.getTextureManager().loadTexture(myFontTexture);
		// A font needs both its texture and the font itself loaded before text can be drawn with
		// it.
		mEngine.getFontManager().loadFont(myFont);
		mMenuTexture = new Texture(512,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenu1PTextureRegion =  TextureRegionFactory.createFromAsset(mMenuTexture, this, "btn_menu_play.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMenuTexture);
		mMenuQuitTexture = new Texture(512,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuQuitTextureRegion =  TextureRegionFactory.createFromAsset(mMenuQuitTexture, this, "back_btn.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMenuQuitTexture);
		mGamenameTexture = new Texture(1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGamenameTextureRegion =  TextureRegionFactory.createFromAsset(mGamenameTexture, this, "gamename.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mGamenameTexture);
		this.mBitmapTextureAtlas = new Texture(1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mLogoTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "logo.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mHelpTexture = new Texture(128,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHelpTextureRegion = TextureRegionFactory.createFromAsset(this.mHelpTexture, this, "help.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mHelpTexture);
		
		this.mBitmapTextureAtlas = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHighscoreBackRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "scoreback.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mHighscoreRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "highscore.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mHighscoreExitRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "scorebackbutton.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas =new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Splits the image into 2 columns by 1 row; tile 0 is shown when music is on and tile 1
		// when it is off.
		this.mSoundonoffTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "sound.png", 0, 0,2,1);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas =new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mCloudTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "mid.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mMoonTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "moon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mMountainTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "mountain_big.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mMountsmallTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "mountain_small.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mMountVsmallTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "mountain_vsmall.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mTingziTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "tingzi.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mQiangTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "qiang.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mBitmapTextureAtlas = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.mZhuziTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "zhuzi.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

	}
	
	@Override
	public Scene onLoadScene() {
		// Kept so the score thread can pass a context to the internet check.
		context=this;
		// Must run first: the best record, the music flag used by createHUD and the rank scores
		// all come from it.
		this.loadPreferences();
		scoreoid = new ScoreoID();
		// Creates two layers; getLastChild below is the second one, and sprites attached straight
		// to the scene afterwards draw above both.
		this.mScene = new Scene(2);
		// The parallax value grows by 15 per second and each layer shifts by its factor times that
		// value, so the factor-0 sky stays still while the factor -4 layers move twice as fast as
		// the factor -2 wall.
		autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 15);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerBack)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-3.0f, new Sprite(20,450,800,315, mMountainTextureRegion)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, -20,690,480, mCloudTextureRegion)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0,569,916,121, mMountsmallTextureRegion)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 625,752,65, mMountVsmallTextureRegion)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-3.0f, new Sprite(90, 450,800,322, mTingziTextureRegion)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(200, 570,960,192, mQiangTextureRegion)));
		
		this.mScene.setBackground(autoParallaxBackground);
		this.logo = new Sprite(530,100,	this.mLogoTextureRegion);
		// Moves the logo from y 100 to 105 in one second and back in one second, repeated forever
		// because the loop count is -1.
		IEntityModifier entityModifier1= new LoopEntityModifier(
		   		null, //Listener if you want one, here unneeded
		           -1,   //Loop infinitely
		        null, //Listener
		       		new SequenceEntityModifier(new MoveYModifier(1f, 100,105), new MoveYModifier(1f, 105,100))); //Both halfs of the modifier to move up and down
		this.logo.registerEntityModifier(entityModifier1);
		this.mScene.getLastChild().attachChild(this.logo);
		// Centres the title horizontally and puts its centre 50 pixels above the screen centre: x
		// = 480 - w/2, y = 320 - h/2 - 50.
		this.gamename = new Sprite(480-(this.mGamenameTextureRegion.getWidth()/2),320-(this.mGamenameTextureRegion.getHeight()/2)-50, this.mGamenameTextureRegion);
		this.mScene.getLastChild().attachChild(this.gamename);
		// Centred horizontally at y 400; the exit button sits 70 pixels lower at y 470.
		this.playbutton = new Sprite(480-(this.mMenu1PTextureRegion.getWidth()/2), 400f, this.mMenu1PTextureRegion);
		this.mScene.registerTouchArea(playbutton);
			
		this.mScene.attachChild(this.playbutton);
		this.exitbutton = new Sprite(480-(this.mMenuQuitTextureRegion.getWidth()/2),470,this.mMenuQuitTextureRegion);
		this.mScene.registerTouchArea(exitbutton);

		this.mScene.attachChild(this.exitbutton);
		this.helpbutton = new Sprite(880f, 550f, this.mHelpTextureRegion);
		this.mScene.registerTouchArea(helpbutton);
		this.mScene.attachChild(helpbutton);
		this.mScene.registerTouchArea(helpbutton);
		// Must run before any exit or back press, since it creates the ad board both of them show.
		this.createHUD();
		if (bestrecord>0){
			// The capacity is the template length, 27 characters; the real text is 13 characters
			// plus the digits of bestrecord, so even a 10-digit int fits.
			mBestRecordText= new ChangeableText(5f, 580, this.myFont, "  I  flew  ", "  I   flew   XXXXXXX   m  !".length());
			this.mBestRecordText.setColor(1, 1, 1);
			this.mScene.attachChild(this.mBestRecordText);
			this.mBestRecordText.setText("  I flew "+bestrecord +" m !");
		}	
		// Press enlarges the icon to 1.1 as feedback; release restores it, starts a score refresh
		// and slides the panel in, which first shows the current values until the refresh lands.
		this.mHighscore = new Sprite(880f, 390f, this.mHighscoreRegion)
		{		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()) {
						mHighscore.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						mHighscore.setScale(1.0f);
						updateHighScore();
						MenuActivity.this.showHighScoreMenu();
						
					}
					return true;
			}
		
		};
		this.mScene.attachChild(this.mHighscore);
		this.mScene.registerTouchArea(this.mHighscore);
		// Starts 512 pixels left of the screen, outside the view, and is centred vertically: y =
		// (640 - h) / 2.
		this.mScoreBackSprite = new Sprite(-512f, 0f, this.mHighscoreBackRegion);
		this.mScoreBackSprite.setPosition(-512f, (MenuActivity.CAMERA_HEIGHT - this.mScoreBackSprite.getHeight()) * 0.5f);
		this.mScene.attachChild(this.mScoreBackSprite);
		// Attached as a child of the panel, so (399, 287) is relative to the panel and the button
		// travels with it.
		this.mScoreBackButtonSprite = new Sprite(399f, 287f, this.mHighscoreExitRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
			
					if(pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						this.setScale(1.0f);
						MenuActivity.this.hideHighScoreMenu();
					}
					return true;
			}
		
		};
		this.mScene.registerTouchArea(this.mScoreBackButtonSprite);
		this.mScoreBackSprite.attachChild(this.mScoreBackButtonSprite);
		// ChangeableText capacity is the most characters setText can later hold.
		final ChangeableText title = new ChangeableText(151f, 36f, this.myFont, " Top  Score ", 20);
		this.mScoreBackSprite.attachChild(title);
		// Rank 1 gets room for 50 characters and the others 20; "5) " plus the longest int, 11
		// characters, is 14, so each fits.
		this.rank1= new ChangeableText(63f, 110f, this.myFont, "1) "+String.valueOf(r1score), 50);
		this.mScoreBackSprite.attachChild(rank1);
		this.mRanks.add(rank1);
		this.rank2= new ChangeableText(63f, 160f, this.myFont, "2) "+String.valueOf(r2score), 20);
		this.mScoreBackSprite.attachChild(rank2);
		this.mRanks.add(rank2);
		this.rank3= new ChangeableText(63f, 210f,this.myFont, "3) "+String.valueOf(r3score), 20);
		this.mScoreBackSprite.attachChild(rank3);
		this.mRanks.add(rank3);
		this.rank4= new ChangeableText(63f, 260f,this.myFont, "4) "+String.valueOf(r4score), 20);
		this.mScoreBackSprite.attachChild(rank4);
		this.mRanks.add(rank4);
		this.rank5= new ChangeableText(63f, 310f,this.myFont, "5) "+String.valueOf(r5score), 20);
		this.mScoreBackSprite.attachChild(rank5);
		this.mRanks.add(rank5);
		this.mScene.setOnAreaTouchListener(this);	
		
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
	}
	
	
	/**
	 * Press scales play or exit to 1.1; release resets the scale and acts: play starts gametest
	 * only when start is false and the panel is hidden, help starts help even with the panel out,
	 * and exit shows the ad board and saves preferences without returning early. Every touch is
	 * reported as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionUp()) {
			if(pTouchArea.equals(this.playbutton)&&(!start)&&!ismenushowed ) {
				playbutton.setScale(1f);
				final Intent intent =new Intent(this, gametest.class);
			 	startActivity(intent);
				return true;
			}
			
			if(pTouchArea.equals(helpbutton)) {
				final Intent intent =new Intent(this, help.class);
			 	startActivity(intent);
				return true;
			}
			if(pTouchArea.equals(exitbutton)&&!ismenushowed) {
				exitbutton.setScale(1f);
				mADboard.show();
				savePreferences();
			}
			
		}
		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea.equals(this.playbutton)) {
				playbutton.setScale(1.1f);	
			} else if(pTouchArea.equals(exitbutton)) {
				exitbutton.setScale(1.1f);	
			}
		}
		return true;
	}

	
	/**
	 * Re-reads the preference fields on every resume, before the engine resumes, so the values the
	 * menu holds come from the stored preferences.
	 */
	@Override 
	public void onResumeGame()  { 
		loadPreferences();
		SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE); 
		bestrecord = settings.getInt("bestscore", 0); 
		startcount = settings.getInt("startcount", 0);
		r1score = settings.getInt("rank1", 4000);
		r2score = settings.getInt("rank2", 3000);
		r3score = settings.getInt("rank3", 2000);
		r4score = settings.getInt("rank4", 1000);
		r5score = settings.getInt("rank5", 600);
		super.onResumeGame();

	} 

	/**
	 * Saving after the engine pauses keeps the current music flag, start count and ranks.
	 */
	@Override 
	public void onPauseGame() { 
		super.onPauseGame(); 
		savePreferences();
	}



	/**
	 * One file name is shared by load and save, so keys written here are the ones read back.
	 */
	private static final String MYPREFS = "zombie";	// for save settings
	/**
	 * True is the default used when no "mMusic" value has been saved yet.
	 */
	private boolean mMusic=true;

	
	
	/**
	 * Entities on a camera HUD stay fixed on screen regardless of the scene, which is why the
	 * sound toggle and ad board live here.
	 */
	private void createHUD(){

		this.hud = new HUD();

		this.mMenuSound = new AnimatedSprite(880f,469f, this.mSoundonoffTextureRegion)
		{
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()) {
					// The flag and the icon tile always change together: true shows tile 0, false
					// shows tile 1.
					MenuActivity.this.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (mMusic) {
								mMusic=false;
								mMenuSound.setCurrentTileIndex(1);
							} else {
								mMusic=true;
								mMenuSound.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};
		// Matches the starting tile to the flag loaded by loadPreferences, which is why that call
		// comes before createHUD.
		if(this.mMusic){
				this.mMenuSound.setCurrentTileIndex(0);
			
		}else{
			this.mMenuSound.setCurrentTileIndex(1);
		}
		this.hud.attachChild(this.mMenuSound);
		this.hud.registerTouchArea(this.mMenuSound);
		// 960 by 128, placed at y 640, its top edge on the bottom edge of the view.
		this.mADboard = new ADBoard10(0f ,0f ,CAMERA_WIDTH,128);
		this.mADboard.setPosition(0,CAMERA_HEIGHT);
		
		this.mADboard.init(hud, this.mEngine, this);
		this.hud.attachChild(this.mADboard);
		this.mCamera.setHUD(this.hud);
	}


	private ADBoard10 mADboard;
	/**
	 * Writes the music flag, start count and five ranks, but not "bestscore"; commit writes
	 * synchronously.
	 */
	private void savePreferences() {
		SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("mMusic", mMusic);
		editor.putInt("startcount", startcount);
		editor.putInt("rank1", r1score);
		editor.putInt("rank2", r2score);
		editor.putInt("rank3", r3score);
		editor.putInt("rank4", r4score);
		editor.putInt("rank5", r5score);
		editor.commit();
	}


	/**
	 * Missing keys fall back to 0 for the best record and start count, the current value for
	 * music, and 4000, 3000, 2000, 1000 and 600 for the ranks.
	 */
	private void loadPreferences() {
		// Get saved scores
		SharedPreferences settings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		bestrecord = settings.getInt("bestscore", 0);
		this.mMusic = settings.getBoolean("mMusic", this.mMusic);
		startcount = settings.getInt("startcount", 0);
		r1score = settings.getInt("rank1", 4000);
		r2score = settings.getInt("rank2", 3000);
		r3score = settings.getInt("rank3", 2000);
		r4score = settings.getInt("rank4", 1000);
		r5score = settings.getInt("rank5", 600);

	}

	
	/**
	 * The flag stops a second tap from restarting the slide; clearing modifiers first stops a
	 * running hide slide. The panel moves over 2 seconds from x -512 to (960 - w) / 2 with y
	 * unchanged; a 512-wide panel would stop at x 224.
	 */
	private void showHighScoreMenu() {
		if (!ismenushowed) {
			ismenushowed=true;
			this.mScoreBackSprite.clearEntityModifiers();
			mScoreBackSprite.registerEntityModifier(new MoveModifier(2f, -512, CAMERA_WIDTH * 0.5f - this.mScoreBackSprite.getWidth() * 0.5f, this.mScoreBackSprite.getY(), this.mScoreBackSprite.getY(), EaseStrongOut.getInstance()));
		}

	}
	
	/**
	 * Always slides from the centred x back to -512 over 2 seconds, and clears the flag at once,
	 * so play and exit respond while the panel is still moving out.
	 */
	private void hideHighScoreMenu() {
		this.mScoreBackSprite.clearEntityModifiers();

		mScoreBackSprite.registerEntityModifier(new MoveModifier(2f, CAMERA_WIDTH * 0.5f - this.mScoreBackSprite.getWidth() * 0.5f, -512, this.mScoreBackSprite.getY(), this.mScoreBackSprite.getY(), EaseStrongOut.getInstance()));
		ismenushowed=false;


	}
	
	/**
	 * Runs on a new thread so the network fetch and parse never block the touch callback. The rank
	 * preferences are written from this thread too, and the texts on the engine's update thread.
	 * With no internet, or if parsing throws, the texts are refreshed from the current
	 * r1score..r5score, either the loaded preferences or the defaults 4000/3000/2000/1000/600.
	 */
	private void updateHighScore() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// With no connection the fetch is skipped and the texts below are refreshed from
				// the current fields.
				if (scoreoid.isHaveInternet(context)) {
					String best = scoreoid.getScores("YOUR_SCOREOID_API_KEY","YOUR_GAME_ID");
					try
					{
						InputStream is = String2InputStream(best);
						parser = new PullScoreHandler();

						scoreEntries = parser.parse(is);
						int i=0;
						int score;
						// Copies entries in list order into r1score..r5score, stopping after five;
						// a shorter list leaves the later ranks at their previous values, and each
						// score is truncated to int.
						for(ScoreEntry scoreEntry:scoreEntries){
							if (i< mRanks.size()) {
							score = (int)scoreEntry.getScore();
							switch (i) {
							case 0:
								r1score=score;
								break;
							case 1:
								r2score=score;
								break;
							case 2:
								r3score=score;
								break;
							case 3:
								r4score=score;
								break;
							case 4:
								r5score=score;
							    break;
							}
							i++;
							}
						}
					}
					catch(Exception e)
					{
					}
									}

				// The engine draws the texts on its update thread, so they change there.
				MenuActivity.this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
									rank1.setText("1) "+String.valueOf(r1score));
									rank2.setText("2) "+String.valueOf(r2score));
									rank3.setText("3) "+String.valueOf(r3score));
									rank4.setText("4) "+String.valueOf(r4score));
									rank5.setText("5) "+String.valueOf(r5score));
					}
				});
									// Runs on this thread and can finish before the queued text
									// update has run; either way it stores the same rank fields.
									savePreferences();
				}
		}).start();
	}
	
	/**
	 * Encodes with the platform's default charset; a null string throws NullPointerException from
	 * getBytes, which updateHighScore's catch absorbs.
	 */
	public InputStream String2InputStream(String str) { 

		return new ByteArrayInputStream(str.getBytes());
		} 
}
