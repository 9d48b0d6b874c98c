package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineAnimation;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Asset of a RadGame: adds the shared folders of the common screens' art.
 */
public class RadAsset extends JadeAsset {

    /** loading.skel, hint.skel and the locale.txt atlas */
    public String assetDirectory = "shared/rad";
    /** static.txt atlas used when the user is logged in */
    public String loggedInAssetDirectory = "shared/rad/login";
    /** static.txt atlas used otherwise */
    public String defaultAssetDirectory = "shared/rad/default";
    /** cover.skel and other art shared by the games */
    public String commonPath = "shared/common";

    public RadAsset(JadeGame<?, ?> game, Files.FileType type) {
        super(game, type);
    }

    public SpineAnimation getSkeletonData(String path) {
        return loadSpineAnimation(path);
    }

    public FrameAnimation getAnimation(String atlasPath, String name) {
        return loadFrameAnimation(atlasPath, name);
    }

    /**
     * The game's skeleton of that name, as getSpineAnimation.
     */
    public SpineAnimation getAnimation(String name) {
        return getSpineAnimation(name);
    }
}
