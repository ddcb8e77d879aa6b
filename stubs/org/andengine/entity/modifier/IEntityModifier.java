// Stand-in for AndEngine (GLES2) IEntityModifier: a modifier of an entity, written for this project; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	public interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
