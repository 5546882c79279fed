// Stand-in for AndEngine (GLES2): waits a time and changes nothing; its listener marks the start and the end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends TimedEntityModifier {
	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onValue(IEntity pEntity, float pPercentage) {
	}
}
