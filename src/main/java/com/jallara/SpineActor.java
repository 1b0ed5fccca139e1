/*
 * Wraps a Spine skeleton as a scene2d Group. It owns the skeleton, the animation state and two
 * renderers, and passes per-frame animation and drawing to a SkeletonDrawer child and to an
 * optional ShadowGroup child, which both read these package-private fields. An instance is built
 * either by loading skeleton data from an atlas and a file, or from another SpineActor. A copy
 * shares that actor's skeleton data but gets its own skeleton and animation state, so it animates
 * on its own. Each act also polls the keyboard for debug controls.
 */
package com.jallara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.d.b.AnimationState;
import com.d.b.AnimationStateListener;
import com.d.b.SkeletonJson;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public class SpineActor extends Group
{
	/** Spine*/
	Skeleton skeleton;
    /**
     * Renders the body pass in SkeletonDrawer. shadowRenderer is a separate instance that is used
     * only for the shadow pass.
     */
    SkeletonRenderer renderer = new SkeletonRenderer();
    /**
     * Package-private so that SkeletonDrawer can update and apply it every frame.
     */
    AnimationState animationState;
    private SkeletonJson loader;
    private AnimationStateData animationData;
    private SkeletonData skeletonData;
    private SkeletonBounds skeletonBounds;
    
    private ShadowGroup shadow;
    SkeletonRenderer shadowRenderer = new SkeletonRenderer();
    private SkeletonDrawer drawer;
    
    public AnimationState getAnimationState()
    {
        return animationState;
    }
    
    public TrackEntry getTrack(int trackIndex)
    {
    	// Can return null when nothing is on the track, and EffectEventListener checks for that
    	// case.
    	return animationState.getCurrent(trackIndex);
    }

    public void setTimeScale(float scale)
    {
        animationState.setTimeScale(scale);
    }

    public void setSkeletonColor(Color color)
    {
        skeleton.getColor().set(color);
    }

    public void addAnimationListener(AnimationStateListener listener)
    {
        animationState.addListener(listener);
    }

    /** Plays baseName once, then queues extendedName on the same track. */
    public void playSequence(String baseName, String extendedName, boolean isLoop)
    {
    	// All playback here uses track 0. setAnimation replaces what is playing there, and
    	// extendedName is then queued behind it with delay 0f.
    	animationState.setAnimation(0, baseName, false);
    	animationState.addAnimation(0, extendedName, isLoop, 0f);
    }

    public void playAnimation(String name, boolean isLoop)
    {
        animationState.setAnimation(0, name, isLoop);
    }

    /**  
     * @param x shadow offset x
     * @param y shadow offset y
     * @param shadowScale scale of the shadow
     */
    public void setShadowVisible(boolean isVisible, float x, float y, float shadowScale)
    {
        // The ShadowGroup's scale applies to everything it draws, including the offset, so the
        // offset is divided by the scale first. For example, x 20 at scale 0.5 gives offsetX 40,
        // which appears as 20 on screen.
        if (isVisible)
        {
            shadow.setScale(shadowScale);
            shadow.offsetX = x / shadowScale;
            shadow.offsetY = y / shadowScale;
            // Index 0 keeps the shadow under the skeleton's drawer.
            addActorAt(0, shadow);
        }
        else
        {
            removeActor(shadow);
        }
    }

    public SpineActor(SpineActor sk)
    {
    	// Both renderers are set to non-premultiplied alpha, the same as in the loading
    	// constructor.
    	renderer.setPremultipliedAlpha(false);
    	shadowRenderer.setPremultipliedAlpha(false);
    	
    	// Only the loader and the skeleton data are taken from sk. The skeleton, bounds, animation
    	// data and animation state are built new for this actor.
    	loader = sk.loader;
    	skeletonData = sk.skeletonData;
        skeleton = new Skeleton(skeletonData);
        skeletonBounds = new SkeletonBounds();
        animationData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(animationData);
        skeletonBounds.update(skeleton, true);
        
        if (drawer == null)
        {
        	drawer = new SkeletonDrawer(this);
        }
        
        if (shadow == null)
        {
        	shadow = new ShadowGroup(this);
        }
        // Only the drawer is attached. The shadow group exists but joins the children only through
        // setShadowVisible.
        addActor(drawer);	
    }
    
    public SpineActor(TextureAtlas skeletonAtlas, String skeletonStyle, float skeletonScale)
    {
    	renderer.setPremultipliedAlpha(false);
    	shadowRenderer.setPremultipliedAlpha(false);
        load(skeletonAtlas, skeletonStyle, skeletonScale);
    }
    
	private void load(TextureAtlas skeletonAtlas, String skeletonStyle, float skeletonScale)
    {
        loader = new SkeletonJson(skeletonAtlas);
        // The scale is set before readSkeletonData so that it applies to the data being read.
        loader.setScale(skeletonScale);    //传入骨骼缩放
        skeletonData = loader.readSkeletonData(skeletonStyle);
        skeleton = new Skeleton(skeletonData);
        skeletonBounds = new SkeletonBounds();
        animationData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(animationData);
        skeletonBounds.update(skeleton, true);
        
        drawer = new SkeletonDrawer(this);
        shadow = new ShadowGroup(this);
        addActor(drawer);
    }

    @Override
	public void act(float delta)
    {
    	// super.act runs the children's act, so SkeletonDrawer advances the animation before the
    	// keyboard is polled.
    	super.act(delta);
    	
        updateKeyboard();
    }
    
    /** Debug keys: WASD moves, 4/6 change the time scale, Enter plays jump then walk. */
    public void updateKeyboard()
    {
        // The else-if chain handles at most one key per frame, in this order. isKeyPressed stays
        // true while a key is held, so each branch repeats every frame: holding 6 for 10 frames
        // adds about 1.0 to the time scale.
        if (Gdx.input.isKeyPressed(Keys.W))
        {
            moveBy(0, 3f);
        }
        else if(Gdx.input.isKeyPressed(Keys.S))
        {
            moveBy(0, -3f);
        }
        else if(Gdx.input.isKeyPressed(Keys.A))
        {
            moveBy(-3f, 0);
        }
        else if(Gdx.input.isKeyPressed(Keys.D))
        {
            moveBy(3f, 0);
        }
        else if (Gdx.input.isKeyPressed(Keys.NUM_4))
        {
            animationState.setTimeScale(animationState.getTimeScale() - 0.1f);
            System.out.println("Sprine.updataKey()" + animationState.getTimeScale());
        }
        else if (Gdx.input.isKeyPressed(Keys.NUM_6))
        {
            animationState.setTimeScale(animationState.getTimeScale() + 0.1f);
            System.out.println("Sprine.updataKey()" + animationState.getTimeScale());
        }
        else if (Gdx.input.isKeyPressed(Keys.ENTER))
        {
        	// This calls playSequence again on every frame Enter is held, so jump restarts each of
        	// those frames.
        	playSequence("jump", "walk", true);
        }
    }

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Children draw in child order, so the shadow, when added at index 0, is drawn beneath the
		// drawer's body.
		super.draw(batch, parentAlpha);
	}

	public void release()
	{
		// SkeletonDrawer and ShadowActor read these fields, so this actor must not act or draw
		// after release.
		renderer = null;
		shadowRenderer = null;
		skeleton = null;
		animationState = null;
		clear();
	}
}
