/*
 * Runs the asset store of a live sea game on a Robolectric device: each test starts the device,
 * creates SeaGame and takes its asset, then checks loading of images, atlases, frame animations,
 * particles, skeletons, text, fonts and audio. It also checks the fallbacks for missing files,
 * asynchronous loads answered through processPendingLoads, and the release done by clearAll and
 * dispose. Several checks write files to local storage, which the asset reads before the packaged
 * copies. FeatureFlags.useFallbackAsset is static and shared between tests, so the teardown sets
 * it back to true.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.config.FeatureFlags;
import com.obmebex.gdx.text.GameFont;
import com.obmebex.lms.enpirate.sea.SeaAsset;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.stub.device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Loading through the asset of the sea game, made by SeaGame.getInstance().create() on the device.
 * Files written to local storage take precedence over the packaged ones (the asset's primary type).
 */
@RunWith(RobolectricTestRunner.class)
public class GameAssetTest {

    private Device device;
    private SeaGame game;
    private SeaAsset asset;

    /**
     * The order is fixed: start the device, run thirty frames, create the game, and only then read
     * its asset, which every test works on.
     */
    @Before
    public void startTheSeaGamesAsset() throws Exception {
        device = Device.start();
        device.frames(30);
        game = SeaGame.getInstance();
        game.create();
        asset = game.getAsset();
    }

    @After
    public void stop() {
        // The missing-files test turns this static flag off, so it is restored here to keep it
        // from reaching later tests; the game is disposed before the device it runs on is stopped.
        FeatureFlags.useFallbackAsset = true;
        game.dispose();
        device.stop();
    }

    @Test
    public void imagesLoadAsTexturesRegionsAtlasesFramesAndParticles() throws Exception {
        // The packaged image is 384 pixels wide; a region made from the same path wraps that very
        // texture, spans its full width and comes back flipped in Y.
        Texture texture = asset.loadTexture("sea/graphic.png");
        assertEquals(384, texture.getWidth());
        assertTrue(asset.isTextureLoaded("sea/graphic.png"));
        TextureRegion region = asset.loadTextureRegion("sea/graphic.png");
        assertSame(texture, region.getTexture());
        assertEquals(384, region.getRegionWidth());
        assertTrue(region.isFlipY());

        // The packaged atlas holds three regions; index 2 of "box" starts at x 128, index 3 exists
        // and index 4 does not.
        assertEquals(3, asset.loadAtlas("sea/graphic.txt").getRegions().size);
        assertEquals(128, asset.getTextureRegion("sea/graphic.txt", "box", 2).getRegionX());
        assertTrue(asset.hasTextureRegion("sea/graphic.txt", "box", 3));
        assertFalse(asset.hasTextureRegion("sea/graphic.txt", "box", 4));

        // frames: "box" and "box/..." sorted by name, then index; "boxes" is not one of them
        asset.unload("sea/graphic.txt");
        // The unload above drops the atlas that is already loaded, so the lookup below reads this
        // local file instead of being served from memory.
        FileHandle atlas = Gdx.files.local("sea/graphic.txt");
        // Five regions in libGDX atlas text, given out of order: box/b, boxes, box index 2, box/a,
        // box index 1. The expected order box#1, box#2, box/a#-1, box/b#-1 shows the animation
        // takes "box" and names under "box/", sorts them by name and then index, and leaves out
        // "boxes".
        atlas.writeString("\ngraphic.png\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n"
                + frame("box/b", 0, -1) + frame("boxes", 0, -1) + frame("box", 128, 2)
                + frame("box/a", 256, -1) + frame("box", 0, 1), false);
        FrameAnimation frames = asset.getAnimationAsset("box");
        TextureRegion[] keys = frames.getKeyFrames();
        assertEquals(4, keys.length);
        String order = "";
        for (TextureRegion key : keys) {
            TextureAtlas.AtlasRegion r = (TextureAtlas.AtlasRegion) key;
            order += r.name + "#" + r.index + " ";
            assertTrue(r.isFlipY());
        }
        assertEquals("box#1 box#2 box/a#-1 box/b#-1 ", order);
        // The atlas text carries no timing, so the 0.06 second frame duration comes from the asset
        // itself.
        assertEquals(0.06f, frames.getFrameDuration(), 0f);

        // a particle effect whose image sits beside it
        Gdx.files.internal("sea/graphic.png").copyTo(Gdx.files.local("fx/graphic.png"));
        // The emitter names its image by the bare file name graphic.png, which is why the copy
        // above was placed in fx/ beside the .p file.
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.setName("spark");
        emitter.setImagePaths(Array.with("graphic.png"));
        // The effect is built in code and saved as text, giving a .p file with one emitter named
        // spark; the loaded effect must give that name back.
        ParticleEffect source = new ParticleEffect();
        source.getEmitters().add(emitter);
        StringWriter out = new StringWriter();
        source.save(out);
        Gdx.files.local("fx/spark.p").writeString(out.toString(), false);
        ParticleEffect effect = asset.loadParticleEffect("fx/spark.p");
        assertEquals("spark", effect.getEmitters().first().getName());
    }

    /**
     * Writes one region entry of the atlas text format at (x, 0), 128 by 128 pixels; in libGDX
     * atlases index -1 marks a region without an index.
     */
    private static String frame(String name, int x, int index) {
        return name + "\n  rotate: false\n  xy: " + x + ", 0\n  size: 128, 128\n  orig: 128, 128\n"
                + "  offset: 0, 0\n  index: " + index + "\n";
    }

    @Test
    public void regionsStandUprightUnderTheWorldsCamera() throws Exception {
        // A batch draws a region's v2 at its y and v at y + height; the image's top row is the
        // smaller v, and it must land on the upper of the two on screen (project counts y up).
        TextureRegion region = asset.loadTextureRegion("sea/graphic.png");
        OrthographicCamera camera = game.getWorld().getCamera();
        // Projects world y 0 and y 1 to screen y, which grows upward. With a y-down camera, y 0
        // lands above y 1, so the region's y edge is the upper one and v2 is drawn on top; a
        // region flipped in Y has v2 smaller than v, which satisfies the check.
        boolean yIsUpper = camera.project(new Vector3(0, 0, 0)).y > camera.project(new Vector3(0, 1, 0)).y;
        float vOnTop = yIsUpper ? region.getV2() : region.getV();
        float vBelow = yIsUpper ? region.getV() : region.getV2();
        assertTrue(vOnTop < vBelow);
    }

    @Test
    public void skeletonsTextFontsAndAudioLoad() throws Exception {
        // The short name "boat" resolves to the path sea/spine/boat, which isSpineLoaded then
        // confirms; loadSkeleton takes a full .skel path instead.
        assertNotNull(asset.getSpineAnimation("boat").getSkeletonData().findAnimation("shoot"));
        assertTrue(asset.isSpineLoaded("sea/spine/boat"));
        assertNotNull(asset.loadSkeleton("shared/common/cover.skel").getSkeletonData().findAnimation("open"));

        // loadText returns the file's text, and the layout file holds a JSON array.
        assertTrue(asset.loadText("sea/layout.json").trim().startsWith("["));

        GameFont font = asset.getFont("shared/font/arial.ttf");
        // The TrueType font gives a bitmap font for the requested size, here 24.
        assertNotNull(font.getBitmapFont(24));

        // ".ogg" is asked for, ".mp3" is used; one object per path
        ManagedMusic music = asset.loadMusic("shared/sound/blank.ogg");
        // managedMusics is keyed by the .mp3 path, and managedSounds below follows the same rule.
        assertSame(music, asset.managedMusics.get("shared/sound/blank.mp3"));
        assertSame(music, asset.loadMusic("shared/sound/blank.mp3"));
        music.setLooping(true);
        music.play();
        assertTrue(music.isPlaying());
        assertSame(asset.loadSound("shared/sound/blank.ogg"), asset.managedSounds.get("shared/sound/blank.mp3"));
        // Sound.play returns -1 when it fails, so any other id means the sound played.
        assertTrue(asset.loadSound("shared/sound/blank.mp3").play() != -1);
    }

    @Test
    public void missingFilesGiveTheFallbacksOrNull() throws Exception {
        // With the fallback flag on, missing images give the shared 64-pixel black texture,
        // atlases and regions give the null atlas and null region, and a missing animation holds
        // the null region as its first frame. Missing music still reports playing, while spine,
        // particle and text loads give null.
        assertSame(asset.getBlackTexture(), asset.loadTexture("sea/none.png"));
        assertEquals(64, asset.getBlackTexture().getWidth());
        assertSame(asset.getBlackTexture(), asset.loadTextureRegion("sea/none.png").getTexture());
        assertSame(asset.getNullAtlas(), asset.loadAtlas("sea/none.txt"));
        assertSame(asset.getNullRegion(), asset.getTextureRegion("sea/graphic.txt", "none", -1));
        assertSame(asset.getNullRegion(), asset.getAnimationAsset("none").getKeyFrames()[0]);
        ManagedMusic music = asset.loadMusic("sea/music/none.ogg");
        music.play();
        assertTrue(music.isPlaying());
        assertNull(asset.getSpineAnimation("none"));
        assertNull(asset.loadParticleEffect("sea/none.p"));
        assertNull(asset.loadText("sea/none.json"));

        // With the flag off, every image, atlas, region and animation loader returns null instead,
        // even for a name missing from an atlas that exists.
        FeatureFlags.useFallbackAsset = false;
        assertNull(asset.loadTexture("sea/none.png"));
        assertNull(asset.loadTextureRegion("sea/none.png"));
        assertNull(asset.loadAtlas("sea/none.txt"));
        assertNull(asset.getTextureRegion("sea/graphic.txt", "none", -1));
        assertNull(asset.getAnimationAsset("none"));
        assertNull(asset.getTextureRegion("sea/none.txt", "box", -1));
        assertNull(asset.loadFrameAnimation("sea/none.txt", "box"));
        // This path is new to the test because music objects are kept one per path and the earlier
        // one was made while the flag was on; this one stays silent.
        ManagedMusic silent = asset.loadMusic("sea/music/other.ogg");
        silent.play();
        assertFalse(silent.isPlaying());
    }

    @Test
    public void fontsFallBackToTheDefaultWhichMayItselfBeMissing() throws Exception {
        // A missing font resolves to the default font, which gets loaded from
        // GameAsset.DEFAULT_FONT_PATH along the way.
        GameFont fallback = asset.loadFont("shared/font/none.ttf");
        assertSame(asset.getDefaultFont(), fallback);
        assertTrue(asset.isFontLoaded(GameAsset.DEFAULT_FONT_PATH));

        // a broken local copy stands in front of the packaged default font
        asset.clearAll();
        // clearAll above dropped the loaded default font, so this broken local file, read before
        // the packaged one, is what the next fallback tries; then both the fallback and
        // getDefaultFont give null, while another font still loads.
        Gdx.files.local(GameAsset.DEFAULT_FONT_PATH).writeString("not a font", false);
        assertNull(asset.loadFont("shared/font/none.ttf"));
        assertNull(asset.getDefaultFont());
        assertNotNull(asset.loadFont("shared/font/arial.ttf"));
    }

    @Test
    public void asyncLoadsCallBackOnceThroughProcessPendingLoads() throws Exception {
        // The callback appends one entry per call, so a second call for the same load would show
        // up in the string.
        final StringBuilder calls = new StringBuilder();
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onLoaded(String path) {
                calls.append("loaded ").append(path).append(';');
            }

            @Override
            public void onFailed(String path) {
                calls.append("failed ").append(path).append(';');
            }
        };
        asset.loadTextureAsync("sea/graphic.png", callback);
        pump(calls);
        assertEquals("loaded sea/graphic.png;", calls.toString());
        assertTrue(asset.isTextureLoaded("sea/graphic.png"));

        // once something has loaded, a failure is still reported
        calls.setLength(0);
        asset.loadTextureAsync("sea/none.png", callback);
        pump(calls);
        assertEquals("failed sea/none.png;", calls.toString());

        // an already loaded path answers at once
        calls.setLength(0);
        // No pumping here: a path that is already loaded calls back before loadTextureAsync
        // returns.
        asset.loadTextureAsync("sea/graphic.png", callback);
        assertEquals("loaded sea/graphic.png;", calls.toString());
    }

    /** Calls processPendingLoads as a frame loop would, until a callback came, then some more. */
    private void pump(StringBuilder calls) {
        // The wait gives up after ten seconds of wall time, so a lost callback fails the assertion
        // instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (calls.length() == 0 && System.currentTimeMillis() < end) {
            asset.processPendingLoads();
            Thread.yield();
        }
        // Ten more calls after the first callback would reveal a duplicate one, which the
        // exact-string assertions would catch.
        for (int i = 0; i < 10; i++) {
            asset.processPendingLoads();
        }
    }

    @Test
    public void clearAllAndDisposeReleaseWhatWasLoaded() throws Exception {
        asset.loadTexture("sea/graphic.png");
        asset.loadAtlas("sea/graphic.txt");
        ManagedMusic music = asset.loadMusic("shared/sound/blank.mp3");
        music.play();
        asset.loadSound("shared/sound/blank.mp3");
        asset.loadTexture("sea/none.png");
        // Taken before clearAll so its handle can be checked after the release.
        Texture black = asset.getNullRegion().getTexture();
        assertTrue(black.getTextureObjectHandle() != 0);
        // The texture and the atlas count as loaded and none.png as failed, three in all; the
        // music and sound loaded above are not among these counts.
        assertEquals(2, asset.getLoadedCount());
        assertEquals(1, asset.getFailedCount());
        assertEquals(3, asset.getTotalCount());

        asset.clearAll();
        assertEquals(0, asset.getTotalCount());
        assertEquals(0, asset.getAssetPaths().length);
        assertFalse(asset.isLoaded("sea/graphic.png"));
        assertFalse(music.isPlaying());
        assertTrue(asset.getManagedMusics().isEmpty() && asset.getManagedSounds().isEmpty());
        // the fallbacks are made again, not handed out disposed
        assertEquals(0, black.getTextureObjectHandle());
        assertTrue(asset.getNullRegion().getTexture().getTextureObjectHandle() != 0);

        // After clearAll the same path loads again at full width; game.dispose then empties the
        // asset and detaches it, so getAsset gives null.
        Texture again = asset.loadTexture("sea/graphic.png");
        assertEquals(384, again.getWidth());
        game.dispose();
        assertEquals(0, asset.getTotalCount());
        assertNull(game.getAsset());
    }
}
