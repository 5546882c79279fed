// Stand-in for AndEngine (GLES2): moves an entity's x from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends TimedEntityModifier {
	private final float mFrom;
	private final float mTo;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	/**
	 * Private in this stub, so no listener can be passed; AndEngine's matching constructor is
	 * public.
	 */
	private MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFrom = pFromX;
		mTo = pToX;
	}

	@Override
	protected void onValue(IEntity pEntity, float pPercentage) {
		pEntity.setX(mFrom + (mTo - mFrom) * pPercentage);
	}
}
