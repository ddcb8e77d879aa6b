/*
 * Creates the Text objects behind score popups for PopupManager's pool, on demand. Each starts at
 * 0,0 showing "0", is centred, has room for 20 characters and uses standard alpha blending so
 * fades render. It is attached to the parent once; showPopup later sets its text, position and
 * animation.
 */
package com.zensarel.game.jump2.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump2.support.FontCache;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

class ScorePopupPool extends Pool<Text>
{
	final PopupManager owner;
	private final VertexBufferObjectManager manager;
	private final IEntity parent;
	
	ScorePopupPool(PopupManager owner, VertexBufferObjectManager manager, IEntity parent)
	{
		this.owner = owner;
		this.manager = manager;
		this.parent = parent;
	}
	
	@Override
	protected Text newObject() 
	{
		return createText();
	}
	
	protected Text createText()
	{
		Text text = new Text(0, 0, FontCache.loadBitmapFont("pandafont.fnt"), "0", 20, new TextOptions(HorizontalAlign.CENTER),  manager);
		text.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(text);
		
		return text;
	}
	

}
