/*
 * A single scene2d actor runs every loading-screen transition. startLoading records the target
 * screen, blocks input and fades the view in. When the fade-in ends, ShowLoadingTask queues assets
 * and sets phase Starting. act then polls the asset manager, eases the bar toward the manager's
 * progress and posts the load-finished step to the render thread. Once the view reports finished,
 * act switches screens and fades out, and FinishFadeTask then removes the actor and restores
 * input. Phase, target screens and idle are static and shared with those tasks.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.TextureAtlasFhLoader;
import com.jalnetor.main.TextureFhLoader;
import com.caltara.assets.GameAssets;

public class LoadingActor extends Actor implements Disposable
{
	/**
	 * Set by ensureInstance; startLoading adds this static instance, not this, to the loading
	 * stage, so ensureInstance must have run first.
	 */
	public static LoadingActor instance;
	public static AssetManager localAssets;
	LoadingView view;
	/**
	 * Resolves internal files, while localAssets resolves local storage; both use the same custom
	 * texture and atlas loaders.
	 */
	private static AssetManager assets; 
	private static FileHandle currentFile;
	private boolean menuInitialized = false;
	private float fadeTimer;
	private boolean logoMode = false;
	private float progress;
	private float assetProgress;
	private boolean loadStarted;
	private boolean assetsReady = false;
	
	final static int Starting = 1,
			Leaving = 2, Finish = 3;
	private static boolean idle = true;
	static int phase = 0;
	private static int targetScreen = -1;
	private static int subScreen = 0;
	private static int previousScreen = -1;
	
	/**
	 * The lookup key is the internal file's path, matching what loadAsset queues for the same
	 * arguments; AssetManager.get throws if that asset has not finished loading.
	 */
	public static Object getAsset(String path, String fileName){
		currentFile = Gdx.files.local(
				"Caltara2/" + fileName);
		currentFile = Gdx.files.internal(path + fileName);
		return assets.get(currentFile.path());	
	}
	
	public static void loadAsset(String path, String fileName, Class type){
		currentFile = Gdx.files.local(
				"Caltara2/" + fileName);
		currentFile = Gdx.files.internal(path + fileName);
		assets.load(currentFile.path(), type);	
	}
	
	public LoadingActor()
	{
		
		if (Gdx.files.local("Caltara2/").isDirectory() == false) {
			Gdx.files.local("Caltara2/").mkdirs();
		}
		
		assets = new AssetManager();
		
		assets.setLoader(Texture.class, "", new TextureFhLoader(
				new InternalFileHandleResolver()));
		assets.setLoader(TextureAtlas.class, "", new TextureAtlasFhLoader(new InternalFileHandleResolver()));
		
		localAssets = new AssetManager(new LocalFileHandleResolver());
		localAssets.setLoader(Texture.class, "", new TextureFhLoader(
				new LocalFileHandleResolver()));
		localAssets.setLoader(TextureAtlas.class, "", new TextureAtlasFhLoader(new LocalFileHandleResolver()));
		view = new LoadingView();
		// The view queues its own assets, and finishLoading blocks until they exist so
		// createContent can use them.
		view.loadAssets();
		assets.finishLoading();
		view.createContent();
		view.reset();
	}
	
	final void initMenu(){
		// menuInitialized only becomes true in onLoadFinished, so assets are queued again on each
		// load until the first one completes.
		if(!menuInitialized){
			GameAssets.queueAssets();
		}
		if (!logoMode)
			JalneTorGame.jalneTor.initScreenMenu(targetScreen);
	}
	
	private void startFadeIn(){
		fadeTimer = 0.2f;
		view.getColor().a = 0;
		view.addAction(Actions.sequence(Actions.alpha(1,fadeTimer),
				Actions.run(new ShowLoadingTask(this))));
	}
	
	private void startFadeOut(){
		fadeTimer = 0.2f;
		view.getColor().a = 1;
		// Dropping a still-running fade-in keeps its ShowLoadingTask from firing after the
		// fade-out has begun.
		view.clearActions();
		view.addAction(Actions.sequence(Actions.alpha(0,fadeTimer),
				Actions.run(new FinishFadeTask(this))));
	}
	
	final void onLoadFinished() {
		// act calls view.finish only while this flag is true, so it is held false until the
		// screen's finishLoad has returned.
		assetsReady = false;
		if(!menuInitialized){
			menuInitialized = true;
			GameAssets.initAssets();
		}
		if (!logoMode)
			JalneTorGame.jalneTor.finishLoad(targetScreen, subScreen);
		assetsReady = true;
	}
	
	private void postFinishLoad(){
		Gdx.app.postRunnable(new FinishLoadTask(this));
	}
	
	public void startLoading(int target, int sub)
	{
		idle = false;
		loadStarted = false;
		// Phase 0 matches no case in act, so until the fade-in ends the view only animates.
		phase = 0;
		// The old target is kept so act can dispose that screen after switching.
		previousScreen = targetScreen;
		targetScreen = target;
		subScreen = sub;
		this.startFadeIn();
		view.reset();
		view.start();
		progress = 0;
		view.setProgress(progress);
		JalneTorGame.stage_Loading.addActor(instance);
		// stop user inputs during loading
		JalneTorGame.getGameStage().getRoot().setTouchable(Touchable.disabled);
	}

	public void setLogoMode(boolean mode){
		logoMode = mode;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (phase < Finish) // animate the loading view until the fade out has finished
			view.act(delta);		
		
		switch (phase){ 
		case Starting:
			if(!idle){
				if (view.ready && !loadStarted){
					// The load counts as done only when update reports an empty queue, the view's
					// animState is 3 and the shown bar has passed 0.99.
					if (assets.update() && view.animState == 3 && progress > 0.99f){
						loadStarted = true;
						// finish loading on the render thread
						postFinishLoad();
					}
				}
				
				assetProgress = assets.getProgress();
				// The bar climbs 0.01 per frame toward the real progress, so it needs at least 100
				// frames from zero. The clamp makes the exact 1.0 test below reachable despite
				// float rounding.
				if (progress < assetProgress){	
					progress += 0.01f;
					if (progress> 1.0f )
						progress = 1.0f;
				}

				if (loadStarted && view.animState == 3 && assetsReady){
					if(targetScreen == 1){
						// screen 1 also waits for the service data update
						if(ServiceToGameData.isServiceUpDataGameData_finish){
							view.finish();
						}
					}
					else
						view.finish();
				}
				
				if (progress == 1.0f && loadStarted && view.finished){
					progress = 1.0f;
					// In logo mode the logo sequence starts instead of a screen switch and the
					// mode is cleared. Setting idle stops further Starting work until the next
					// startLoading.
					phase = Leaving;
					if(logoMode){
						JalneTorGame.jalneTor.logoS.start();
						logoMode = false;
					}
					else{
						JalneTorGame.jalneTor.finishLoadInItData(targetScreen, subScreen);
						JalneTorGame.jalneTor.setGameSCREEN(targetScreen, subScreen);
						JalneTorGame.jalneTor.disScreen(previousScreen);
						previousScreen = targetScreen;
					}
					this.startFadeOut();
					idle = true;
				}
				
				view.setProgress(progress);
			}
			break;
		case Leaving:
			// Leaving only counts time down; FinishFadeTask moves the phase to Finish.
			fadeTimer -= delta;
			break;
		} 
	}
	
	public static void ensureInstance(){
		if(instance == null)
			instance = new LoadingActor();
	}
	
	@Override
	public void dispose() {
	
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (phase < Finish)
			view.draw(batch, parentAlpha);
		
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Each byte is XORed with a fixed char constant before being decoded as an image. Any read or
	 * decode failure is rethrown naming the file.
	 */
	public static Pixmap loadPixmapInternal(String file){
		FileHandle fh = Gdx.files.internal(file);
        try{
            byte[] bytes = fh.readBytes();
            for(int i=0;i<bytes.length;i++){
                bytes[i] ^= 'À';
            }
            return new Pixmap(bytes, 0,bytes.length);
        }catch(Exception e){
            throw new GdxRuntimeException("Couldn't load file: " + file,e);
        }
	}

	/**
	 * Same transform as loadPixmapInternal, but read from local storage.
	 */
	public static Pixmap loadPixmapLocal(String file) {
		FileHandle fh = Gdx.files.local(file);
		try {
			byte[] bytes = fh.readBytes();
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= 'À';
			}
			return new Pixmap(bytes, 0, bytes.length);
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load file: " + file, e);
		}
	}
      
	/**
	 * Blocks until the queues of both managers are fully loaded.
	 */
	public void finishAllLoading() {
		assets.finishLoading();
		localAssets.finishLoading();
	}
}
