/* Stand-in for AndEngine GLES1's AutoParallaxBackground: it holds its speed. It draws nothing. */
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		// Never scrolls, unlike AndEngine's.
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
