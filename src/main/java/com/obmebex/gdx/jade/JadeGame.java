/*
 * Runs one game's lifecycle around a world and an asset whose classes come from the subclass's
 * generic superclass. create() builds the asset, passing this game, then the world, passing the
 * asset. load() calls create() first if needed, then lets the asset load before the world builds
 * its content. Frames reach the screen holder only while the game is neither paused nor hidden.
 * dispose() releases screen, world and asset, empties the task queue and resets the lifecycle
 * flags, so create() and load() can run again on the same instance.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.obmebex.gdx.event.GameEvent;
import com.obmebex.gdx.game.AssetListener;
import com.obmebex.gdx.game.GameScreen;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.touch.TouchManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A game: its asset, its world, the screen that draws them, its transition and task queue.
 * The world and asset classes are read from the subclass's type arguments.
 */
public class JadeGame<W extends JadeWorld, A extends JadeAsset> {

    private W world;
    private A asset;
    /**
     * Set only once both asset and world exist; a failed create() leaves it false so create() can
     * be tried again.
     */
    private boolean created;
    private boolean loaded;
    private boolean paused;
    private boolean hidden;
    /**
     * True only when pause() stopped a loaded, running world; resume() reads and clears it, so a
     * world that was already stopped stays stopped.
     */
    private boolean resumeWorld;

    /**
     * Transition looks up getWorld() at every step, so it keeps following the world across
     * dispose() and a new create().
     */
    private final Transition transition = new Transition(this);
    /**
     * Outlives dispose(), which only empties it and drops its listener.
     */
    private final TaskQueue taskQueue = new TaskQueue();
    private GameScreen holder;
    private GameEvent loadListener;

    private String[] arguments = new String[0];
    private int flags;

    /**
     * Makes the asset (constructor taking the game), then the world (constructor taking the
     * asset). The world's content is built later by load().
     */
    @SuppressWarnings("unchecked")
    public void create() {
        if (created) {
            return;
        }
        // types[0] is the world class and types[1] the asset class; the asset's constructor must
        // accept this game.
        Class<?>[] types = resolveTypes();
        asset = (A) construct(types[1], this);
        // If the world constructor throws, the asset just built is disposed and dropped, so a
        // failed create() leaves neither behind.
        try {
            world = (W) construct(types[0], asset);
        } catch (RuntimeException e) {
            asset.dispose();
            asset = null;
            throw e;
        }
        created = true;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Builds the world's content once.
     */
    public void load() {
        if (!created) {
            create();
        }
        if (loaded) {
            return;
        }
        // The asset loads first because world.create() builds its layout entities from the asset's
        // content.
        asset.onLoad();
        world.create();
        // Set only after both calls return; if either throws, the next load() runs both again.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void render() {
        if (holder != null && !paused && !hidden) {
            holder.render(Gdx.graphics.getDeltaTime());
        }
    }

    public void pause() {
        paused = true;
        if (world != null && loaded && world.isRunning()) {
            resumeWorld = true;
            world.deactivate();
        }
    }

    public void resume() {
        paused = false;
        if (world != null && resumeWorld) {
            world.activate();
        }
        resumeWorld = false;
    }

    /**
     * Hiding, like pausing, stops render(); unlike pause() it leaves the world running.
     */
    public void hide() {
        hidden = true;
    }

    public void show() {
        hidden = false;
    }

    public void resize(int width, int height) {
        if (holder != null) {
            holder.resize(width, height);
        }
    }

    /**
     * Releases screen, world and asset. The game may be created again afterwards.
     */
    public void dispose() {
        if (holder != null) {
            holder.dispose();
            holder = null;
        }
        if (world != null) {
            world.dispose();
            world = null;
        }
        if (asset != null) {
            asset.onUnload();
            asset.dispose();
            asset = null;
        }
        taskQueue.clearQueue();
        taskQueue.setListener(null);
        // Dropped so a later create() does not notify a listener of the disposed game; flags and
        // arguments are kept.
        loadListener = null;
        created = false;
        loaded = false;
        paused = false;
        hidden = false;
        resumeWorld = false;
    }

    /**
     * Shows this game again after another game failed to launch over it.
     */
    public void restore() {
        paused = false;
        hidden = false;
        // Touch focus goes back to this game's transition; resume() is not called, so the world's
        // running state is left as it is.
        TouchManager.getInputProcessor().setFocus(transition);
        if (world != null) {
            world.enableInput();
        }
    }

    public void setScreen(GameScreen screen) {
        // Replacing the screen disposes the old one; setting the same screen again keeps it, and
        // null disposes the current one.
        if (holder != null && holder != screen) {
            holder.dispose();
        }
        holder = screen;
    }

    public GameScreen getHolder() {
        return holder;
    }

    /**
     * onLoaded() is called once the game is created: now if it already is, else by create().
     */
    public void setLoadListener(GameEvent listener) {
        this.loadListener = listener;
        if (created && listener != null) {
            listener.onLoaded();
        }
    }

    public void setAssetListener(AssetListener listener) {
        // The task queue always takes the listener; the asset gets it only if it exists at this
        // moment.
        taskQueue.setListener(listener);
        if (asset != null) {
            asset.setListener(listener);
        }
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public Transition getTransition() {
        return transition;
    }

    public String getName() {
        // Simple name of the runtime subclass; getSettings() uses it as the preferences name, so
        // two game classes with the same simple name share settings.
        return getClass().getSimpleName();
    }

    public String getGameId() {
        return getAssetType();
    }

    /**
     * The game's folder under the assets.
     */
    public String getAssetType() {
        return "";
    }

    /**
     * Bit 1: the game is not a back target.
     */
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Preferences getSettings() {
        return Gdx.app.getPreferences(getName());
    }

    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] arguments) {
        this.arguments = arguments != null ? arguments : new String[0];
    }

    public W getWorld() {
        return world;
    }

    public A getAsset() {
        return asset;
    }

    /**
     * The world and asset classes: the nearest generic superclass whose two type arguments are
     * a JadeWorld class and a JadeAsset class.
     */
    private Class<?>[] resolveTypes() {
        // Walks from the runtime class upward and stops before JadeGame itself, so a bare JadeGame
        // fails. Example: Puzzle extends Base<PuzzleWorld, PuzzleAsset> resolves at Puzzle; if
        // Puzzle extends a raw Base that extends JadeGame<BaseWorld, BaseAsset>, the walk moves up
        // and resolves at Base.
        Class<?> clazz = getClass();
        while (clazz != null && clazz != JadeGame.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                Class<?> worldClass = null;
                Class<?> assetClass = null;
                for (Type arg : args) {
                    // Type variables are not Class objects and are skipped; argument order does
                    // not matter, a type of both kinds counts as the world, and a later argument
                    // of one kind replaces an earlier one.
                    if (arg instanceof Class && JadeWorld.class.isAssignableFrom((Class<?>) arg)) {
                        worldClass = (Class<?>) arg;
                    } else if (arg instanceof Class && JadeAsset.class.isAssignableFrom((Class<?>) arg)) {
                        assetClass = (Class<?>) arg;
                    }
                }
                // A superclass with other than two type arguments is passed over even when it
                // names both classes.
                if (args.length == 2 && worldClass != null && assetClass != null) {
                    return new Class<?>[] { worldClass, assetClass };
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new AppRuntimeException("No world and asset type arguments on game " + getClass().getName());
    }

    /**
     * Calls the one-argument constructor of clazz that accepts arg.
     */
    private static Object construct(Class<?> clazz, Object arg) {
        // Declared constructors include private ones, made accessible below; the first
        // one-argument match wins, and reflection gives no fixed order, so a class with two
        // matching constructors may get either.
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            // isInstance accepts a parameter of any supertype of the argument, so a world
            // constructor taking JadeAsset matches a concrete asset.
            if (params.length == 1 && params[0].isInstance(arg)) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(arg);
                } catch (InvocationTargetException e) {
                    // The constructor's own unchecked exception or error is rethrown unwrapped, so
                    // create() sees it as thrown; checked causes are wrapped.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new AppRuntimeException("Cannot create " + clazz.getName(), cause);
                } catch (Exception e) {
                    throw new AppRuntimeException("Cannot create " + clazz.getName(), e);
                }
            }
        }
        throw new AppRuntimeException("No constructor " + clazz.getSimpleName() + "("
                + arg.getClass().getSimpleName() + ")");
    }
}
