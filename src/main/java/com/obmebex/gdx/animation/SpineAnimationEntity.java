package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.gdx.entity.Entity;

import java.util.HashMap;
import java.util.Map;

/**
 * An entity that shows a Spine skeleton and plays its animations on track 0.
 * Its position (getX, getY) is the skeleton's root; its size and touch area are the skeleton's
 * bounds in the setup pose. Scale and rotation turn the skeleton about its root. The skeleton is
 * flipped on y, so that it stands upright in the y-down world.
 * An animation chosen with setAnimation plays once, setLoopCount(n) times, or forever with
 * setAnimation(name, true) or n = Integer.MAX_VALUE; the AnimationListener hears when the play ends.
 */
public class SpineAnimationEntity extends Entity implements AnimationEntity {

    private static final SkeletonRenderer RENDERER = new SkeletonRenderer();

    static {
        RENDERER.setPremultipliedAlpha(false);
    }

    /** The skeleton and the animation state of one entity. */
    public static class SpineInstance {
        private final Skeleton skeleton;
        private final AnimationState state;

        SpineInstance(SkeletonData data, AnimationStateData stateData) {
            skeleton = new Skeleton(data);
            skeleton.setFlipY(true);
            state = new AnimationState(stateData);
        }

        public Skeleton getSkeleton() {
            return skeleton;
        }
    }

    protected final SpineInstance mAnimation;

    private String animationName;
    private int loopCount = 1;
    private int completedLoops;
    private boolean playing;
    private AnimationListener listener;
    private AnimationEventListener eventListener;
    // events seen during apply, handed to the listener after it (animation name, event name)
    private final Array<String[]> pendingEvents = new Array<String[]>();
    private final Map<Slot, Attachment> replacements = new HashMap<Slot, Attachment>();
    private final Map<String, Entity> children = new HashMap<String, Entity>();
    private final Map<Entity, Array<Slot>> childSlots = new HashMap<Entity, Array<Slot>>();
    private final Vector2 boundsOffset = new Vector2();
    private final Vector2 boundsSize = new Vector2();

    public SpineAnimationEntity(SpineAnimation animation) {
        this(animation.getSkeletonData(), animation.getStateData());
    }

    private SpineAnimationEntity(SkeletonData data, AnimationStateData stateData) {
        mAnimation = new SpineInstance(data, stateData);
        mAnimation.state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void event(TrackEntry entry, Event event) {
                pendingEvents.add(new String[]{entry.getAnimation().getName(), event.getData().getName()});
            }
        });
        Skeleton skeleton = mAnimation.skeleton;
        skeleton.updateWorldTransform();
        skeleton.getBounds(boundsOffset, boundsSize, new FloatArray());
        if (boundsSize.x < 0 || boundsSize.y < 0) {
            // no attachment to measure
            boundsOffset.setZero();
            boundsSize.setZero();
        }
        setSize(boundsSize.x, boundsSize.y);
    }

    // ---- playback

    public void setAnimation(String name) {
        setAnimation(name, false);
    }

    public void setAnimation(String name, boolean loop) {
        animationName = name;
        loopCount = loop ? Integer.MAX_VALUE : 1;
        restart(0);
    }

    /** Plays the current animation count times in a row (Integer.MAX_VALUE: endless). */
    public void setLoopCount(int count) {
        loopCount = count;
        TrackEntry entry = mAnimation.state.getCurrent(0);
        if (entry != null) {
            entry.setLoop(count == Integer.MAX_VALUE);
        }
    }

    /** Plays on from where it stopped, or from the start when the last play has ended. */
    @Override
    public void play() {
        if (animationName == null) {
            return;
        }
        if (mAnimation.state.getCurrent(0) == null || completedLoops >= loopCount) {
            restart(0);
        }
        playing = true;
    }

    /** Pauses in the current pose. */
    @Override
    public void stop() {
        playing = false;
    }

    /** Rewinds the current animation to its start. */
    public void reset() {
        if (animationName != null) {
            restart(0);
        }
    }

    /** Rewinds the current animation to a frame (at the skeleton's fps, 30 when unset). */
    public void setFrame(int frame) {
        if (animationName != null) {
            float fps = mAnimation.skeleton.getData().getFps();
            restart(frame / (fps > 0 ? fps : 30));
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public Animation getCurrentAnimation() {
        return animationName == null ? null : mAnimation.skeleton.getData().findAnimation(animationName);
    }

    public boolean hasAnimation(String name) {
        return mAnimation.skeleton.getData().findAnimation(name) != null;
    }

    public void setTimeScale(float timeScale) {
        mAnimation.state.setTimeScale(timeScale);
    }

    /** Replaces the listener told when a play ends. */
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setAnimationEventListener(AnimationEventListener listener) {
        this.eventListener = listener;
    }

    /** Removes the end listener and the event listener. */
    public void clearListeners() {
        listener = null;
        eventListener = null;
    }

    private void restart(float time) {
        completedLoops = 0;
        TrackEntry entry = mAnimation.state.setAnimation(0, animationName, loopCount == Integer.MAX_VALUE);
        entry.setTrackTime(time);
        applyPose();
        pendingEvents.clear();
    }

    private void applyPose() {
        mAnimation.state.apply(mAnimation.skeleton);
        for (Map.Entry<Slot, Attachment> replacement : replacements.entrySet()) {
            replacement.getKey().setAttachment(replacement.getValue());
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (!playing) {
            return;
        }
        mAnimation.state.update(delta);
        applyPose();
        if (pendingEvents.size > 0) {
            String[][] events = pendingEvents.toArray(String[].class);
            pendingEvents.clear();
            for (String[] event : events) {
                if (eventListener != null) {
                    eventListener.onAnimationEvent(this, event[0], event[1]);
                }
            }
        }
        TrackEntry entry = mAnimation.state.getCurrent(0);
        if (playing && entry != null && !entry.getLoop() && entry.isComplete()) {
            completedLoops++;
            if (completedLoops < loopCount) {
                mAnimation.state.setAnimation(0, animationName, false);
            } else {
                playing = false;
                if (listener != null) {
                    listener.onComplete(this);
                }
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        Skeleton skeleton = mAnimation.skeleton;
        Bone root = skeleton.getRootBone();
        float scaleX = root.getScaleX();
        float scaleY = root.getScaleY();
        float rotation = root.getRotation();
        root.setScale(scaleX * getScale(), scaleY * getScale());
        root.setRotation(rotation - getRotation());
        skeleton.setPosition(getX(), getY() + getTranslationY());
        skeleton.getColor().a = getAlpha();
        skeleton.updateWorldTransform();

        // hidden children: their slots draw nothing this time
        Array<Slot> hidden = null;
        Array<Attachment> hiddenAttachments = null;
        for (Map.Entry<Entity, Array<Slot>> child : childSlots.entrySet()) {
            if (!child.getKey().isVisible()) {
                if (hidden == null) {
                    hidden = new Array<Slot>();
                    hiddenAttachments = new Array<Attachment>();
                }
                for (Slot slot : child.getValue()) {
                    hidden.add(slot);
                    hiddenAttachments.add(slot.getAttachment());
                    slot.setAttachment(null);
                }
            }
        }
        RENDERER.draw(batch, skeleton);
        if (hidden != null) {
            for (int i = 0; i < hidden.size; i++) {
                hidden.get(i).setAttachment(hiddenAttachments.get(i));
            }
        }
        root.setScale(scaleX, scaleY);
        root.setRotation(rotation);
    }

    // ---- geometry: (x, y) is the root, the box is the setup-pose bounds around it

    @Override
    public boolean hit(float x, float y) {
        float scale = getScale();
        if (scale == 0) {
            return false;
        }
        float dx = (x - getX()) / scale;
        float dy = (y - getY()) / scale;
        float cos = MathUtils.cosDeg(-getRotation());
        float sin = MathUtils.sinDeg(-getRotation());
        float lx = dx * cos - dy * sin;
        float ly = dx * sin + dy * cos;
        return lx >= boundsOffset.x && lx <= boundsOffset.x + boundsSize.x
                && ly >= boundsOffset.y && ly <= boundsOffset.y + boundsSize.y;
    }

    @Override
    public float getCenterX() {
        return getX() + (boundsOffset.x + boundsSize.x / 2) * getScale();
    }

    @Override
    public float getCenterY() {
        return getY() + (boundsOffset.y + boundsSize.y / 2) * getScale();
    }

    @Override
    public Vector2 getCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

    @Override
    public void setCenterPosition(float cx, float cy) {
        setPosition(cx - (boundsOffset.x + boundsSize.x / 2) * getScale(),
                cy - (boundsOffset.y + boundsSize.y / 2) * getScale());
    }

    @Override
    public void setCenterY(float cy) {
        setPosition(getX(), cy - (boundsOffset.y + boundsSize.y / 2) * getScale());
    }

    // ---- skeleton parts

    public Slot findSlot(String slotName) {
        Slot slot = mAnimation.skeleton.findSlot(slotName);
        if (slot == null) {
            throw new IllegalArgumentException("no slot " + slotName + " in " + skeletonName());
        }
        return slot;
    }

    /**
     * Shows region in slot slotName: a copy of the slot's region attachment attachmentName
     * (same place and size), named newName. A region flipped on y (as GameAsset gives them) is
     * flipped back, since the skeleton itself is flipped.
     */
    public void replaceAttachment(String slotName, String attachmentName, String newName, TextureRegion region) {
        if (region.isFlipY()) {
            region = new TextureRegion(region);
            region.flip(false, true);
        }
        Slot slot = findSlot(slotName);
        Attachment original = mAnimation.skeleton.getAttachment(slotName, attachmentName);
        if (!(original instanceof RegionAttachment)) {
            throw new IllegalArgumentException("no region attachment " + attachmentName + " in slot "
                    + slotName + " of " + skeletonName());
        }
        RegionAttachment from = (RegionAttachment) original;
        RegionAttachment copy = new RegionAttachment(newName);
        copy.setPath(from.getPath());
        copy.setX(from.getX());
        copy.setY(from.getY());
        copy.setScaleX(from.getScaleX());
        copy.setScaleY(from.getScaleY());
        copy.setRotation(from.getRotation());
        copy.setWidth(from.getWidth());
        copy.setHeight(from.getHeight());
        copy.getColor().set(from.getColor());
        copy.setRegion(region);
        copy.updateOffset();
        slot.setAttachment(copy);
        replacements.put(slot, copy);
    }

    /**
     * A view of the slot named name (else of the slots of the bone named name): hiding it with
     * setVisibility(1) hides those slots.
     */
    public Entity getChild(String name) {
        Entity child = children.get(name);
        if (child == null) {
            Skeleton skeleton = mAnimation.skeleton;
            Array<Slot> slots = new Array<Slot>();
            Slot slot = skeleton.findSlot(name);
            if (slot != null) {
                slots.add(slot);
            } else {
                Bone bone = skeleton.findBone(name);
                for (Slot each : skeleton.getSlots()) {
                    if (bone != null && each.getBone() == bone) {
                        slots.add(each);
                    }
                }
            }
            if (slots.size == 0) {
                throw new IllegalArgumentException("no slot or bone " + name + " in " + skeletonName());
            }
            child = new Entity();
            child.setName(name);
            children.put(name, child);
            childSlots.put(child, slots);
        }
        return child;
    }

    private String skeletonName() {
        return mAnimation.skeleton.getData().getName();
    }
}
