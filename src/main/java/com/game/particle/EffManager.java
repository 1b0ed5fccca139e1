/*
 * Drives every pooled particle effect from one scene2d actor. A static map, supplied through
 * setHashMapEff, links each EffType to a MyEff, and the static show and close calls route to that
 * entry. The shared instance is added to a group with a clip rectangle, and its act and draw then
 * tick and render every MyEff in the map. The map must be set before any of these calls, since
 * each one reads it directly.
 */
package com.game.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;
import java.util.Iterator;

public class EffManager extends Actor{
	public static enum EffType{		
		zdjz,//准星圆圈特效
		bullet_remove, //子弹射击对方飞机后特效
		bz,//爆炸特效
		eat,//获得掉落物品时获得的特效
		gunLvup,
		hudun,//护盾特效
		hdbz,//护盾爆炸 
		missile,//导弹命中后爆炸
		missilefire,//导弹发射后特效
		fire,//喷火特效
		baozou,//自己爆炸特效
		planeHD,//飞机护盾生成特效
		boom,//炸弹爆炸特效
		addHp,//恢复生命特效
		hdbz_black,//gif 护盾爆炸 
		hdbz_white,//gif 护盾爆炸 
		addhp_blackwhite,
		xinpian_0,//1星芯片
		xinpian_1,//2星芯片
		xinpian_2,//3星芯片
		xinpian_3,//4星芯片
		hujia_0,//1星护甲
		hujia_1,//2星护甲
		hujia_2,//3星护甲
		hujia_3,//4星护甲
		chongci,//冲刺粒子特效
		missileZMD,//自爆车特效
		heibaiDian,
		p3daoguang;
		}
	
	private static HashMap eff;
	/**
	 * Clip area for draw; it defaults to 480 by 800 at the origin and is replaced by
	 * addEffManager.
	 */
	public static Rectangle rect = new Rectangle(0,0,480,800);
	public EffManager(){ //创建时登记为全局实例
		effManager = this;
		}
	public static void addEffManager(Group gp,int x,int y,int w,int h){
		if(gp!=null){
			rect.set(x, y, w, h);
			gp.addActor(effManager);
		}else System.out.println("EffManager.addEffManager()   gp!=null");
		
	}
	public static void closeParticleEffect(EffType etype,ParticleLive pLive){
		((MyEff) eff.get(etype)).closeEff(pLive);
	}
	public static void dispose() { //清空所有特效
		Iterator it =eff.values().iterator();
		while(it.hasNext()){
			((MyEff) it.next()).clear();
		}
	}

	public static void drawUp(Batch batch, float parentAlpha){
		Iterator it =eff.values().iterator();
		while(it.hasNext()){
			((MyEff) it.next()).drawUp(batch);
		}
	}

	public static void setHashMapEff(HashMap Heff){eff = Heff;}

	/**
	 * A type with no entry in the map yields null here, and the call throws.
	 */
	public static void showParticleEffect(EffType etype,float x,float y,boolean isDrawUp){
		((MyEff) eff.get(etype)).addEff(x, y,isDrawUp);
	}


	public static void showParticleEffect(EffType etype,ParticleLive pLive,boolean ismove,boolean isDrawUp){
		((MyEff) eff.get(etype)).addEff(pLive,ismove, isDrawUp);
	}
	@Override
	public void act(float delta) {
		Iterator it =eff.values().iterator();
		while(it.hasNext()){
			((MyEff) it.next()).act(delta);
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushing first keeps sprites queued before this actor from being cut by the clip, and
		// the second flush sends the effects out before clipEnd removes the scissor.
		batch.flush();
		// clipBegin returns false when the clipped area is empty, so nothing is drawn then.
		if(!clipBegin(rect.x, rect.y, rect.width, rect.height)) return;
		Iterator it =eff.values().iterator();
		while(it.hasNext()){
			((MyEff) it.next()).draw(batch);
		}
		batch.flush();
		clipEnd();
	}
	public static EffManager effManager = new EffManager();


}
