/*
 * Drives the running home world frame by frame on a Device and checks three behaviours in turn:
 * draw order and hiding of entities in the top layer, when a MoveEffect's completion callback
 * arrives, and how often a looped Spine animation reports completion. The steps share state: the
 * tween moves the first probe added for the draw-order check, and the spine entity joins the same
 * world. The finally block stops the device even when an assertion fails.
 */
package com.obmebex.gdx.jade;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.effect.EffectCallback;
import com.obmebex.gdx.tween.effect.basic.MoveEffect;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JadeWorldTest {

    @Test
    public void entitiesDrawInZOrderWhenShownAndTweensAndAnimationsEndOnTime() throws Exception {
        Device device = Device.start();
        try {
            // Three hundred frames let the home game build its world, and let the title's effect
            // finish, before UiHomeGame's world is read.
            device.frames(300);
            JadeWorld world = UiHomeGame.getInstance().getWorld();
            // the home title played its effect once and its listener moved it on to the idle loop
            SpineAnimationEntity title = (SpineAnimationEntity) world.findEntity("title");
            assertEquals("idle", title.getCurrentAnimation().getName());
            assertTrue(title.isPlaying());

            // draw order and visibility
            final List<String> drawn = new ArrayList<String>();
            Entity[] probes = new Entity[3];
            for (int i = 0; i < 3; i++) {
                // Labels and z-orders fall as i grows: i=0 is p5 at z 5, i=1 is p3 at z 3, i=2 is
                // p1 at z 1. Adding them in this order shows that z-order, not insertion order,
                // decides the draw.
                final String label = "p" + (5 - 2 * i);
                probes[i] = new Entity() {
                    @Override
                    public void draw(Batch batch) {
                        drawn.add(label);
                    }
                };
                probes[i].setZOrder(5 - 2 * i);
                world.getTopLayer().add(probes[i]);
            }
            device.frame();
            // Ascending z gives p1 (z 1), then p3 (z 3), then p5 (z 5).
            assertEquals(Arrays.asList("p1", "p3", "p5"), drawn);
            drawn.clear();
            // probes[2] (p1) jumps to z 9, above p5, and probes[1] (p3) gets visibility 1, which
            // the next assertion shows keeps it from drawing, so only p5 and then p1 remain.
            probes[2].setZOrder(9);
            probes[1].setVisibility(1);
            device.frame();
            assertEquals(Arrays.asList("p5", "p1"), drawn);

            // a tween's callback comes once, after its duration
            Entity mover = probes[0];
            final List<Integer> events = new ArrayList<Integer>();
            new MoveEffect(mover).moveToXY(300, 0).setDuration(0.5f).setCallback(new EffectCallback() {
                @Override
                public void onTweenEvent(int type, BaseTween<?> source) {
                    events.add(type);
                }
            }).start();
            // The 0.5 s duration must not be reached within 24 frames but must be reached by 36,
            // so the device's frame step lies between 0.5/36 and 0.5/24 s. An x strictly between 0
            // and 300 shows the move is interpolated rather than jumped.
            device.frames(24);
            assertTrue(events.isEmpty());
            assertTrue(mover.getX() > 0 && mover.getX() < 300);
            device.frames(12);
            // Exactly one event, COMPLETE, arrives, and x then rests at the 300 target.
            assertEquals(Arrays.asList(TweenCallback.COMPLETE), events);
            assertEquals(300f, mover.getX(), 0.001f);

            // the completion listener fires once per play, after all its loops
            SpineAnimationEntity spine = new SpineAnimationEntity(world.getAsset().getSpineAnimation("title"));
            world.addEntity(spine);
            final int[] completed = new int[1];
            spine.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    completed[0]++;
                }
            });
            spine.setAnimation("effect");
            // With three loops set, 12 frames are too few for a completion. By 42 frames every
            // loop has run, onComplete has fired once rather than once per loop, and play has
            // stopped.
            spine.setLoopCount(3);
            spine.play();
            device.frames(12);
            assertEquals(0, completed[0]);
            device.frames(30);
            assertEquals(1, completed[0]);
            assertTrue(!spine.isPlaying());
            // Playing again reruns the three loops and adds exactly one more completion.
            spine.play();
            device.frames(60);
            assertEquals(2, completed[0]);
        } finally {
            device.stop();
        }
    }
}
