/*
 * Sprite shown at a fixed position with a word image; its item is what BallEntity compares with a
 * dropped ball's first letter.
 */
package com.obmebex.lms.enpirate.land.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.enpirate.land.LandAsset;
import com.obmebex.lms.enpirate.land.LandGame;
import com.obmebex.lms.enpirate.land.LandWorld;

/**
 * 存放单词的Groove的entity
 */
public class GrooveEntity extends SpriteEntity {
    private LandGame game;
    private LandWorld world;
    private LandAsset asset;

    private String item;

    public GrooveEntity(Vector2 position) {
        this.game = LandGame.getInstance();
        this.world = game.getWorld();
        this.asset = game.getAsset();

        setPosition(position);
    }

    /**
     * 设置单词
     */
    public void setItem(String item) {
        this.item = item;
        setName("groove:" + item);

        // The image path uses the lowercased item, e.g. item "B" loads basePath + "/word/b.png".
        String path = asset.basePath + "/word/" + item.toLowerCase() + ".png";
        setRegion(asset.getTextureRegion(path));
    }

    public String getItem() {
        return item;
    }
}
