/*
 * Plain Sprite subclass for bamboo pieces; bamboopool creates and recycles instances of it.
 */
package com.fenmemex.ninja;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class bamboo extends Sprite{
	public bamboo(float px, float py,TextureRegion textureRegion) {
		super(px, py, textureRegion);
	}
}
