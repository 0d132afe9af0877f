/*
 * Runs a Box2D world whose step per frame is capped at 1/stepsPerSecond seconds. On each engine
 * update it first runs queued runnables. It then steps the world by the elapsed time or the cap,
 * whichever is smaller. Last, it lets the physics connectors copy body positions onto their
 * shapes. When frames run long, the simulation falls behind real time instead of taking one large
 * step.
 */
package com.fenmemex.ninja;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int STEPSPERSECOND_DEFAULT = 60;

	// ===========================================================
	// Fields
	// ===========================================================

	private final float mStepLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MaxStepPhysicsWorld(int pStepsPerSecond, final Vector2 pGravity,
			final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);

		// This is float division, so 60 gives about 0.0167 s, and 0 gives Infinity, which turns
		// the cap off.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(int pStepsPerSecond, final Vector2 pGravity,
			final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);

		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Queued runnables run before the step, so bodies they create or move take part in this
		// step.
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		// never advance the simulation by more than one fixed step
		final float secondsElapsed = pSecondsElapsed >= mStepLength ? mStepLength
				: pSecondsElapsed;

		// At 60 steps per second, a 0.05 s frame advances the world only 0.0167 s, while a 0.01 s
		// frame advances it the full 0.01 s.
		this.mWorld.step(secondsElapsed, this.mVelocityIterations,
				this.mPositionIterations);

		// Connectors update after the step, so sprites show the positions just computed; they are
		// given the unclamped elapsed time.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
