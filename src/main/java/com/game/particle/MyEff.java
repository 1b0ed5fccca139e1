/*
 * Keeps the live instances of one particle effect. A pool copies the template on demand, and
 * addEff moves instances from it into a list capped by sizeMax. act updates them and returns
 * finished ones to the pool, while draw and drawUp render them in two passes split by each
 * instance's isDrawUp flag.
 */
package com.game.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;

public class MyEff {
	public MyEff(ParticleEffect effect){
		if(poolParticlelist==null){
			poolParticlelist= new Pool(){
				@Override
				protected Object newObject() {
					return new MyParticleEffect(effect); //复制传入的特效模板
				}
			};
		}
		poolParticlelist.clear();
		if(particlelist==null){
			particlelist=new Array();
		}
		particlelist.clear();
	}
	Array particlelist;
	public void act(float delta) {
		int l= particlelist.size;
		for(int i=0;i<l;i++){
			tem= (MyParticleEffect) particlelist.get(i);
			//每个特效的当前位置
			tem.actPosition();
			tem.update(delta);
			// Removal shifts later entries down, so the size is reread and the index stepped back
			// to visit the entry now at i.
			if(tem.isComplete()){
				poolParticlelist.free(tem);
				particlelist.removeIndex(i) ;
				l=particlelist.size;
				i--;
			}
		}
		
	}
	public void addEff(float x,float y,boolean isDrawUp) {
		// Past the cap the request is dropped without notice; with the default of 20, a 21st live
		// effect is not shown.
		if(particlelist.size<sizeMax){
			tem= (MyParticleEffect) poolParticlelist.obtain();
			tem.reset();
			tem.setPosition(x, y);
			tem.setDrawUp(isDrawUp);
			particlelist.add(tem);
		}
	}
	public void addEff(ParticleLive pLive,boolean ismove ,boolean isDrawUp) {
		if(particlelist.size<sizeMax){
			tem= (MyParticleEffect) poolParticlelist.obtain();
			tem.reset();
			tem.init(pLive,ismove,isDrawUp);
			particlelist.add(tem);
		}
	}

	int sizeMax=20;
	Pool poolParticlelist;

	MyParticleEffect tem;

	public void clear() {
		// Empties the list without returning its instances to the pool, so later adds make fresh
		// copies.
		particlelist.clear();
	}
	public void closeEff(ParticleLive pLife){
		int l= particlelist.size;
		for(int i=0;i<l;i++){
			tem= (MyParticleEffect) particlelist.get(i);
			if(pLife==tem.pLife){
				poolParticlelist.free(tem);
				particlelist.removeIndex(i) ;
				l=particlelist.size;
				i--;
				System.out.println("MyEff.closeEff()");
			}
		}
	}	public void draw(Batch batch) {
		Iterator it =particlelist.iterator();
		while(it.hasNext()){
			MyParticleEffect pl =(MyParticleEffect) it.next();
			if(!pl.isDrawUp){
				pl.draw(batch);
			}
		}
	}
	public void drawUp(Batch batch){
		Iterator it =particlelist.iterator();
		while(it.hasNext()){
			MyParticleEffect pl =(MyParticleEffect) it.next();
			if(pl.isDrawUp){
				pl.draw(batch);
			}
		}
	}


	public void setSizeMax(int i) {
		sizeMax =i;
	}
}
