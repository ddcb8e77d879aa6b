/*
 * Animated sprite whose tiled texture can be replaced after construction. swapTiledTextureRegion
 * stores the new region, resizes the sprite to it, and rebuilds its vertex, colour and
 * texture-coordinate data. getTiledTextureRegion returns the stored region, so later reads see the
 * swap. The constructors mirror AnimatedSprite's, defaulting to DrawType.DYNAMIC where a manager
 * is given without a draw type.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SwappableAnimatedSprite extends AnimatedSprite {

     /**
      * Null while the superclass constructor runs. It stays null after construction for every
      * constructor except the last, until the first swap.
      */
     private ITiledTextureRegion region;

     /**
      * Uses DYNAMIC draw type, as do the other constructors that take a manager without a
      * DrawType.
      */
     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
          super(x, y, pTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC);
     }

     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
          super(x, y, pTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
     }

     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
          super(x, y, pTextureRegion, pVertexBufferObjectManager, pDrawType);
     }

     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
          super(x, y, pTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
     }

     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
          super(x, y, pTextureRegion, pTiledSpriteVertexBufferObject);

     }

     public SwappableAnimatedSprite(float x, float y, ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
          super(x, y, pTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);

     }

     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
          super(x, y, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC);
     }

     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
          super(x, y, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
     }

     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
          super(x, y, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, pDrawType);
     }

     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
          super(x, y, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
     }

     /**
      * Passes the default position-colour-texture shader explicitly.
      */
     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
          super(x, y, pWidth, pHeight, pTextureRegion, pTiledSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram.getInstance());
     }

     public SwappableAnimatedSprite(float x, float y, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
          super(x, y, pWidth, pHeight, pTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
          // The only constructor that records the region, so the getter returns this reference
          // rather than the superclass's.
          this.region = pTextureRegion;
     }

     public void swapTiledTextureRegion(ITiledTextureRegion pTiledTextureRegion) {
          // Stops any running animation and shows tile 0 before the region changes.
          this.stopAnimation(0);
          // Set before the updates below, so any read through getTiledTextureRegion during them
          // sees the new region.
          this.region = pTiledTextureRegion;
          // Takes the size the region reports; the scale and rotation centres are left unchanged.
          this.setSize(region.getWidth(), region.getHeight());
          this.setBlendingEnabled(true);
          this.initBlendFunction(region);
          // Rebuilds vertex, colour and texture-coordinate data so the buffer matches the new size
          // and region instead of keeping the old values.
          onUpdateVertices();
          onUpdateColor();
          onUpdateTextureCoordinates();
     }

     @Override
     public ITiledTextureRegion getTiledTextureRegion() {
          // Falls back to the superclass's region while no region has been stored here.
          return region != null ? region : super.getTiledTextureRegion();
     }
}
