package com.obmebex.gdx.jade;

/**
 * Describes a game's asset type; subclasses name it and list nested entries in data.
 */
public class JadeAssetInfo {

    public JadeAssetInfo[] data = new JadeAssetInfo[0];

    public JadeAssetInfo() {
    }
}
