/*
 * Gives one game a cache of its assets on top of an AssetLoader. Each blocking load method works
 * the same way: it queues the asset if it is not loaded, waits in finishLoading, and reads the
 * asset back. When the result is null it logs, may report the error, and for textures, atlases,
 * regions and frame animations may return a black fallback that is built only when first needed.
 * Music and sounds are not loaded through the loader; they are built from its file handles and
 * kept in two maps keyed by path, so clearAudio must dispose them separately. Async texture loads
 * put a path and callback into pendingLoads, and those callbacks fire only when
 * processPendingLoads is polled.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.asset.AssetLoader;
import com.obmebex.gdx.asset.loader.texture.TextureLoadParams;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.ManagedSound;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.FeatureFlags;
import com.obmebex.gdx.event.GameEvent;
import com.obmebex.gdx.log.ErrorLogger;
import com.obmebex.gdx.text.GameFont;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 代表单个游戏的资产
 */

public abstract class GameAsset {

	final static String TAG = "GameAsset";

	public final static String DEFAULT_FONT_PATH = "shared/font/century_gothic.ttf";

	public static int counter;

	public AssetLoader loader;
	public GameFont defaultFont;

	// 加载失败时使用的替代纹理
	private Texture blackTexture; // 64x64
	private Texture blankTexture; // 1x1

	// 以黑色纹理为底、只含一个“null”区域的图集
	private TextureAtlas nullAtlas;
	/**
	 * Cached from nullAtlas; disposeTextures clears it together with the atlas, so it never points
	 * into a disposed atlas.
	 */
	private TextureAtlas.AtlasRegion nullRegion;

	private AssetListener listener;

	public HashMap<String, ManagedMusic> managedMusics = new HashMap<String, ManagedMusic>();
	public HashMap<String, ManagedSound> managedSounds = new HashMap<String, ManagedSound>();

	/**
	 * Each entry pairs a path with its callback. loadTextureAsync adds entries and
	 * processPendingLoads removes them; the concurrent list lets an add from another thread run
	 * during a drain.
	 */
	private CopyOnWriteArrayList<PendingLoad> pendingLoads = new CopyOnWriteArrayList<PendingLoad>();

	public GameAsset(Files.FileType fileType) {
		// The default constructor chains here with Internal, so both file types given to the
		// loader are then Internal.
		loader = new AssetLoader(GameLauncher.getInstance().getAssets(), fileType, Files.FileType.Internal);
	}

	public GameAsset() {
		this(Files.FileType.Internal);
	}

	public AssetLoader getLoader() {
		return loader;
	}

	public String[] getAssetPaths() {
		return loader.getAssetNames();
	}

	public boolean isLoaded(String assetPath) {
		return this.loader.isLoaded(assetPath);
	}

	public Class getAssetType(String assetPath) {
		return this.loader.getAssetType(assetPath);
	}

	public String getResolvedPath(String assetPath) {
		return this.loader.resolvePath(assetPath);
	}

	public List<ManagedMusic> getManagedMusics() {
		// Returns a copy, so the caller can iterate over it while loadMusic or clearMusic changes
		// the map.
		return new ArrayList<ManagedMusic>(managedMusics.values());
	}

	public List<ManagedSound> getManagedSounds() {
		return new ArrayList<ManagedSound>(managedSounds.values());
	}

	public FileHandle getFileHandle(String assetPath) {
		return this.loader.getFileHandle(assetPath);
	}

	public boolean isLoaded(FileHandle fileHandle) {
		return loader.isLoaded(fileHandle);
	}

	public boolean isLoading(String assetPath) {
		return this.loader.isLoading(assetPath);
	}

	public int getLoadedCount() {
		return this.loader.getLoadedCount();
	}

	public int getFailedCount() {
		return this.loader.getFailedCount();
	}

	public int getTotalCount() {
		return this.loader.getTotalCount();
	}

	/**
	 * 清除所有资产，然后释放加载器
	 */
	public void dispose() {
		if (DebugConfig.logAsset) {
			Gdx.app.log(TAG, "dispose, asset:" + this.toString());
		}

		// clearAll runs while the loader is still alive, because it calls loader.clear() before
		// the loader is disposed.
		clearAll();
		loader.dispose();
	}

	/**
	 * 删除所有已加载的资产
	 */
	public void clearAll() {
		if (DebugConfig.logAsset) {
			Gdx.app.log(TAG, "clear, asset:" + this.toString());
		}
		clearAudio();
		disposeTextures();
		// This drops every asset that came through the loader, the font cached from loadFont
		// included, so the defaultFont reference must be reset straight after for getDefaultFont
		// to load the font again.
		loader.clear();
		// The loader disposed the default font with the rest.
		defaultFont = null;
	}

	/**
	 * 释放内部创建的纹理和图集
	 */
	public void disposeTextures() {
		// 处理透明纹理
		if (this.blankTexture != null) {
			this.blankTexture.dispose();
			this.blankTexture = null;
		}

		// 处理黑色纹理
		if (this.blackTexture != null) {
			this.blackTexture.dispose();
			this.blackTexture = null;
		}

		// 处理nullatlas
		if (this.nullAtlas != null) {
			this.nullAtlas.dispose();
			this.nullAtlas = null;
			// The region belongs to this atlas, so it is dropped with it; otherwise getNullRegion
			// would hand out a region on a disposed texture.
			this.nullRegion = null;
		}
	}

	/**
	 * 删除所有已加载的音频资源.<br/>
	 * 托管音频不通过AssetManager加载，因此将它们与所有其他资产一起清除。
	 */
	public synchronized void clearAudio() {
		// 首先清除管理的音乐素材
		clearMusic();

		// 清除托管声音素材
		clearSounds();
	}

	/**
	 * 删除所有已加载的音乐资源.<br/>
	 * 托管音频不通过AssetManager加载，因此将它们与所有其他资产一起清除。<br/>
	 * 这里清除音乐素材。
	 */
	public synchronized void clearMusic() {
		if (DebugConfig.logAsset || DebugConfig.logAudio) {
			Gdx.app.log(TAG, "clear audio assets, music:" + managedMusics.size());
		}

		// 首先清除管理的音乐素材
		ArrayList<ManagedMusic> musics = new ArrayList<ManagedMusic>(managedMusics.values());
		for (int i = 0; i < musics.size(); i++) {
			musics.get(i).dispose();
		}
		managedMusics.clear();
	}

	/**
	 * 删除所有已加载的声音资源.<br/>
	 * 托管音频不通过AssetManager加载，因此将它们与所有其他资产一起清除。<br/>
	 * 这里清除声音素材。
	 */
	public synchronized void clearSounds() {
		if (DebugConfig.logAsset || DebugConfig.logAudio) {
			Gdx.app.log(TAG, "clear audio assets, sound:" + managedSounds.size());
		}

		// 清除托管声音素材
		ArrayList<ManagedSound> sounds = new ArrayList<ManagedSound>(managedSounds.values());
		for (int i = 0; i < sounds.size(); i++) {
			sounds.get(i).dispose();
		}
		managedSounds.clear();
	}

	public void unload(String assetPath) {
		this.loader.unload(assetPath);
	}

	/**
	 * 返回64x64的黑色纹理，第一次调用时创建
	 */
	public Texture getBlackTexture() {
		// Built once and shared: the null atlas and every texture fallback return this same
		// instance. It is owned here and freed by disposeTextures, so callers must not dispose it.
		if (blackTexture == null) {
			blackTexture = createBlackTexture();
		}
		return blackTexture;
	}

	/**
	 * 返回以黑色纹理为底、只含一个“null”区域的图集，第一次调用时创建
	 */
	public TextureAtlas getNullAtlas() {
		if (nullAtlas == null) {
			// createNullAtlas takes its texture from getBlackTexture, so the atlas and the texture
			// fallback share one black texture.
			nullAtlas = createNullAtlas();
		}
		return nullAtlas;
	}

	/**
	 * 返回黑色的“null”区域
	 */
	public TextureAtlas.AtlasRegion getNullRegion() {
		if (nullRegion == null) {
			// The region named "null" covers the whole 64x64 black texture.
			nullRegion = createNullRegion();
		}
		return nullRegion;
	}

	private Texture createBlackTexture() {
		// The pixels are uploaded when the Texture is built, so the Pixmap can be disposed
		// straight after.
		Pixmap pixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.BLACK);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}

	private TextureAtlas createNullAtlas() {
		Texture texture = getBlackTexture();
		TextureAtlas atlas = new TextureAtlas();
		atlas.addRegion("null", texture, 0, 0, texture.getWidth(), texture.getHeight());
		return atlas;
	}

	private TextureAtlas.AtlasRegion createNullRegion() {
		return getNullAtlas().findRegion("null");
	}

	/**
	 * 返回1x1的透明纹理，第一次调用时创建
	 */
	public Texture getBlankTexture() {
		if (blankTexture == null) {
			blankTexture = createBlankTexture();
		}
		return blankTexture;
	}

	/**
	 * 返回基于1x1透明纹理的新纹理区域
	 */
	public TextureRegion getBlankRegion() {
		// Each call returns a new region over the one shared 1x1 texture, so a caller can flip or
		// crop its region without affecting other callers.
		if (blankTexture == null) {
			blankTexture = createBlankTexture();
		}
		return new TextureRegion(blankTexture);
	}

	private Texture createBlankTexture() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		// An alpha of 0 makes the single pixel fully transparent.
		pixmap.setColor(0, 0, 0, 0);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}

	public Texture loadTexture(String path, boolean premultiplyAlpha) {
		// The premultiplyAlpha flag only matters on the first load. A texture that is already
		// loaded is returned as it is, whatever flag the caller passes.
		if (!this.loader.isLoaded(path)) {
			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked texture loading, path:" + path);
			}
			TextureLoadParams param = new TextureLoadParams();
			param.premultiplyAlpha = premultiplyAlpha;
			this.loader.load(path, Texture.class, param);
			this.loader.finishLoading();
		}
		Texture texture = (Texture) this.loader.get(path);
		// 设置线性过滤
		if (texture != null) {
			// The linear filter is set on every call, cached textures included.
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		} else {
			String error = "Failed to load texture. Path:" + path;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			if (FeatureFlags.reportError) {
				ErrorLogger.report(new GdxRuntimeException(error));
			}

			// The fallback is the shared black texture, so several failed paths all return the
			// same object.
			if (FeatureFlags.useFallbackAsset) {
				texture = getBlackTexture();
			} else {
				texture = null;
			}
		}
		return texture;
	}

	/**
	 * 从文件路径获取纹理。（获取纹理）
	 *
	 * @param path 可以是Png/Jpg/Gif文件路径
	 */
	public Texture loadTexture(String path) {
		return loadTexture(path, false);
	}

	/**
	 * 纹理是否已经加载
	 *
	 * @param path 可以是Png/Jpg/Gif文件路径
	 */
	public boolean isTextureLoaded(String path) {
		// Checks through the FileHandle overload, while loadTexture checks by path string.
		return this.loader.isLoaded(getFileHandle(path));
	}

	/**
	 * 从文件路径获取texture区域。（获取纹理区域）
	 *
	 * @param path 可以是Png/Jpg/Gif文件路径
	 */
	public TextureRegion loadTextureRegion(String path, boolean premultiplyAlpha) {
		TextureRegion region;
		Texture texture = loadTexture(path, premultiplyAlpha);
		if (texture != null) {
			// A new region over the whole texture is built on each call, so flipping it below
			// never changes another caller's region.
			region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());

			// 反转y轴始终保持一致
			if (!region.isFlipY()) {
				// A full region starts with v=0 and v2=1; after this flip v=1 and v2=0, which
				// matches the flip applied to atlas regions and animation frames.
				region.flip(false, true);
			}

		} else {
			String error = "Failed to load texture region. Path:" + path;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			if (FeatureFlags.reportError) {
				ErrorLogger.report(new GdxRuntimeException(error));
			}

			if (FeatureFlags.useFallbackAsset) {
				// Each failed lookup returns the same shared null region.
				region = getNullRegion();
			} else {
				region = null;
			}
		}

		return region;
	}

	/**
	 * 从文件路径获取texture区域。（获取纹理区域）
	 *
	 * @param path 可以是Png/Jpg/Gif文件路径
	 */
	public TextureRegion loadTextureRegion(String path) {
		return loadTextureRegion(path, false);
	}

	/**
	 * 纹理区域是否已经加载
	 *
	 * @param path 可以是Png/Jpg/Gif文件路径
	 */
	public boolean isTextureRegionLoaded(String path) {
		return isTextureLoaded(path);
	}

	/**
	 * 从文件路径获取atlas（TextureAtlas 的class对象）。
	 *
	 * @param path Atlas 文件路径
	 */
	public TextureAtlas loadAtlas(String path) {
		if (!this.loader.isLoaded(path)) {
			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked atlas loading, path:" + path);
			}
			this.loader.load(path, TextureAtlas.class);
			this.loader.finishLoading();
		}
		TextureAtlas atlas = (TextureAtlas) this.loader.get(path);
		if (atlas == null) {
			// The message includes the resolved path only when resolvePath changes it, so both
			// paths can be compared when a lookup fails.
			String encodedPath = this.loader.resolvePath(path);
			String error = null;
			if (!path.equals(encodedPath)) {
				error = "Failed to load texture atlas. Path:" + path + " Encoded:" + encodedPath;
			} else {
				error = "Failed to load texture atlas. Path:" + path;
			}
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			if (FeatureFlags.reportError) {
				ErrorLogger.report(new GdxRuntimeException(error));
			}
			if (FeatureFlags.useFallbackAsset) {
				atlas = getNullAtlas();
			} else {
				atlas = null;
			}
		}
		return atlas;
	}

	/**
	 * atlas（TextureAtlas 的class对象）是否已经加载
	 *
	 * @param path Atlas 文件路径
	 */
	public boolean isAtlasLoaded(String path) {
		return this.loader.isLoaded(getFileHandle(path));
	}

	public TextureRegion getTextureRegion(String atlasPath, String name) {
		return getTextureRegion(atlasPath, name, -1);
	}

	public boolean hasTextureRegion(String atlasPath, String name) {
		return hasTextureRegion(atlasPath, name, -1);
	}

	/**
	 * 获取texture区域
	 */
	public TextureRegion getTextureRegion(String atlasPath, String name, int index) {
		TextureAtlas atlas = loadAtlas(atlasPath);
		// The two-argument overloads pass index -1. In libGDX, findRegion(name, index) needs an
		// exact index match, so -1 selects regions stored without an index.
		TextureAtlas.AtlasRegion atlasRegion = atlas != null ? atlas.findRegion(name, index) : null;
		TextureRegion textureRegion = null;
		if (atlasRegion != null) {
			// This is the atlas's own region object, so the flip lasts. The isFlipY check stops
			// repeated calls from flipping it back.
			textureRegion = atlasRegion;
			// 反转y轴始终保持一致
			if (!textureRegion.isFlipY()) {
				textureRegion.flip(false, true);
			}
		} else {
			String error = "Failed to load texture region. Path:" + atlasPath + ", Name:" + name + ", Index:" + index;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			if (FeatureFlags.reportError) {
				ErrorLogger.report(new GdxRuntimeException(error));
			}
			if (FeatureFlags.useFallbackAsset) {
				textureRegion = getNullRegion();
			} else {
				textureRegion = null;
			}
		}
		return textureRegion;
	}

	/**
	 * 检查纹理区域是否存在
	 */
	public boolean hasTextureRegion(String atlasPath, String name, int index) {
		// The loaded check comes first, so this query never starts a blocking load. An atlas that
		// is not loaded gives false even if the region exists on disk.
		if (!isAtlasLoaded(atlasPath)) {
			return false;
		}

		TextureAtlas atlas = loadAtlas(atlasPath);
		return atlas.findRegion(name, index) != null;
	}

	/**
	 * 从atlas中获取动画帧。
	 *
	 * @param atlasPath Atlas 文件路径
	 * @param name      动画帧名称
	 */
	public FrameAnimation loadFrameAnimation(String atlasPath, String name) {
		TextureAtlas atlas = loadAtlas(atlasPath);

		Array<TextureAtlas.AtlasRegion> frames = new Array<TextureAtlas.AtlasRegion>();
		// A null atlas ends the loop at once, which leaves zero frames and takes the failure path
		// below. Name "run" matches "run" and "run/01" but not "running".
		for (int i = 0; atlas != null && i < atlas.getRegions().size; i++) {
			TextureAtlas.AtlasRegion region = atlas.getRegions().get(i);
			if (region.name.startsWith(name + "/")) {
				frames.add(region);
			} else if (region.name.equals(name)) {
				frames.add(region);
			}
		}

		if (frames.size == 0) {
			String error = "Failed to load frame animation. Path:" + atlasPath + ", Name:" + name;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			if (FeatureFlags.reportError) {
				ErrorLogger.report(new GdxRuntimeException(error));
			}
			if (FeatureFlags.useFallbackAsset) {
				frames.add(getNullRegion());
			} else {
				return null;
			}
		}

		// Frames sort by name, then by index when names are equal. For example, "run/01" comes
		// before "run/02", and three regions all named "run" with indices 2, 0, 1 end up in the
		// order 0, 1, 2.
		frames.sort(new Comparator() {
			@Override
			public int compare(Object o, Object t1) {
				return compareRegions((TextureAtlas.AtlasRegion) o, (TextureAtlas.AtlasRegion) t1);
			}

			public int compareRegions(TextureAtlas.AtlasRegion region1, TextureAtlas.AtlasRegion region2) {
				if (!region1.name.equals(region2.name)) {
					return region1.name.compareTo(region2.name);
				} else {
					return region1.index - region2.index;
				}
			}
		});

		// Atlas regions are shared objects flipped in place, so the guard keeps frames flipped by
		// an earlier call or by getTextureRegion from being flipped back.
		for (int i = 0; i < frames.size; i++) {
			// 反转y轴始终保持一致
			if (!frames.get(i).isFlipY()) {
				frames.get(i).flip(false, true);
			}
		}

		// Every frame gets the same 0.06F duration value.
		return new FrameAnimation(0.06F, frames);
	}

	/**
	 * atlas文件是否已经加载
	 *
	 * @param atlasFilePath Atlas 文件路径
	 */
	public boolean isAtlasFileLoaded(String atlasFilePath) {
		return this.loader.isLoaded(getFileHandle(atlasFilePath));
	}

	/**
	 * （获取SpineAnimation对象）
	 * 该方法已经支持json和skel两种格式，如果获取失败，则返回null。
	 * @param path 文件所在路径
	 */
	public SpineAnimation loadSpineAnimation(String path) {
		// The path is resolved before both the load and the get, so both use the same key.
		path = resolveDataPath(path);
		if (!this.loader.isLoaded(path)) {
			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked spine loading, path:" + path);
			}
			this.loader.load(path, SpineAnimation.class);
			this.loader.finishLoading();
		}
		SpineAnimation spine = (SpineAnimation) this.loader.get(path);
		if (spine == null) {
			String error = "Failed to load spine animation. Path:" + path;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			// Unlike the texture methods, a failed spine load is not reported and has no fallback;
			// the caller gets null.
			spine = null;
		}
		return spine;
	}

	/**
	 * 动画是否已经加载
	 */
	public boolean isSpineLoaded(String path) {
		path = resolveDataPath(path);
		return this.loader.isLoaded(getFileHandle(path));
	}

	/**
	 * 提供了支持json和skel两种数据路径名
	 */
	public String resolveDataPath(String path) {
		// 优先使用skel文件，其次使用json文件
		if ((path.endsWith(".json") || path.endsWith(".skel"))) {
			return path;
		}

		if (isLoaded(getFileHandle(path + ".skel"))) {
			return path + ".skel";
		} else if (isLoaded(getFileHandle(path + ".json"))) {
			return path + ".json";
		}

		return path;
	}

	/**
	 * （获取libgdx框架中的ParticleEffect类，不是本框架中的）
	 */
	public ParticleEffect loadParticleEffect(String path) {
		if (!this.loader.isLoaded(path)) {
			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked particle effect loading, path:" + path);
			}
			this.loader.load(path, ParticleEffect.class);
			this.loader.finishLoading();
		}
		ParticleEffect effect = (ParticleEffect) this.loader.get(path);
		if (effect == null) {
			String error = "Failed to load particle effect, path:" + path;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			effect = null;
		}
		return effect;
	}

	/**
	 * 是否已经加载ParticleEffect类型
	 */
	public boolean isParticleEffectLoaded(String path) {
		return this.loader.isLoaded(getFileHandle(path));
	}

	/**
	 * Follows the same blocking pattern with String as the asset type, and returns null on failure
	 * with no report.
	 */
	public String loadText(String path) {
		if (!this.loader.isLoaded(path)) {
			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked text content loading, path:" + path);
			}
			this.loader.load(path, String.class);
			this.loader.finishLoading();
		}
		String text = (String) this.loader.get(path);
		if (text == null) {
			String error = "Failed to load text, path:" + path;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}
			text = null;
		}
		return text;
	}

	public boolean isTextLoaded(String path) {
		return this.loader.isLoaded(getFileHandle(path));
	}

	/**
	 * 加载管理音乐
	 *
	 * @param audioPath 资产音频文件路径 如果有.ogg文件会被自动替换成.mp3文件路径。
	 * @return <code>{@link ManagedMusic}</code>
	 */
	public ManagedMusic loadMusic(String audioPath) {
		// 替换后缀名
		String path = audioPath.replace(".ogg", ".mp3");

		// The path above was rewritten with replace, which swaps every ".ogg" in it, not only the
		// suffix. The map is keyed by the rewritten path, so "x.ogg" and "x.mp3" share one entry.
		// Locking on this matches the synchronized clear methods, so a clear cannot run between
		// the lookup and the put.
		synchronized (this) {
			if (DebugConfig.logAsset || DebugConfig.logAudio) {
				Gdx.app.log(TAG, "load managed music, path:" + path);
			}

			// 如果管理材料已经存在使用缓存，否则新建
			ManagedMusic music;
			if (managedMusics.containsKey(path)) {
				if (DebugConfig.logAsset || DebugConfig.logAudio) {
					Gdx.app.log(TAG, "retrieve managed music, path:" + path);
				}
				music = managedMusics.get(path);
			} else {
				if (DebugConfig.logAsset || DebugConfig.logAudio) {
					Gdx.app.log(TAG, "create managed music, path:" + path);
				}
				// Built from a loader file handle but never registered with the loader, so only
				// clearMusic disposes it.
				music = new ManagedMusic(loader.getFileHandle(path));
				managedMusics.put(path, music);
			}

			return music;
		}
	}

	/**
	 * 加载管理声音
	 *
	 * @param audioPath 资产音频文件路径 如果有.ogg文件会被自动替换成.mp3文件路径。
	 * @return <code>{@link ManagedSound}</code>
	 */
	public ManagedSound loadSound(String audioPath) {
		// Same ".ogg" rewrite as loadMusic, so a sound and its mp3 path share one map entry.
		String path = audioPath.replace(".ogg", ".mp3");

		synchronized (this) {
			if (DebugConfig.logAsset || DebugConfig.logAudio) {
				Gdx.app.log(TAG, "load managed sound, path:" + path);
			}

			ManagedSound sound;
			if (managedSounds.containsKey(path)) {
				if (DebugConfig.logAsset || DebugConfig.logAudio) {
					Gdx.app.log(TAG, "retrieve managed sound, path:" + path);
				}
				sound = managedSounds.get(path);
			} else {
				// Like music, this sound is disposed only by clearSounds, not by loader.clear.
				sound = new ManagedSound(loader.getFileHandle(path));
				managedSounds.put(path, sound);
				if (DebugConfig.logAsset || DebugConfig.logAudio) {
					Gdx.app.log(TAG, "create managed sound, path:" + path);
				}
			}

			return sound;
		}
	}

	public GameFont loadFont(String fontPath) {
		if (!loader.isLoaded(fontPath)) {

			if (DebugConfig.logAsset) {
				Gdx.app.log(TAG, "blocked font loading, path:" + fontPath);
			}

			loader.load(fontPath, GameFont.class);
			loader.finishLoading();
		}

		// 获取字体，失败时使用默认字体
		GameFont font = (GameFont) loader.get(fontPath);
		// A failed font falls back to the default font. When the default font itself fails, the
		// method returns null, because calling getDefaultFont here would call loadFont for the
		// same path again and recurse without end.
		if (font == null) {
			String error = "Failed to load font, path:" + fontPath;
			if (DebugConfig.logError) {
				Gdx.app.log(TAG, error);
			}

			if (fontPath.equals(DEFAULT_FONT_PATH)) {
				font = null;
			} else {
				font = getDefaultFont();
			}
		}

		return font;
	}

	/**
	 * 检测字体是否已经加载
	 */
	public boolean isFontLoaded(String fontPath) {
		return this.loader.isLoaded(getFileHandle(fontPath));
	}

	public GameFont getDefaultFont() {
		// If the default font fails to load, defaultFont stays null and every later call tries the
		// blocking load again.
		if (defaultFont == null) {
			defaultFont = loadFont(DEFAULT_FONT_PATH);
		}
		return defaultFont;
	}

	/**
	 * 更新异步加载。加载器中还有排队的资产时继续加载，并触发第一个已加载的待定回调；
	 * 否则按结果触发所有待定回调并清空。
	 */
	public boolean processPendingLoads() {
		// 加载器中还有未加载完（排队中）的资产时继续更新
		if (loader.getLoadedCount() + loader.getFailedCount() < loader.getTotalCount()) {
			boolean complete = loader.update();

			// 检查加载回调
			int mappingSize = pendingLoads.size();
			for (int i = 0; i < mappingSize; i++) {
				PendingLoad mapping = pendingLoads.get(i);
				String path = mapping.path;
				LoadCallback callback = mapping.callback;

				// Checks by path string, the same key that loadTextureAsync queued.
				if (loader.isLoaded(path)) {
					pendingLoads.remove(mapping);
					callback.onLoaded(path);
					return complete;
				}
			}

			// 返回加载状态
			return complete;
		}

		// 逐个取出并触发待定回调，成功或失败，然后返回true；其间新加入的留待下次
		int mappingSize = pendingLoads.size();
		// The size is read once and the head is removed each time, so every entry present now
		// fires exactly once, with onFailed for any asset that did not load. For example, with
		// three entries of which one failed, the callbacks are two onLoaded and one onFailed, then
		// the method returns true.
		for (int i = 0; i < mappingSize; i++) {
			PendingLoad mapping = pendingLoads.remove(0);
			String path = mapping.path;
			LoadCallback callback = mapping.callback;

			if (loader.isLoaded(path)) {
				callback.onLoaded(path);
			} else {
				callback.onFailed(path);
			}
		}
		return true;
	}


	/**
	 * 使用回调{@link LoadCallback}异步加载纹理.<br/>
	 * 回调在调用{@code processPendingLoads}的线程中触发.<br/>
	 * 不能保证通知加载完成的顺序与加载的顺序相同.<br/>
	 *
	 * @param path   Texture文件
	 * @param callback 加载完成Texture正确/错误回调
	 */
	public void loadTextureAsync(String path, LoadCallback callback) {
		// An already loaded texture fires onLoaded right away, on the caller's thread, before this
		// method returns. Otherwise the callback fires only from processPendingLoads. Two calls
		// for the same path queue two entries, and each entry's callback fires.
		if (!loader.isLoaded(path)) {
			pendingLoads.add(new PendingLoad(path, callback));
			loader.load(path, Texture.class);
		} else {
			callback.onLoaded(path);
		}
	}

	public void setListener(AssetListener listener) {
		this.listener = listener;
	}

	public AssetListener getListener() {
		return listener;
	}

	@Deprecated
	public Music toLibraryMusic(ManagedMusic managedMusic) {
		// Always throws; no conversion is offered.
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public Sound toLibrarySound(ManagedSound managedSound) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 从texture文件按行列切分创建帧动画。
	 *
	 * @param path  资产文件路径.
	 * @param row   行
	 * @param col   列
	 * @param count 帧数量
	 */
	@Deprecated
	public FrameAnimation createFrameAnimation(String path, int row, int col, int count) {
		Texture texture = loadTexture(path);
		// The texture is split into cells of width/col by height/row. Frame i is taken from row
		// i/col and column i%col; for col=4, i=5 gives row 1, column 1. A count larger than
		// row*col runs past the array and throws. split makes new regions on each call, so the
		// unconditional flip never undoes an earlier one.
		TextureRegion[][] region = TextureRegion.split(texture, texture.getWidth() / col, texture.getHeight() / row);
		TextureRegion[] frame = new TextureRegion[count];
		for (int i = 0; i < count; i++) {
			int y = i / col, x = i - y * col;
			frame[i] = region[y][x];
			frame[i].flip(false, true);
		}
		return new FrameAnimation(0.06F, frame);
	}

	public abstract void onLoad();

	public abstract void onEvent(GameEvent event);

	public abstract void onUnload();

}
