package com.obmebex.gdx.jade;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.FeatureFlags;
import com.obmebex.gdx.event.GameEvent;
import com.obmebex.gdx.game.GameAsset;
import com.obmebex.gdx.text.GameFont;

/**
 * The asset of one game. Its files live in the folder named by the game's asset type:
 * "layout.json", "graphic.txt" (atlas), "spine/<name>.json", "sound", "music" and "voice".
 */
public class JadeAsset extends GameAsset {

    private final JadeGame game;

    public JadeAsset(JadeGame<?, ?> game, Files.FileType type) {
        super(type);
        this.game = game;
    }

    public JadeGame getGame() {
        return game;
    }

    public String getGamePath() {
        return game.getAssetType();
    }

    public String getLayoutPath() {
        return getGamePath() + "/layout.json";
    }

    public String getAtlasPath() {
        return getGamePath() + "/graphic.txt";
    }

    private static boolean isImagePath(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif");
    }

    /**
     * An image file when the argument is a path with an image extension, else the region of that
     * name in the game's atlas, else the fallback region (or null when fallbacks are off).
     */
    public TextureRegion getTextureRegion(String nameOrPath) {
        if (isImagePath(nameOrPath)) {
            return loadTextureRegion(nameOrPath);
        }
        if (!getFileHandle(getAtlasPath()).exists()) {
            return FeatureFlags.useFallbackAsset ? getNullRegion() : null;
        }
        return getTextureRegion(getAtlasPath(), nameOrPath);
    }

    public TextureRegion getTextureRegion(String path, boolean premultiplyAlpha) {
        return loadTextureRegion(path, premultiplyAlpha);
    }

    /**
     * The skeleton "<gamePath>/spine/<name>.json"; null when missing.
     */
    public SpineAnimation getSpineAnimation(String name) {
        return loadSpineAnimation(getGamePath() + "/spine/" + name + ".json");
    }

    /**
     * A skeleton by its file path (.json or .skel); null when missing.
     */
    public SpineAnimation loadSkeleton(String path) {
        return loadSpineAnimation(path);
    }

    /**
     * The frames "name" and "name/..." of the game's atlas.
     */
    public FrameAnimation getAnimationAsset(String name) {
        return loadFrameAnimation(getAtlasPath(), name);
    }

    public GameFont getFont(String path) {
        return loadFont(path);
    }

    public ManagedMusic getMusic(String path) {
        return loadMusic(path);
    }

    public String getSoundPath(String name) {
        return findAudio("sound", name);
    }

    public String getMusicPath(String name) {
        return findAudio("music", name);
    }

    public String getVoicePath(String name) {
        return findAudio("voice", name);
    }

    /**
     * "<gamePath>/<dir>/<name>.mp3" when it exists, else "shared/<dir>/<name>.mp3" when that
     * exists, else the game's path (the audio classes then use the silent placeholder).
     */
    private String findAudio(String dir, String name) {
        String file = name.endsWith(".mp3") || name.endsWith(".ogg") ? name : name + ".mp3";
        String own = getGamePath() + "/" + dir + "/" + file;
        if (getFileHandle(own).exists()) {
            return own;
        }
        String shared = "shared/" + dir + "/" + file;
        return getFileHandle(shared).exists() ? shared : own;
    }

    /**
     * Reads the layout ahead of the world's creation; other assets load on first use.
     */
    @Override
    public void onLoad() {
        if (getFileHandle(getLayoutPath()).exists()) {
            loadText(getLayoutPath());
        }
    }

    /**
     * Assets load on demand, so the game's asset counts as loaded when asked.
     */
    @Override
    public void onEvent(GameEvent event) {
        if (event != null) {
            event.onLoaded();
        }
    }

    @Override
    public void onUnload() {
        clearAll();
    }
}
