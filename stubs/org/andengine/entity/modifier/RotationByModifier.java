// Stand-in for AndEngine (GLES2): turns an entity by an angle from its current rotation.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends TimedEntityModifier {
	private final float mAngle;
	private float mDone;

	public RotationByModifier(float pDuration, float pAngle) {
		super(pDuration, null, null);
		mAngle = pAngle;
	}

	@Override
	protected void onStart(IEntity pEntity) {
		mDone = 0;
	}

	@Override
	protected void onValue(IEntity pEntity, float pPercentage) {
		float step = pPercentage - mDone;
		mDone = pPercentage;
		pEntity.setRotation(pEntity.getRotation() + mAngle * step);
	}
}
