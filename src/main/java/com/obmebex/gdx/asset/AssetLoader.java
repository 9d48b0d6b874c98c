/*
 * Wraps one libGDX AssetManager whose resolver, and each custom loader registered on it, resolves
 * names through getFileHandle, so textures, Spine skeletons, text and fonts all follow the same
 * primary-then-fallback file choice. Lookups such as get, isLoaded and getAssetType fall back to
 * the parent chain when this manager lacks the path. Failures reported by the manager's error
 * listener are kept as file names in a set, which feeds the failed and total counts and is emptied
 * again by load, unload, clear and dispose.
 */
package com.obmebex.gdx.asset;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.asset.loader.GameFontLoader;
import com.obmebex.gdx.asset.loader.SpineAnimationLoader;
import com.obmebex.gdx.asset.loader.TextLoader;
import com.obmebex.gdx.asset.loader.texture.TextureFileLoader;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.text.GameFont;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads assets through a libGDX AssetManager. A path resolves to the primary file type when that
 * file exists, else to the fallback type (External goes through AssetFileManager's resolver when
 * one is set). Assets loaded by the parent loader are shared. A failed load does not throw: it is
 * counted and get() returns null.
 */
public class AssetLoader {

    private static final String TAG = "AssetLoader";

    /**
     * Consulted only by the lookup methods; null ends the chain.
     */
    private final AssetLoader parent;
    private final Files.FileType primaryType;
    private final Files.FileType fallbackType;
    private final AssetManager manager;
    private final SpineAnimationLoader spineLoader;
    /**
     * File names whose load was reported as failed; a set, so a path that fails again counts once.
     */
    private final Set<String> failed = new HashSet<String>();

    public AssetLoader(AssetLoader parent, Files.FileType primaryType, Files.FileType fallbackType) {
        this.parent = parent;
        this.primaryType = primaryType;
        this.fallbackType = fallbackType;
        // Delegates to this instance's getFileHandle, so every resolution uses this loader's
        // primary and fallback types.
        FileHandleResolver resolver = new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                return getFileHandle(fileName);
            }
        };
        manager = new AssetManager(resolver);
        // The Texture loader replaces libGDX's default one, and all four loaders share this
        // resolver; the Spine loader is kept in a field so dispose can release its blank texture.
        manager.setLoader(Texture.class, new TextureFileLoader(resolver));
        spineLoader = new SpineAnimationLoader(resolver);
        manager.setLoader(SpineAnimation.class, spineLoader);
        manager.setLoader(String.class, new TextLoader(resolver));
        manager.setLoader(GameFont.class, new GameFontLoader(resolver));
        manager.setErrorListener(new AssetErrorListener() {
            @Override
            public void error(AssetDescriptor asset, Throwable throwable) {
                failed.add(asset.fileName);
                // Logging is skipped when DebugConfig.logError is off or no Gdx application
                // exists; the failure is recorded either way.
                if (DebugConfig.logError && Gdx.app != null) {
                    Gdx.app.error(TAG, "failed to load " + asset.fileName, throwable);
                }
            }
        });
    }

    private static FileHandle handle(String path, Files.FileType type) {
        // With no resolver registered in AssetFileManager, External files go through Gdx.files
        // like every other type.
        if (type == Files.FileType.External && AssetFileManager.getAssetFileResolver() != null) {
            return AssetFileManager.getAssetFileResolver().resolve(path);
        }
        return Gdx.files.getFileHandle(path, type);
    }

    /**
     * The primary file when it exists, else the fallback one.
     */
    public FileHandle getFileHandle(String path) {
        FileHandle primary = handle(path, primaryType);
        // The fallback is used only when it differs from the primary type and the primary file is
        // missing; the fallback's own existence is not checked, so a path absent from both still
        // yields the fallback handle.
        if (fallbackType == null || fallbackType == primaryType || primary.exists()) {
            return primary;
        }
        return handle(path, fallbackType);
    }

    public String resolvePath(String path) {
        return getFileHandle(path).path();
    }

    public synchronized void load(String path, Class type) {
        load(path, type, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized void load(String path, Class type, AssetLoaderParameters params) {
        // A path queued again stops counting as failed, so getTotalCount does not count it both as
        // queued and as failed.
        failed.remove(path);
        manager.load(path, type, params);
    }

    /**
     * Loads one step; true when nothing is left to load.
     */
    public synchronized boolean update() {
        return manager.update();
    }

    public void finishLoading() {
        manager.finishLoading();
    }

    public synchronized Object get(String path) {
        // This manager wins over the parent; null comes back when no loader in the chain holds the
        // path loaded, which is also what a failed load leaves.
        if (manager.isLoaded(path)) {
            return manager.get(path);
        }
        return parent != null ? parent.get(path) : null;
    }

    public synchronized boolean isLoaded(String path) {
        return manager.isLoaded(path) || (parent != null && parent.isLoaded(path));
    }

    public synchronized boolean isLoaded(FileHandle file) {
        if (file == null) {
            return false;
        }
        // Each stored name is resolved again, checking file existence once per asset, and matched
        // on both type and path, so an Internal and an External file with the same path are told
        // apart.
        for (String name : manager.getAssetNames()) {
            FileHandle loaded = getFileHandle(name);
            if (loaded.type() == file.type() && loaded.path().equals(file.path())) {
                return true;
            }
        }
        return parent != null && parent.isLoaded(file);
    }

    public synchronized boolean isLoading(String path) {
        // True while the path is queued or being loaded; false once loaded or when the manager
        // never held it.
        return manager.contains(path) && !manager.isLoaded(path);
    }

    public synchronized String[] getAssetNames() {
        return manager.getAssetNames().toArray(String.class);
    }

    public synchronized Class getAssetType(String path) {
        Class type = manager.getAssetType(path);
        if (type == null && parent != null) {
            return parent.getAssetType(path);
        }
        return type;
    }

    public synchronized int getLoadedCount() {
        return manager.getLoadedAssets();
    }

    public synchronized int getFailedCount() {
        return failed.size();
    }

    /**
     * Loaded, still queued and failed assets.
     */
    public synchronized int getTotalCount() {
        // Example: 3 loaded, 2 queued and 1 failed give a total of 6.
        return manager.getLoadedAssets() + manager.getQueuedAssets() + failed.size();
    }

    public synchronized void unload(String path) {
        failed.remove(path);
        // The contains check means a path that only failed, or was never queued, is just dropped
        // from the failed set.
        if (manager.contains(path)) {
            manager.unload(path);
        }
    }

    public synchronized void clear() {
        manager.clear();
        failed.clear();
    }

    /**
     * Releases the manager's assets and the Spine loader's shared blank texture; the parent loader
     * is left untouched.
     */
    public synchronized void dispose() {
        failed.clear();
        manager.dispose();
        spineLoader.dispose();
    }
}
