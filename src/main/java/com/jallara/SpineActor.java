package com.jallara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.d.b.ab;
import com.d.b.ac;
import com.d.b.ad;
import com.d.b.m;
import com.d.b.o;
import com.d.b.p;
import com.d.b.q;
import com.d.b.y;
import com.d.b.z;

/**
 * Scene actor around a spine skeleton, drawn by a SkeletonDrawer child and optionally a
 * ShadowGroup child.
 */
public class SpineActor extends Group
{
	/** Spine*/
	y skeleton;
    ad renderer = new ad();
    m animationState;
    private ac loader;
    private q animationData;
    private ab skeletonData;
    private z animationApplier;
    
    private ShadowGroup shadow;
    ad shadowRenderer = new ad();
    private SkeletonDrawer drawer;
    
    public m getAnimationState()
    {
        return animationState;
    }
    
    public p getTrack(int trackIndex)
    {
    	return animationState.b(trackIndex);
    }

    public void setTimeScale(float scale)
    {
        animationState.b(scale);
    }

    public void setSkeletonColor(Color color)
    {
        skeleton.d().set(color);
    }

    public void addAnimationListener(o listener)
    {
        animationState.a(listener);
    }

    /** Plays baseName once, then queues extendedName on the same track. */
    public void playSequence(String baseName, String extendedName, boolean isLoop)
    {
    	animationState.a(0, baseName, false);
    	animationState.a(0, extendedName, isLoop, 0f);
    }

    public void playAnimation(String name, boolean isLoop)
    {
        animationState.a(0, name, isLoop);
    }

    /**  
     * @param x shadow offset x
     * @param y shadow offset y
     * @param shadowScale scale of the shadow
     */
    public void setShadowVisible(boolean isVisible, float x, float y, float shadowScale)
    {
        if (isVisible)
        {
            shadow.setScale(shadowScale);
            // Offsets are divided by the scale because the shadow group is scaled; e.g. x=10 at
            // scale 0.5 stores 20, which draws as 10.
            shadow.offsetX = x / shadowScale;
            shadow.offsetY = y / shadowScale;
            addActor(shadow);
        }
        else
        {
            removeActor(shadow);
        }
    }

    /**
     * Copy that shares the loader and skeleton data, with its own skeleton and animation state.
     */
    public SpineActor(SpineActor sk)
    {
    	renderer.a(false);
    	shadowRenderer.a(false);
    	
    	loader = sk.loader;
    	skeletonData = sk.skeletonData;
        // Separate skeleton and state let copies animate on their own.
        skeleton = new y(skeletonData);
        animationApplier = new z();
        animationData = new q(skeletonData);
        animationState = new m(animationData);
        animationApplier.a(skeleton, true);
        
        if (drawer == null)
        {
        	drawer = new SkeletonDrawer(this);
        }
        
        if (shadow == null)
        {
        	shadow = new ShadowGroup(this);
        }
        // The shadow is not added here; setShadowVisible adds it.
        addActor(drawer);	
    }
    
    public SpineActor(TextureAtlas skeletonAtlas, String skeletonStyle, float skeletonScale)
    {
    	renderer.a(false);
    	shadowRenderer.a(false);
        load(skeletonAtlas, skeletonStyle, skeletonScale);
    }
    
	private void load(TextureAtlas skeletonAtlas, String skeletonStyle, float skeletonScale)
    {
        loader = new ac(skeletonAtlas);
        loader.a(skeletonScale);    //传入骨骼缩放
        skeletonData = loader.a(skeletonStyle);
        skeleton = new y(skeletonData);
        animationApplier = new z();
        animationData = new q(skeletonData);
        animationState = new m(animationData);
        animationApplier.a(skeleton, true);
        
        drawer = new SkeletonDrawer(this);
        shadow = new ShadowGroup(this);
        addActor(drawer);
    }

    @Override
	public void act(float delta)
    {
    	super.act(delta);
    	
        // Runs on every act, so key presses move and retime every SpineActor on the stage.
        updateKeyboard();
    }
    
    /** Debug keys: WASD moves, 4/6 change the time scale, Enter plays jump then walk. */
    public void updateKeyboard()
    {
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
            // The time scale changes by 0.1 on each frame the key is held, with no lower bound.
            animationState.b(animationState.a() - 0.1f);
            System.out.println("Sprine.updataKey()" + animationState.a());
        }
        else if (Gdx.input.isKeyPressed(Keys.NUM_6))
        {
            animationState.b(animationState.a() + 0.1f);
            System.out.println("Sprine.updataKey()" + animationState.a());
        }
        else if (Gdx.input.isKeyPressed(Keys.ENTER))
        {
        	playSequence("jump", "walk", true);
        }
    }

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	/**
	 * After this, act or draw on the children fails because the state, skeleton and renderers are
	 * gone.
	 */
	public void release()
	{
		renderer = null;
		shadowRenderer = null;
		skeleton = null;
		animationState = null;
		clear();
	}
}
