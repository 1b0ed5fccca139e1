/*
 * Holds the single shared plane actor and drives its entry, respawn and exit moves. init creates
 * the plane once and must precede onLoadFinish. onLoadFinish adds the plane to this group,
 * attaches the drag listener, applies the player's chosen parts and moves it from below the screen
 * to (240,200), and MoveInFinishTask then clears the ready state. onNewLife repeats that move with
 * RebornFinishTask, and flyOut sends the plane up off screen, then hides the group.
 */
package com.caltara.game.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.PlayerData;
import app.audio.AudioManager;
import app.audio.SoundEffect;

public class PlaneGroup extends Group implements Disposable{
	/**
	 * True while an entry or respawn move runs; the finish tasks reset it to false.
	 */
	public static boolean planeReady = false;
	/**
	 * Static, so the listener, the finish tasks and ShieldGlow all reach the same plane; init
	 * reuses it once created.
	 */
	static PetActor plane;
	private int[] slots;
	/**
	 * Drag anchor written by PlaneDragListener: finger and plane positions at the start of a drag.
	 */
	float touchStartX;
	float touchStartY;
	float planeStartX;
	float planeStartY;
	
	public PlaneGroup(){
	}
	
	private void applyPlaneData(int petId1,int petId2,int petId3,int wingId1,int wingId2,int mengchongId1,int mengchongId2,int bigTailId1,int bigTailId2,int WeaponId) {
		plane.configure(petId1,petId2,petId3,wingId1,wingId2,mengchongId1,mengchongId2,bigTailId1,bigTailId2,WeaponId);
		plane.setScale(scale);
	}
	
	final float scale = 0.8f;
	
	public static PetActor getPlane() {
		return plane;
	}

	private void setupListeners(){
		setBounds(0, 0, 480, 800);
		addListener(new PlaneDragListener(this));
	}

	public void init() {
		if(plane ==null){
			plane = new PetActor();
		}
		plane.initialize();
		slots = new int[5];
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void onLoadFinish(){
		System.out.println("loadFinish11111111111111111111111111111");
		plane.resetAll();
		addActor(plane);
		setupListeners();
		applyPlaneData(
				PlayerData.instance.getPlaneId(),
				0,
				PlayerData.instance.getPetId(),
				0,
				PlayerData.instance.getWingId(),
				0,
				PlayerData.instance.getMengchongId(),
				0,
				PlayerData.instance.getBigTailId(),
				0
		);
		plane.setRenderersVisible(false);
		// Ready blocks dragging until the entry move completes.
		plane.setReady(true);
		plane.setPosition(240, -100);
		planeReady = true;
		plane.addAction(Actions.sequence(
				Actions.moveTo(240, 200, 1.5f,Interpolation.pow3Out),Actions.run(new MoveInFinishTask(this))));
		this.setVisible(true);
		AudioManager.playSound(SoundEffect.s_321);
	
	}
	
	public void onNewLife(){
		System.out.println("newLife222222222222222222222222222222222222");
		plane.beginBattle();
		plane.setReady(true);
		plane.setRenderersVisible(false);
		plane.setPosition(240, -100);
		planeReady = true;
		plane.addAction(Actions.sequence(
				Actions.moveTo(240, 200, 1.5f,Interpolation.pow3Out),Actions.run(new RebornFinishTask(this))));
	}
	
	public void flyOut(){
		// Clearing actions first stops a running entry or respawn move, so its finish task cannot
		// run after the exit starts.
		plane.clearActions();
		plane.addAction(Actions.sequence(
				Actions.moveTo(plane.getX(), 900, 1f, Interpolation.pow2In),Actions.run(new HideTask(this))));
	}
	
	@Override
	public void dispose() {
		this.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
