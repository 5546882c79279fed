// Stand-in for AndEngine (GLES2): repeats an entity modifier a number of times (-1 or Integer.MAX_VALUE: endlessly).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		this(null, -1, null, pEntityModifier);
	}

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount, ILoopEntityModifierListener pLoopListener) {
		this(null, pLoopCount, pLoopListener, pEntityModifier);
	}

	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pEntityModifier) {
		super(pEntityModifier, pLoopCount, pListener, pLoopListener);
	}

	public interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
	}
}
