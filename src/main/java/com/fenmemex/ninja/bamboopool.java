/*
 * Recycles bamboo sprites so they need not be rebuilt each time one is needed. A new sprite is
 * attached once to the first layer of the parent's scene and stays attached. Recycling hides a
 * sprite, parks it off-screen and stops its updates, and ObtainSprite turns it back on at a given
 * position.
 */
package com.fenmemex.ninja;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class bamboopool extends GenericPool<bamboo>{
	private TextureRegion mTextureRegion;
	protected final gametest mParent;
	
	public bamboopool(TextureRegion pTextureRegion,gametest pParent){
		mTextureRegion=pTextureRegion;
		mParent=pParent;
	}
	@Override
	public synchronized bamboo obtainPoolItem(){
		
		bamboo mbam=super.obtainPoolItem();
		mbam.reset();	
		return mbam;
	}
	@Override
	public synchronized void recyclePoolItem(bamboo mbam){
		mbam.setVisible(false);
		mbam.setPosition(-1000,-1000);
		mbam.setIgnoreUpdate(true);
		super.recyclePoolItem(mbam);
	}
	@Override
	protected bamboo onAllocatePoolItem(){
		// Allocation needs mParent.mScene to be built already, since each new sprite is attached
		// to its first layer here.
		bamboo mbam=new bamboo(1000,1000,mTextureRegion);
		mParent.mScene.getFirstChild().attachChild(mbam);
		
		return mbam;
	}
	public bamboo ObtainSprite(float px,float py){
		bamboo mbam=obtainPoolItem();
		mbam.setIgnoreUpdate(false);
		mbam.setVisible(true);
		// These are set after reset() in obtainPoolItem, so the requested visibility and position
		// are the ones that stick.
		mbam.setPosition(px,py);
		return mbam;
	}
}
