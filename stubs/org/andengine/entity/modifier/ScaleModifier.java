// Stand-in for AndEngine (GLES2): scales an entity from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends TimedEntityModifier {
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFromScale;
		mTo = pToScale;
	}

	@Override
	protected void onValue(IEntity pEntity, float pPercentage) {
		pEntity.setScale(mFrom + (mTo - mFrom) * pPercentage);
	}
}
