/*
 * Caches texture pack libraries by pack name, single regions by region name, and tiled regions
 * assembled from numbered pack frames. A pack loaded with loadTexturePack must be registered with
 * addTexturePack before getRegion, getCachedRegion or getTiledRegion can find its regions; each
 * region found in a pack is copied into the region map. loadRegion and loadTiledRegion put one
 * image into a fresh atlas and cache nothing. Methods that touch the maps go through the static
 * instance, so create must run before them.
 */
package com.zensarel.game.jump2.support;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class  TextureRegionCache {

	private static TextureRegionCache instance;
	
	public HashMap<String, ITextureRegion> regions;
	public HashMap<String, TiledTextureRegion> tiledRegions;
	
	public Hashtable<String, TexturePackTextureRegionLibrary> texturePacks;
	
	private TextureRegionCache(){
		
		regions = new HashMap<String, ITextureRegion>();
		tiledRegions = new HashMap<String, TiledTextureRegion>();
		texturePacks = new Hashtable<String, TexturePackTextureRegionLibrary>();
		
	}
	
	public static TextureRegionCache create(){
		instance = new TextureRegionCache();
		return instance;
	}
	
	public static TextureRegionCache get(){
		return instance;
	}
	
	public static ITextureRegion getRegion(String name){
		// Searches the packs on every call, even when the name is already cached, and returns null
		// if no pack holds it.
		return findInPacks(name, instance.texturePacks);
	}
	
	private static ITextureRegion findInPacks(String name,Hashtable<String, TexturePackTextureRegionLibrary> packsToSearch){
		
		ITextureRegion reg = null;
		
		// Hashtable key order is unspecified, so when two packs hold the same name either one may
		// be returned.
		Enumeration<String> enums = packsToSearch.keys();
		
		TexturePackerTextureRegion tpr;
		
		while (enums.hasMoreElements()) {
			
			tpr = packsToSearch.get( enums.nextElement() ).get( name );
			
			if( tpr != null ){
				reg = tpr;
				cacheRegion(name, tpr);
				break;
			}
			
		}
		
		return reg;
		
	}
	
	public static ITextureRegion cacheRegion(String name, ITextureRegion reg){
		
		// The first registration wins: a later call with a taken name keeps the old region but
		// returns the one passed in.
		if(!instance.regions.containsKey(name)){
			instance.regions.put(name, reg); 
		}
		
		return reg;
	}
	
	public static TiledTextureRegion cacheTiledRegion(String name, TiledTextureRegion reg){
		
		if(!instance.tiledRegions.containsKey(name)){
			instance.tiledRegions.put(name, reg); 
		}
		
		return reg;
	}
	
	public static ITextureRegion loadRegion(BaseGameActivity act, String path, int texWidth, int texHeight){
		// Each call creates and loads its own atlas, which must be at least as large as the image
		// placed at 0,0.
		BitmapTextureAtlas bta = new BitmapTextureAtlas(act.getTextureManager(), texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bta.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bta, act, path,   0 ,   0);
	}
	
	public static TiledTextureRegion loadTiledRegion(BaseGameActivity act, String path, int rows, int cols, int texWidth, int texHeight){
		
		BitmapTextureAtlas bta = new BitmapTextureAtlas(act.getTextureManager(), texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bta.load();
		// Columns are passed before rows, matching the factory's parameter order.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bta, act, path,   0 ,   0, cols, rows);
	}
	
	public static TiledTextureRegion getTiledRegion(String texPackName, String name, int frames){
		
		TexturePackTextureRegionLibrary packLibrary = TextureRegionCache.getTexturePack( texPackName );
		TiledTextureRegion ttr;
		
		// The cache is keyed by name alone, so later calls return the first build whatever pack or
		// frame count they pass.
		if(!instance.tiledRegions.containsKey( name )){
			
			ITextureRegion[] texReg = new ITextureRegion[frames];
			for(int i = 0; i < texReg.length; i++){
				// Frames are numbered from 1, e.g. "run" with 3 frames reads "run1.png" to
				// "run3.png". The pack must be registered and frames at least 1, or an exception
				// follows, and every frame is taken to share the first frame's texture.
				texReg[ i ] = packLibrary.get(name+(i+1)+".png");
			}
			ITexture tex = texReg[0].getTexture();
			ttr = new TiledTextureRegion(tex, texReg);
			
			TextureRegionCache.cacheTiledRegion(name, ttr);
			
		} else {
			ttr = instance.tiledRegions.get(name);
		}
		
		return ttr;
		
	}
	
	public static TiledTextureRegion createTiledRegion(String key, ITextureRegion[] regs){
		
		cacheTiledRegion(key, new TiledTextureRegion(regs[0].getTexture(), regs));
		// Returns what the map holds, which is the earlier region if the key was already taken.
		return instance.tiledRegions.get(key);
		
	}
	
	public static TexturePackTextureRegionLibrary loadTexturePack(	BaseGameActivity act, 
																	String path,
																	String name){
		
		TexturePackTextureRegionLibrary packLibrary = null;
		
		try {
			// path is given to the loader as its asset base path and name is the pack file read
			// from assets; the pack's texture is loaded at once.
			TexturePack spritePack = new TexturePackLoader(act.getTextureManager(), path).loadFromAsset(act.getAssets(), name);
			spritePack.loadTexture();
			packLibrary = spritePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// A parse failure returns null; the pack is not registered in either case.
			e.printStackTrace();
		}
		
		return packLibrary;
	}
	
	public static void addTexturePack(String texPackName, TexturePackTextureRegionLibrary lib){
		instance.texturePacks.put(texPackName, lib);
	}
	
	public static TexturePackTextureRegionLibrary getTexturePack(String texPackName){
		return instance.texturePacks.get(texPackName);
	}
	
	public static ITextureRegion getCachedRegion( String name ){
		getRegion( name ); //caches the region if a loaded pack contains it
		return instance.regions.get( name );
	}
	
	public static ITextureRegion getCachedTiledRegion( String name ){
		// No pack search happens here; the result is null until getTiledRegion or
		// createTiledRegion has stored the name.
		return instance.tiledRegions.get( name );
	}

	/** Forgets the cached tiled regions, so the next getTiledRegion builds a new one; the loaded packs stay. */
	public static void flush(){
		// Only references are dropped; no texture is unloaded.
		instance.tiledRegions.clear();
	}
}
