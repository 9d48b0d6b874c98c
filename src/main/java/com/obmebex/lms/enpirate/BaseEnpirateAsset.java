/*
 * Asset base class for the game. It sends every asset file lookup either to external storage or to
 * an absolute custom directory, depending on CoreConfig.assetPath, and it exposes graphic and
 * voice folders under the game path.
 */
package com.obmebex.lms.enpirate;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.asset.AssetFileManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.rad.RadAsset;

public class BaseEnpirateAsset extends RadAsset {

    static {
        // The resolver reads assetPath on each lookup. An empty path means external storage.
        // Otherwise a slash is added only if one is missing, so "/sdcard/x" plus "a.png" gives
        // "/sdcard/x/a.png".
        AssetFileManager.setAssetFileResolver(new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                return CoreConfig.assetPath.isEmpty() ? Gdx.files.external(fileName)
                        : Gdx.files.absolute(CoreConfig.assetPath + (CoreConfig.assetPath.endsWith("/") ? "" : "/") + fileName);
            }
        });
    }

    /**
     * An empty assetPath yields Local and any other path yields External; the constructor passes
     * this to RadAsset.
     */
    public static Files.FileType getAssetFileType() {
        return CoreConfig.assetPath.isEmpty() ? Files.FileType.Local : Files.FileType.External;
    }

    public final String graphicDir = getGamePath() + "/graphic";

    public final String voiceDir = getGamePath() + "/voice";

    public BaseEnpirateAsset(JadeGame<?, ?> game) {
        super(game, getAssetFileType());
    }
}
