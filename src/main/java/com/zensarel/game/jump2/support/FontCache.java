/*
 * Loads fonts from assets through the activity's texture and font managers and keeps each one in a
 * shared map, so a repeated request returns the already loaded font. create must run before any
 * lookup, because every lookup, the instance ones included, goes through the static instance that
 * create last set. Bitmap fonts are keyed by asset file name, generated fonts by name, size and
 * color.
 */
package com.zensarel.game.jump2.support;

import java.util.HashMap;

import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;

public class FontCache {
	
	private static FontCache instance;
	
	private BaseGameActivity activity;
	
	public HashMap<String, IFont> fonts;
	
	private FontCache(BaseGameActivity act){
		activity = act;
		
		fonts = new HashMap<String, IFont>();
		
	}
	
	public static FontCache create(BaseGameActivity act){
		instance = new FontCache(act);
		return instance;
	}
	
	public static FontCache get(){
		return instance;
	}
	
	/**
	 * The key is the file name alone: the font is loaded on the first request and comes from the
	 * map after that.
	 */
	public static IFont loadBitmapFont(String fnt){
		
		IFont bfont;
		
		if (instance.fonts.containsKey(fnt)) {
			
			bfont = instance.fonts.get(fnt);
			
		} else {
			
			bfont = new BitmapFont(	instance.activity.getTextureManager(),
									instance.activity.getAssets(), FontFactory.getAssetBasePath()+fnt, 
									TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bfont.load();
			
			instance.fonts.put(fnt, bfont);
			
		}
		
		return bfont;
	}
	
	public IFont getFont(String name, int size, int color ){
		return createFont(name, size, color, 512, 512);
	}
	
	public IFont createFont(String name, int size, int color, int textureWidth, int textureHeight ){
		IFont font;
		// The key joins name, size and color, e.g. "a.ttf", 32, 0xFFFFFFFF gives "a.ttf32#-1".
		// Texture size is not part of the key, so a later call with other dimensions gets the font
		// built first.
		if(instance.fonts.containsKey(name+size+"#"+color)){
			font = instance.fonts.get(name+size+"#"+color);
		} else{
			BuildableBitmapTextureAtlas bbta = new BuildableBitmapTextureAtlas(	instance.activity.getTextureManager(),
																				textureWidth, textureHeight, 
																				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			font = FontFactory.createFromAsset(	instance.activity.getFontManager(),
										bbta, 
										instance.activity.getAssets(),
										name, 
										size, true, color);
			
			font.load();
			instance.fonts.put(name+size+"#"+color, font);
		} 
		return font;
	}
	
}
