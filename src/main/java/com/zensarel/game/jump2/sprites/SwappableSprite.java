/*
 * Sprite whose texture region can be exchanged after construction. Every constructor chains down
 * to the last one, filling in defaults along the way: the region's size, DrawType.STATIC, the
 * default position-colour-texture shader, or a new high-performance vertex buffer. That last
 * constructor records the region. swapTextureRegion replaces the region, resizes the sprite,
 * re-centres it for scaling and rebuilds its buffer data, while getTextureRegion returns the
 * stored region.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.HighPerformanceSpriteVertexBufferObject;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SwappableSprite extends Sprite {

	/**
	 * Still unassigned while the Sprite constructor runs; after construction it holds the region
	 * given or the last one swapped in.
	 */
	protected ITextureRegion textureRegion;

	 /**
	  * Places the sprite at (0, 0).
	  */
	 public SwappableSprite(ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager) {
	 this(0, 0, pTextureRegion, pVertexBufferObjectManager);
	 }

	 public SwappableSprite(float pX, float pY, ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager) {
	 // Width and height come from the region, so the sprite starts at its texture's natural size.
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pVertexBufferObjectManager, DrawType.STATIC);
	 }

	 public SwappableSprite(float pX, float pY, ITextureRegion
	 pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram
	 pShaderProgram) {
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pVertexBufferObjectManager, DrawType.STATIC,
	 pShaderProgram);
	 }

	 public SwappableSprite(float pX, float pY, ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, DrawType
	 pDrawType) {
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pVertexBufferObjectManager, pDrawType);
	 }

	 public SwappableSprite(float pX, float pY, ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, DrawType
	 pDrawType, ShaderProgram pShaderProgram) {
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pVertexBufferObjectManager, pDrawType,
	 pShaderProgram);
	 }
	
	 public SwappableSprite(float pX, float pY, ITextureRegion pTextureRegion,
	 ISpriteVertexBufferObject pSpriteVertexBufferObject) {
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pSpriteVertexBufferObject);
	 }
	
	 public SwappableSprite(float pX, float pY, ITextureRegion pTextureRegion,
	 ISpriteVertexBufferObject pSpriteVertexBufferObject, ShaderProgram
	 pShaderProgram) {
	 this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
	 pTextureRegion, pSpriteVertexBufferObject, pShaderProgram);
	 }
	
	 /**
	  * The given width and height replace the region's size.
	  */
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager) {
	 this(pX, pY, pWidth, pHeight, pTextureRegion,
	 pVertexBufferObjectManager, DrawType.STATIC);
	 }
	
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram
	 pShaderProgram) {
	 this(pX, pY, pWidth, pHeight, pTextureRegion,
	 pVertexBufferObjectManager, DrawType.STATIC, pShaderProgram);
	 }
	
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, DrawType
	 pDrawType) {
	 this(pX, pY, pWidth, pHeight, pTextureRegion,
	 pVertexBufferObjectManager, pDrawType,
	 PositionColorTextureCoordinatesShaderProgram.getInstance());
	 }
	
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 VertexBufferObjectManager pVertexBufferObjectManager, DrawType
	 pDrawType, ShaderProgram pShaderProgram) {
	 // Creates a HighPerformanceSpriteVertexBufferObject sized for one sprite with the chosen draw
	 // type. The true argument asks the engine to dispose of the buffer automatically.
	 this(pX, pY, pWidth, pHeight, pTextureRegion,
	 new
	 HighPerformanceSpriteVertexBufferObject(pVertexBufferObjectManager,
	 Sprite.SPRITE_SIZE, pDrawType, true,
	 Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT), pShaderProgram);
	 }
	
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 ISpriteVertexBufferObject pSpriteVertexBufferObject) {
	 this(pX, pY, pWidth, pHeight, pTextureRegion,
	 pSpriteVertexBufferObject,
	 PositionColorTextureCoordinatesShaderProgram.getInstance());
	 }
	
	 public SwappableSprite(float pX, float pY, float pWidth, float pHeight,
	 ITextureRegion pTextureRegion,
	 ISpriteVertexBufferObject pSpriteVertexBufferObject, ShaderProgram
	 pShaderProgram) {
	 super(pX, pY, pWidth, pHeight, pTextureRegion,
	 pSpriteVertexBufferObject, pShaderProgram);
	 // Every chain ends here, so textureRegion always starts as the region given at construction.
	 this.textureRegion = pTextureRegion;
	 }

	@Override
	public ITextureRegion getTextureRegion() {
		// While the Sprite constructor runs this field is not yet assigned, so any call made from
		// there falls back to the region the superclass stored.
		return textureRegion == null ? super.getTextureRegion() : textureRegion;
	}

	public void swapTextureRegion(ITextureRegion pTextureRegion) {
		// Assigned first so the texture-coordinate update below reads the new region through
		// getTextureRegion.
		this.textureRegion = pTextureRegion;
		this.setSize(textureRegion.getWidth(), textureRegion.getHeight());
		// Scaling pivots on the middle of the new size: a 64 by 32 region gives a scale centre of
		// (32, 16).
		this.setScaleCenter(textureRegion.getWidth() * 0.5f,
				textureRegion.getHeight() * 0.5f);
		// Blending is switched on and the blend function is chosen from the new region.
		this.setBlendingEnabled(true);
		this.initBlendFunction(pTextureRegion);
		// Rebuilds vertex, colour and texture-coordinate data so the buffer matches the new size
		// and region.
		onUpdateVertices();
		onUpdateColor();
		onUpdateTextureCoordinates();
	}
}
