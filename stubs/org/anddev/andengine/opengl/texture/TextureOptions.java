/* Stand-in for AndEngine GLES1's TextureOptions. */
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
