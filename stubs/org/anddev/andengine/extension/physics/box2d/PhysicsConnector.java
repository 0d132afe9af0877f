/* Stand-in for AndEngine's Box2D extension: PhysicsConnector puts a shape where its body is. Nothing is drawn, so the body's angle is not copied. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler, PhysicsConstants {
	private final Shape mShape;
	private final Body mBody;

	public PhysicsConnector(final Shape pShape, final Body pBody) {
		this.mShape = pShape;
		this.mBody = pBody;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Vector2 position = this.mBody.getPosition();
		this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getWidth() * 0.5f, position.y * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getHeight() * 0.5f);
	}
}
