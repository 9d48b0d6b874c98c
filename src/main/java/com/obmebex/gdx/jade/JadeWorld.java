/*
 * Runs one scene whose entities live in four layers. update() fires due timers, then advances
 * tweens, every entity and onUpdate(); render() sorts each layer by zOrder and draws the layers in
 * order. Touches are unprojected through the y-down camera and hit-tested from the overlay layer
 * downward. The entity found on touch down keeps that pointer's drag and up events. Sounds asked
 * for by name alone are cached, and music loaded through the helpers is kept so stopAllMusic() and
 * dispose() can stop it. create() builds entities from the asset's JSON layout, and reset() tears
 * a started world down and builds it again.
 */
package com.obmebex.gdx.jade;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.ManagedSound;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.touch.TouchListener;
import com.obmebex.gdx.touch.TouchManager;
import com.obmebex.gdx.touch.key.KeyHandler;
import com.obmebex.gdx.widget.ButtonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game's scene: four layers of entities drawn root, ui, top, overlay; a camera over the world
 * size; timers, a tween manager, touch and key dispatch and audio helpers by name.
 */
public class JadeWorld {

    /**
     * Ascending zOrder, so lower values draw first and are hit-tested last.
     */
    private static final Comparator<Entity> Z_ORDER = new Comparator<Entity>() {
        @Override
        public int compare(Entity a, Entity b) {
            return Integer.compare(a.getZOrder(), b.getZOrder());
        }
    };

    /** One list of entities, drawn in zOrder (stable for equal zOrders). */
    public static class Layer {
        private final JadeWorld world;
        private final List<Entity> entities = new ArrayList<Entity>();

        public Layer(JadeWorld world) {
            this.world = world;
        }

        public void add(Entity e) {
            // Null and entities already in this layer are ignored; contains() checks only this
            // layer, so one entity can sit in two layers.
            if (e != null && !entities.contains(e)) {
                entities.add(e);
                e.setWorld(world);
            }
        }

        public void remove(Entity e) {
            entities.remove(e);
        }

        /**
         * Sorts in place; render() calls it every frame.
         */
        private void sort() {
            Collections.sort(entities, Z_ORDER);
        }
    }

    private static class Timer {
        final Runnable runnable;
        float remaining;

        Timer(Runnable runnable, float remaining) {
            this.runnable = runnable;
            this.remaining = remaining;
        }
    }

    private final JadeAsset asset;
    private final int worldWidth;
    private final int worldHeight;
    private final OrthographicCamera camera;
    private final TweenManager tweenManager = new TweenManager();

    private final Layer rootLayer = new Layer(this);
    private final Layer uiLayer = new Layer(this);
    private final Layer topLayer = new Layer(this);
    private final Layer overlayLayer = new Layer(this);
    /**
     * Array order is draw order; touch hit-testing walks it backwards.
     */
    private final Layer[] layers = {rootLayer, uiLayer, topLayer, overlayLayer};

    private final List<Timer> timers = new ArrayList<Timer>();
    /**
     * Pointer id to the entity that took its touch down, so drags and ups follow it even off that
     * entity.
     */
    private final Map<Integer, Entity> touchTargets = new HashMap<Integer, Entity>();
    private final Map<String, ManagedSound> sounds = new HashMap<String, ManagedSound>();
    /**
     * Music loaded through the helpers, kept without duplicates so stopAllMusic() can stop it.
     */
    private final List<ManagedMusic> musics = new ArrayList<ManagedMusic>();
    /**
     * Reused by toWorld(), whose returned vector changes on the next call.
     */
    private final Vector3 touchPoint = new Vector3();

    private KeyHandler keyHandler;
    private boolean inputEnabled = true;
    /**
     * running is set by start() and activate() and cleared by deactivate() and reset(); started is
     * set by start() and cleared by onExit() and reset(). update() stands paused only when started
     * and not running, so a world not yet started, or already exiting, keeps updating.
     */
    private boolean running;
    private boolean started;

    /**
     * The camera viewport is exactly worldWidth by worldHeight world units.
     */
    public JadeWorld(JadeAsset asset, int worldWidth, int worldHeight, int backgroundId) {
        this.asset = asset;
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = new OrthographicCamera();
        // y-down: (0, 0) is the top-left corner, as GameAsset's flipped regions need
        this.camera.setToOrtho(true, worldWidth, worldHeight);
    }

    public JadeAsset getAsset() {
        return asset;
    }

    // ---- lifecycle ----

    /** Builds the named entities of the game's layout file, then calls init(). */
    public void create() {
        buildLayout();
        init();
    }

    private void buildLayout() {
        String path = asset.getLayoutPath();
        // Without a layout path or file no entities are built, but create() still calls init().
        if (path == null || !Gdx.files.internal(path).exists()) {
            return;
        }
        String text = asset.loadText(path);
        if (text == null) {
            return;
        }
        // Each child of the root is one entity: kind spine, sprite or button picks the class and
        // any other kind gives a plain Entity; asset defaults to name, and x, y and z default to
        // 0. Example: {"name":"play","kind":"button","x":100} gives a ButtonEntity from texture
        // region play at (100, 0) with zOrder 0.
        JsonValue root = new JsonReader().parse(text);
        for (JsonValue item = root.child; item != null; item = item.next) {
            String name = item.getString("name", null);
            String kind = item.getString("kind", "entity");
            String assetName = item.getString("asset", name);
            Entity entity;
            if ("spine".equals(kind)) {
                entity = new SpineAnimationEntity(asset.getSpineAnimation(assetName));
            } else if ("sprite".equals(kind)) {
                entity = new SpriteEntity(asset.getTextureRegion(assetName));
            } else if ("button".equals(kind)) {
                entity = new ButtonEntity(asset.getTextureRegion(assetName));
            } else {
                entity = new Entity();
            }
            entity.setName(name);
            entity.setPosition(item.getFloat("x", 0f), item.getFloat("y", 0f));
            entity.setZOrder(item.getInt("z", 0));
            // Every layout entity goes to the root layer.
            addEntity(entity);
        }
    }

    public void init() {
    }

    public void onShow() {
    }

    public void onEnter() {
        enter();
    }

    /**
     * onEnter() calls enter(), which calls start(), so a subclass can hook the entry at any of the
     * three.
     */
    public void enter() {
        start();
    }

    /** A leaving world is no longer started, so its exit transition plays rather than standing paused. */
    public void onExit() {
        started = false;
    }

    public void start() {
        running = true;
        started = true;
    }

    /**
     * A world started since it was built is built again: cleared as by dispose(), then create(),
     * then the appear transition that a launched world gets (which leaves its cover open).
     */
    public void reset() {
        // running is cleared even when nothing is rebuilt: a world not started since it was built
        // is only stopped.
        running = false;
        if (started) {
            started = false;
            // started is cleared first, so the rebuilt world stays unstarted until start() runs
            // again.
            dispose();
            create();
            onGameTransition(null, asset.getGame(), null);
        }
    }

    public void activate() {
        running = true;
    }

    public void deactivate() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void onUpdate(float delta) {
    }

    /**
     * Runs due timers; then, unless the world stands paused (started, then deactivated), advances
     * tweens and entities and calls onUpdate(delta).
     */
    public void update(float delta) {
        if (!timers.isEmpty()) {
            // Iterates a copy: a timer added while timers run waits for the next update, and one
            // removed meanwhile, as by dispose(), is skipped because remove() returns false.
            // Timers run even while the world stands paused. Example: runLater(r, 0.5f) with
            // deltas of 0.25 fires on the second update.
            List<Timer> due = new ArrayList<Timer>(timers);
            for (Timer timer : due) {
                timer.remaining -= delta;
                if (timer.remaining <= 0f && timers.remove(timer)) {
                    timer.runnable.run();
                }
            }
        }
        if (started && !running) {
            return;
        }
        tweenManager.update(delta);
        for (Layer layer : layers) {
            // The copy lets entities add or remove entities while they update.
            for (Entity entity : new ArrayList<Entity>(layer.entities)) {
                entity.update(delta);
            }
        }
        onUpdate(delta);
    }

    /** Draws the layers root, ui, top, overlay, each in zOrder; hidden entities are skipped. */
    public void render(Batch batch) {
        for (Layer layer : layers) {
            // Sorting every frame shows a zOrder change on the next frame without a call to
            // sortEntities().
            layer.sort();
            for (Entity entity : new ArrayList<Entity>(layer.entities)) {
                if (entity.isVisible()) {
                    entity.draw(batch);
                }
            }
        }
    }

    public void dispose() {
        // Only contents are cleared; the camera, key handler, input flag and running and started
        // flags stay as they are.
        stopAllMusic();
        musics.clear();
        sounds.clear();
        timers.clear();
        touchTargets.clear();
        tweenManager.killAll();
        for (Layer layer : layers) {
            layer.entities.clear();
        }
    }

    /** Called by the transition between two games; runs next at once by default. */
    @SuppressWarnings("rawtypes")
    public void onGameTransition(JadeGame from, JadeGame to, Runnable next) {
        // reset() passes null for from and next, so an override must accept null.
        if (next != null) {
            next.run();
        }
    }

    // ---- containers ----

    public Layer getRootLayer() {
        return rootLayer;
    }

    public Layer getUiLayer() {
        return uiLayer;
    }

    public Layer getTopLayer() {
        return topLayer;
    }

    public Layer getOverlayLayer() {
        return overlayLayer;
    }

    public void addEntity(Entity e) {
        // Always the root layer; a layer's own add() places an entity higher.
        rootLayer.add(e);
    }

    /** Removes the entity from whichever layer holds it. */
    public void removeEntity(Entity e) {
        for (Layer layer : layers) {
            layer.remove(e);
        }
    }

    public void sortEntities() {
        for (Layer layer : layers) {
            layer.sort();
        }
    }

    public Entity findEntity(String name) {
        if (name == null) {
            return null;
        }
        // Searches root, ui, top, overlay, each in list order, and returns the first name match;
        // entities with a null name never match.
        for (Layer layer : layers) {
            for (Entity entity : layer.entities) {
                if (name.equals(entity.getName())) {
                    return entity;
                }
            }
        }
        return null;
    }

    // ---- geometry ----

    public int getWorldWidth() {
        return worldWidth;
    }

    public int getWorldHeight() {
        return worldHeight;
    }

    public float getOffsetX() {
        // Centers the design area: a world 1280 wide with a design width of 1024 gives 128; a
        // world smaller than the design gives a negative offset.
        return (worldWidth - GameConfig.DESIGN_WIDTH) / 2f;
    }

    public float getOffsetY() {
        return (worldHeight - GameConfig.DESIGN_HEIGHT) / 2f;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    // ---- timing ----

    /** Runs r on a later update() once delaySeconds have passed. */
    public void runLater(Runnable r, float delaySeconds) {
        if (r != null) {
            // A delay of zero or less fires on the next update(); a null runnable is ignored.
            timers.add(new Timer(r, delaySeconds));
        }
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    // ---- input (screen pixels from the input processor) ----

    public void setKeyHandler(KeyHandler h) {
        this.keyHandler = h;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public TouchManager getTouchManager() {
        return TouchManager.getInstance();
    }

    private Vector3 toWorld(int screenX, int screenY) {
        touchPoint.set(screenX, screenY, 0f);
        // Unprojects over the full backbuffer size, so screen pixels map to world units at any
        // window size; with the y-down camera, world y also grows downward.
        camera.unproject(touchPoint, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        return touchPoint;
    }

    /** The touch target at a world point: overlay, top, ui, root; within a layer the top most drawn first. */
    private Entity findTouchTarget(float x, float y) {
        for (int i = layers.length - 1; i >= 0; i--) {
            // Sorts a copy so the layer keeps its order; scanning from the end visits the highest
            // zOrder first, and among equal zOrders the one added last, which is the one drawn on
            // top. The entity hitEntity() returns becomes the target.
            List<Entity> sorted = new ArrayList<Entity>(layers[i].entities);
            Collections.sort(sorted, Z_ORDER);
            for (int j = sorted.size() - 1; j >= 0; j--) {
                Entity hit = sorted.get(j).hitEntity(x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public boolean touchDown(int screenX, int screenY, int pointer) {
        // Only touch down checks inputEnabled, so a pointer captured before disableInput() still
        // gets its drag and up.
        if (!inputEnabled) {
            return false;
        }
        Vector3 p = toWorld(screenX, screenY);
        Entity target = findTouchTarget(p.x, p.y);
        if (target == null) {
            // A miss drops any stale capture for this pointer.
            touchTargets.remove(pointer);
            return false;
        }
        touchTargets.put(pointer, target);
        // Listeners run from a copy so one may remove itself while handling.
        for (TouchListener l : new ArrayList<TouchListener>(target.getTouchListeners())) {
            l.touchDown(target, pointer, p.x, p.y);
        }
        return true;
    }

    /** Dragged and up go to the entity that took the pointer's touch down. */
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Entity target = touchTargets.get(pointer);
        if (target == null) {
            return false;
        }
        Vector3 p = toWorld(screenX, screenY);
        for (TouchListener l : new ArrayList<TouchListener>(target.getTouchListeners())) {
            l.touchDragged(target, pointer, p.x, p.y);
        }
        return true;
    }

    public boolean touchUp(int screenX, int screenY, int pointer) {
        // Removing the entry ends the capture before listeners run.
        Entity target = touchTargets.remove(pointer);
        if (target == null) {
            return false;
        }
        Vector3 p = toWorld(screenX, screenY);
        for (TouchListener l : new ArrayList<TouchListener>(target.getTouchListeners())) {
            l.touchUp(target, pointer, p.x, p.y);
        }
        return true;
    }

    /** The key handler first; an unconsumed BACK or ESCAPE goes back one game. */
    public boolean keyDown(int keycode) {
        if (keyHandler != null && keyHandler.keyDown(keycode)) {
            return true;
        }
        // BACK and ESCAPE are reported consumed whenever the key handler passes them on.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            GameLauncher.getInstance().goBack();
            return true;
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        return keyHandler != null && keyHandler.keyUp(keycode);
    }

    public boolean keyTyped(char c) {
        return keyHandler != null && keyHandler.keyTyped(c);
    }

    // ---- audio by name ----

    public void preloadSound(String name) {
        getSound(name);
    }

    private ManagedSound getSound(String name) {
        // Each name is loaded once and reused until dispose() clears the cache.
        ManagedSound sound = sounds.get(name);
        if (sound == null) {
            sound = asset.loadSound(asset.getSoundPath(name));
            sounds.put(name, sound);
        }
        return sound;
    }

    public void playSound(String name) {
        getSound(name).play();
    }

    /** A sound effect; dir (may be null) names its folder, loop plays it as looping music. */
    public void playSoundEffect(String name, String dir, boolean loop, float volume) {
        // With dir the path is dir/name.mp3, so dir sfx and name pop give sfx/pop.mp3; without dir
        // the asset's sound path for name is used.
        String path = dir != null ? dir + "/" + name + ".mp3" : asset.getSoundPath(name);
        if (loop) {
            ManagedMusic music = keepMusic(asset.loadMusic(path));
            music.setLooping(true);
            music.setVolume(volume);
            music.play();
        } else if (dir == null) {
            // Only sounds without dir go through the name cache; with dir the sound is loaded
            // again on each call.
            getSound(name).play(volume);
        } else {
            asset.loadSound(path).play(volume);
        }
    }

    private ManagedMusic keepMusic(ManagedMusic music) {
        // A null music is not kept but is still returned.
        if (music != null && !musics.contains(music)) {
            musics.add(music);
        }
        return music;
    }

    public ManagedMusic loadMusic(String name) {
        return keepMusic(asset.loadMusic(asset.getMusicPath(name)));
    }

    public ManagedMusic loadVoice(String name) {
        return keepMusic(asset.loadMusic(asset.getVoicePath(name)));
    }

    public void playVoice(String name) {
        loadVoice(name).play();
    }

    /** Loads the music by name (dir, when given, is its folder), sets looping and volume and plays it. */
    public void playBackgroundMusic(String name, String dir, boolean loop, float volume) {
        // A dir path bypasses getMusicPath(), but the music is still kept for stopAllMusic().
        ManagedMusic music = dir != null ? keepMusic(asset.loadMusic(dir + "/" + name + ".mp3")) : loadMusic(name);
        music.setLooping(loop);
        music.setVolume(volume);
        music.play();
    }

    public ManagedMusic getMusic(String name) {
        // Loads through loadMusic(), so the result is also kept.
        return loadMusic(name);
    }

    public void stopAllMusic() {
        // Stops each one from a copy but keeps the list; dispose() clears it right after.
        for (ManagedMusic music : new ArrayList<ManagedMusic>(musics)) {
            music.stop();
        }
    }
}
