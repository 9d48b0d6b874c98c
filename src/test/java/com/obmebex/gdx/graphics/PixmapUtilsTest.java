/*
 * Renders the word ship at size 40 with 8 pixels of padding into a Pixmap, then checks that it has
 * ink, that none of the ink falls in the padding band, and that the image width stays within 6
 * pixels of the entity's width.
 */
package com.obmebex.gdx.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PixmapUtilsTest {

    /** As the sea mountains render their word boards: a padded TextEntity in the shared font. */
    @Test
    public void aWordRendersInkInsideItsPadding() throws Exception {
        Device device = Device.start();
        try {
            device.frames(300);
            TextEntity word = new TextEntity("ship", 40, Color.WHITE,
                    UiHomeGame.getInstance().getAsset().getFont("shared/font/arial.ttf"));
            word.setPadding(8);
            word.layout();
            Pixmap pixmap = PixmapUtils.createPixmap(word, "en", true);
            try {
                int inked = 0;
                int inPadding = 0;
                int w = pixmap.getWidth();
                int h = pixmap.getHeight();
                // One index walks every pixel row by row; getPixel returns RGBA8888, so the low
                // byte is alpha. With w 100, columns 0 to 7 and 92 to 99 lie in the padding band,
                // and rows likewise.
                for (int i = 0; i < w * h; i++) {
                    int x = i % w;
                    int y = i / w;
                    if ((pixmap.getPixel(x, y) & 0xff) > 0) {
                        inked++;
                        inPadding += x < 8 || y < 8 || x >= w - 8 || y >= h - 8 ? 1 : 0;
                    }
                }
                assertTrue(inked > 100);
                assertEquals(0, inPadding);
                assertEquals(word.getWidth(), pixmap.getWidth(), 6f);
            } finally {
                // A Pixmap holds native memory, so it is disposed even when an assertion fails.
                pixmap.dispose();
            }
        } finally {
            device.stop();
        }
    }
}
