/*
 * Builds a SpineAnimation from a skeleton file, first declaring the same-named atlas as a
 * dependency when that atlas exists so the manager loads it beforehand. load then sniffs the file
 * content to pick the JSON or binary reader and hands each textured attachment a region from the
 * atlas, or a shared 1x1 transparent region when the atlas or region is missing. That blank
 * texture is created on first need and lives until dispose.
 */
package com.obmebex.gdx.asset.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.PointAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.gdx.animation.SpineAnimation;

/**
 * Loads a Spine skeleton (.json, or .skel holding either binary or JSON: the content decides).
 * Regions come from "<name>.atlas" beside the file when it exists; a missing region gets a blank
 * transparent one, so placeholder skeletons need no atlas.
 */
public class SpineAnimationLoader extends SynchronousAssetLoader<SpineAnimation, AssetLoaderParameters<SpineAnimation>> implements Disposable {

    /**
     * Created lazily by blankRegion and shared by every blank region this loader hands out;
     * dispose releases it.
     */
    private Texture blankTexture;

    public SpineAnimationLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static String atlasName(String fileName) {
        // The extension is cut only when the last dot comes after the last slash:
        // "anims/hero.skel" gives "anims/hero.atlas", while "dir.v2/hero" (dot at 3, slash at 6)
        // keeps the whole name and gives "dir.v2/hero.atlas".
        int dot = fileName.lastIndexOf('.');
        return (dot > fileName.lastIndexOf('/') ? fileName.substring(0, dot) : fileName) + ".atlas";
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SpineAnimation> param) {
        String atlas = atlasName(fileName);
        // Returning null declares no dependencies, so a skeleton without an atlas still loads.
        if (!resolve(atlas).exists()) {
            return null;
        }
        Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
        deps.add(new AssetDescriptor<TextureAtlas>(atlas, TextureAtlas.class));
        return deps;
    }

    @Override
    public SpineAnimation load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<SpineAnimation> param) {
        String atlasName = atlasName(fileName);
        // A missing or failed atlas leaves this null, and every textured attachment then gets the
        // blank region.
        TextureAtlas atlas = manager.isLoaded(atlasName) ? manager.get(atlasName, TextureAtlas.class) : null;
        AttachmentLoader attachmentLoader = new RegionLoader(atlas);
        SkeletonData data;
        if (isJson(file)) {
            data = new SkeletonJson(attachmentLoader).readSkeletonData(file);
        } else {
            data = new SkeletonBinary(attachmentLoader).readSkeletonData(file);
        }
        return new SpineAnimation(data);
    }

    private static boolean isJson(FileHandle file) {
        // The whole file is read here once for sniffing and again by the chosen reader.
        byte[] bytes = file.readBytes();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            // skip whitespace and a UTF-8 byte order mark
            if (b == ' ' || b == '\t' || b == '\r' || b == '\n' || b == 0xef || b == 0xbb || b == 0xbf) {
                continue;
            }
            // Only the first significant byte decides: '{' means JSON; an empty or whitespace-only
            // file returns false and goes to the binary reader.
            return b == '{';
        }
        return false;
    }

    private TextureRegion blankRegion() {
        if (blankTexture == null) {
            // A 1x1 RGBA8888 pixmap filled with zero alpha backs the texture; each call still
            // returns a new region over that one texture.
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 0);
            pixmap.fill();
            blankTexture = new Texture(pixmap);
            // The texture no longer needs the pixmap once created, so it is freed at once.
            pixmap.dispose();
        }
        return new TextureRegion(blankTexture);
    }

    @Override
    public void dispose() {
        if (blankTexture != null) {
            blankTexture.dispose();
            // Reset so a later blankRegion call builds a fresh texture instead of reusing a
            // disposed one.
            blankTexture = null;
        }
    }

    /**
     * An inner class so missing regions can reach the loader's blankRegion.
     */
    private class RegionLoader implements AttachmentLoader {

        private final TextureAtlas atlas;

        RegionLoader(TextureAtlas atlas) {
            this.atlas = atlas;
        }

        private TextureRegion region(String path) {
            // Regions are looked up by the attachment's path, not its name.
            TextureRegion region = atlas == null ? null : atlas.findRegion(path);
            return region != null ? region : blankRegion();
        }

        @Override
        public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
            RegionAttachment attachment = new RegionAttachment(name);
            attachment.setRegion(region(path));
            return attachment;
        }

        @Override
        public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
            MeshAttachment attachment = new MeshAttachment(name);
            attachment.setRegion(region(path));
            return attachment;
        }

        @Override
        public BoundingBoxAttachment newBoundingBoxAttachment(Skin skin, String name) {
            // Attachments that draw no texture are created bare, with no region lookup.
            return new BoundingBoxAttachment(name);
        }

        @Override
        public ClippingAttachment newClippingAttachment(Skin skin, String name) {
            return new ClippingAttachment(name);
        }

        @Override
        public PathAttachment newPathAttachment(Skin skin, String name) {
            return new PathAttachment(name);
        }

        @Override
        public PointAttachment newPointAttachment(Skin skin, String name) {
            return new PointAttachment(name);
        }
    }
}
