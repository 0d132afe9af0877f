/* Stand-in for AndEngine GLES1's LoopEntityModifier: repeats its modifier a number of times, or for ever with -1. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	public interface ILoopEntityModifierListener {
	}

	public static final int LOOP_CONTINUOUS = -1;

	private final int mLoopCount;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	/**
	 * Both listeners are ignored and never called. AndEngine notifies them as loops and the whole
	 * modifier start and finish.
	 */
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		this.mLoopCount = pLoopCount;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsUsed = 0;
		while (!this.isFinished() && secondsUsed < pSecondsElapsed) {
			secondsUsed += this.mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pEntity);
			if (this.mEntityModifier.isFinished()) {
				this.mLoop++;
				this.mEntityModifier.reset();
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
