/*
 * Lays out ten cells with TableLayoutBuilder in four columns and wraps the table in a 1280 by 200
 * ScrollView at y 100 in the home overlay. It then checks the computed table size and cell
 * positions, a click on the first cell, and that vertical drags scroll and stop at both ends of
 * the content.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.TableLayoutBuilder;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A table in a scroll view, built as the select dialog builds its grid, in the home world. */
@RunWith(RobolectricTestRunner.class)
public class ScrollViewTest {

    @Test
    public void cellsSitInTheirSlotsAndScrollStaysWithinTheContent() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            JadeWorld world = UiHomeGame.getInstance().getWorld();
            List<Entity> cells = new ArrayList<Entity>();
            for (int i = 0; i < 10; i++) {
                Entity cell = new Entity();
                // Nine cells are 100 by 80 and the last is 60 by 40, which shows how a smaller
                // cell sits inside a full-size slot.
                cell.setSize(i == 9 ? 60 : 100, i == 9 ? 40 : 80);
                cells.add(cell);
            }
            final int[] clicks = new int[1];
            cells.get(0).addTouchListener(new ClickHandler() {
                @Override
                public void onClick(Entity entity) {
                    clicks[0]++;
                }
            });
            // Four columns with gaps of 60 across and 30 down, as the sizes below bear out. Width
            // is 4*100 + 3*60 + 2*30 padding = 640. Height is three rows: 3*80 + 2*30 + 2*30
            // padding = 360.
            TableLayout table = new TableLayoutBuilder().build(cells, 4, 60, 30);
            table.setGravity(TableLayout.CENTER_HORIZONTAL);
            table.setPadding(30);
            ScrollView view = new ScrollView(table);
            view.setX(0);
            view.setY(100);
            view.setWidth(1280);
            view.setHeight(200);
            view.setZOrder(1000);
            world.getOverlayLayer().add(view);
            device.frame();

            // 640 x 360 table centred across the view, its top at the view's top (y 100)
            assertEquals(640f, table.getWidth(), 0.001f);
            assertEquals(360f, table.getHeight(), 0.001f);
            // The first cell's x is (1280 - 640)/2 + 30 padding = 350, and its y is 100 + 30
            // padding = 130.
            assertEquals(350f, cells.get(0).getX(), 0.001f);
            assertEquals(130f, cells.get(0).getY(), 0.001f);
            // Cell 9 sits at row index 2, column index 1. Its x is 350 + 160 = 510, plus (100 -
            // 60)/2 = 530. Its y is 130 + 2*110 = 350, plus (80 - 40)/2 = 370.
            assertEquals("row 3, column 2, centred in its slot", 530f, cells.get(9).getX(), 0.001f);
            assertEquals(370f, cells.get(9).getY(), 0.001f);

            device.tap(400, 170);
            assertEquals(1, clicks[0]);
            // Dragging up by 50 scrolls by 50 and moves cell 0 from y 130 to 80. The press started
            // on the cell, but the movement keeps it from counting as a click.
            device.drag(400, 170, 400, 120);
            assertEquals("a drag scrolls instead of clicking", 1, clicks[0]);
            assertEquals(50f, view.getScrollY(), 0.5f);
            assertEquals(80f, cells.get(0).getY(), 0.5f);

            // Another 190 would reach 240, but scrolling stops at content height minus view
            // height, 360 - 200 = 160. The 270-down drag after it stops at 0.
            device.drag(400, 290, 400, 100);
            assertEquals(160f, view.getScrollY(), 0.001f);
            device.drag(400, 120, 400, 390);
            assertEquals(0f, view.getScrollY(), 0.001f);
        } finally {
            device.stop();
        }
    }
}
