/*
 * Sprite that carries an integer type and a cut flag, which starts false; markCut and clearCut set
 * and reset the flag, and getters expose both values.
 */
package com.fenmemex.ninja;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class NinjaSprite extends Sprite{
	private boolean isCut=false;
	
	private int type;
	public NinjaSprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }
	public void setType(int t)
	{
		type=t;
	}
	public void markCut()
	{
		isCut=true;
	}
	public void clearCut()
	{
		isCut=false;
	}
	public int getType()
	{
		return type;
	}
	public boolean getCut()
	{
		return isCut;
	}

}
