/* Stand-in for AndEngine GLES1's IEntityModifier: changes an entity over time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	public interface IEntityModifierListener {
	}

	/** Uses up to pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();

	public void reset();
}
