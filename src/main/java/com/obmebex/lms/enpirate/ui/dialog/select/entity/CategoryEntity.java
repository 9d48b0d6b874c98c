/*
 * Draws one category tile in the select dialog and ties it to an in-app purchase unit whose id is
 * the tile's running index within the bundle named "bundle". A click plays the click sound and
 * passes control to the unit's handleClick. Once the unit reports the content as unlocked, the
 * tile disables the world's input and starts the game for its category and type. Until then, draw
 * lays a download icon over the tile if the unit is purchased, and a lock icon if it is not.
 */
package com.obmebex.lms.enpirate.ui.dialog.select.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.effect.ScaleTouchEffect;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.lib.gdx.core.iap.IapController;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectAsset;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectGame;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectWorld;

public class CategoryEntity extends SpriteEntity {

    private int index;
    private UiDialogSelectWorld world;
    private UiDialogSelectAsset asset;
    private Sprite mLockSprite;
    private Sprite mDownloadSprite;
    private IapUnit iapUnit;

    public CategoryEntity(int index, String categoryName, int type, TextureRegion region, final IapController iapController) {
        super(region);
        this.index = index;
        // The world and asset are fetched from the shared dialog instance rather than passed in;
        // the lock and download textures below are read from this asset.
        this.world = UiDialogSelectGame.getInstance().getWorld();
        this.asset = UiDialogSelectGame.getInstance().getAsset();

        // The tile starts invisible, and the world fades it to alpha 1 after the opening
        // animation.
        setAlpha(0f);
        mLockSprite = new Sprite(asset.getTextureRegion("lock"));
        mDownloadSprite = new Sprite(asset.getTextureRegion("download"));
        addTouchListener(new ScaleTouchEffect(this, UiDialogSelectWorld.SCALE_SMALL, 0.2f).setCooldown(0.5f));

        iapUnit = new IapUnit("enpirate", getBundleName(), getUnitId(), iapController) {
            @Override
            public void requestPurchase() {
                // The purchase is shown for the unit's product id, with this tile's bundle name as
                // the only entry in the array.
                iapController.showPurchase(getProductId(), new String[]{getBundleName()});
            }

            @Override
            public void onUnlocked(String productId, String unitId) {
                world.disableInput();
                world.startGame(categoryName, type);
            }

        };

        addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                world.playSound("click_1");
                iapUnit.handleClick();
            }
        }.setCooldown(0.5f));

    }

    @Override
    public synchronized void draw(Batch batch) {
        super.draw(batch);
        // Unlocked tiles draw only their own sprite. The overlay copies the tile's scale and
        // alpha, so it fades in together with the tile.
        if(iapUnit.isUnlocked()) {
            return;
        }
        if(iapUnit.isPurchased()) {
            mDownloadSprite.setPosition(getX(), getY()+2.0f);
            mDownloadSprite.setScale(getScale());
            mDownloadSprite.setAlpha(getAlpha());
            mDownloadSprite.draw(batch);
        } else {
            mLockSprite.setPosition(getX(), getY()+2.0f);
            mLockSprite.setScale(getScale());
            mLockSprite.setAlpha(getAlpha());
            mLockSprite.draw(batch);
        }
    }

    public String getBundleName() {
        return "bundle";
    }

    public String getUnitId() {
        // The unit id is the tile's running index as text, for example "19" for food_b.
        return String.valueOf(index);
    }
}
