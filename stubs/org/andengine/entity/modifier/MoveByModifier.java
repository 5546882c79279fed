// Stand-in for AndEngine (GLES2): moves an entity by a distance from wherever it is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends TimedEntityModifier {
	private final float mX;
	private final float mY;
	private float mDone;

	public MoveByModifier(float pDuration, float pX, float pY) {
		super(pDuration, null, null);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onStart(IEntity pEntity) {
		mDone = 0;
	}

	@Override
	protected void onValue(IEntity pEntity, float pPercentage) {
		// adds only the part not yet applied, so other changes to the position are kept
		float step = pPercentage - mDone;
		mDone = pPercentage;
		pEntity.setPosition(pEntity.getX() + mX * step, pEntity.getY() + mY * step);
	}
}
