/*
 * Checks how touches on the device reach entities in the home world's overlay layer, through
 * ClickHandler listeners (one with a cooldown) and a DragListener with two DropBoxes. box() makes
 * every entity 100 by 100, so each one spans from its position to 100 further on both axes, and
 * the tap and drag points are chosen against those spans. Each test starts its own Device, waits
 * 300 frames for the home game, and stops the device in finally.
 */
package com.obmebex.gdx.touch;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Entities in the home world, touched on the device (world y = screen y). */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    /**
     * Creates an entity of size 100 by 100 at (x, y) with z-order z and adds it to the overlay
     * layer. A box at (100, 100) therefore takes a tap at (150, 150) but not a release at (450,
     * 150).
     */
    private static Entity box(JadeWorld world, float x, float y, int z) {
        Entity e = new Entity();
        e.setSize(100, 100);
        e.setPosition(x, y);
        e.setZOrder(z);
        world.getOverlayLayer().add(e);
        return e;
    }

    @Test
    public void aClickIsDownAndUpOnTheEntityAndCooldownDropsQuickRepeats() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            JadeWorld world = UiHomeGame.getInstance().getWorld();
            Entity target = box(world, 100, 100, 1000);
            final int[] clicks = new int[2];
            target.addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    clicks[0]++;
                }
            });
            // This handler counts into clicks[1] and has a cooldown of 60, so a click soon after
            // its last one is dropped for it while the plain handler still counts.
            target.addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    clicks[1]++;
                }
            }.setCooldown(60f));
            // a hidden entity drawn over it takes no touch
            Entity cover = box(world, 100, 100, 1001);
            cover.addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    // Adding 100 would show at once in clicks[0] if the hidden cover ever took a
                    // click.
                    clicks[0] += 100;
                }
            });
            cover.setVisibility(1);

            // The tap at (150, 150) falls inside target (100 to 200 on both axes) and inside the
            // hidden cover; both target handlers count and the cover adds nothing.
            device.tap(150, 150);
            assertArrayEquals(new int[]{1, 1}, clicks);
            // Pressing inside the target and releasing at x 450, outside 100 to 200, counts as no
            // click for either handler.
            device.drag(150, 150, 450, 150);
            assertArrayEquals("released away from it", new int[]{1, 1}, clicks);
            // The plain handler counts again, but the cooldown handler stays at 1 because its
            // cooldown has not run out since the first tap.
            device.tap(150, 150);
            assertArrayEquals("within the cooldown", new int[]{2, 1}, clicks);
        } finally {
            device.stop();
        }
    }

    @Test
    public void aDragDropsOnTheBoxUnderItsCentreElseGoesBack() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            JadeWorld world = UiHomeGame.getInstance().getWorld();
            DropBox left = new DropBox(box(world, 400, 100, 900));
            DropBox right = new DropBox(box(world, 700, 100, 900));
            Entity ball = box(world, 100, 100, 1000);
            final List<DropBox> drops = new ArrayList<DropBox>();
            ball.addTouchListener(new DragListener(Arrays.asList(left, right)) {
                @Override
                public void onDrop(Entity entity, DropBox dropBox, float deltaX, float deltaY) {
                    drops.add(dropBox);
                }
            });
            // A drag of 600 moves the ball's centre from (150, 150) to (750, 150). That point is
            // inside right (700 to 800) and outside left (400 to 500), so onDrop reports right and
            // the ball ends with x near 700.
            device.drag(150, 150, 750, 150);
            assertEquals(Arrays.asList(right), drops);
            assertEquals(700f, ball.getX(), 1f);
            // dropped outside: back where the drag started
            device.drag(750, 150, 750, 500);
            assertEquals(1, drops.size());
            assertEquals(700f, ball.getX(), 0.01f);
            assertEquals(100f, ball.getY(), 0.01f);
        } finally {
            device.stop();
        }
    }
}
