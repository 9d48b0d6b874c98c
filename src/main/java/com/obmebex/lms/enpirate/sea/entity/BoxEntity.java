/*
 * Shows an answer box holding one item picture: setAttachment gives it the item name and sprite,
 * and draw paints that sprite over the box each frame, following the box's centre and scale.
 * Touches get a scale-down effect and a sound. A click freezes the mountain and, 0.2 s later, asks
 * the world whether the item is the correct answer, then either opens the box and shoots a correct
 * answer or shows the wrong state and shoots a wrong one. Each of the three touch listeners has
 * its own 0.5 s cooldown.
 */
package com.obmebex.lms.enpirate.sea.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.gdx.touch.effect.ScaleTouchEffect;
import com.obmebex.gdx.touch.handler.TouchHandler;
import com.obmebex.lms.enpirate.sea.SeaAsset;
import com.obmebex.lms.enpirate.sea.SeaGame;
import com.obmebex.lms.enpirate.sea.SeaWorld;

/**
 * A box that draws its item below its centre. closeBox, openBox and showWrong select levels 1, 2 and
 * 3.
 */
public class BoxEntity extends LevelListEntity {

    public static final float MARGIN_Y = 34;

    private Sprite attachmentSprite;

    private SeaGame game;
    private SeaAsset asset;
    private SeaWorld world;

    private String itemName;


    public BoxEntity(FrameAnimation animation) {
        super(animation);


        world = SeaGame.getInstance().getWorld();
        asset = SeaGame.getInstance().getAsset();
        game = SeaGame.getInstance();

        addTouchListener(new ScaleTouchEffect(this, 0.8f, 0.2f).setCooldown(0.5f));

        addTouchListener(new TouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                world.playSound("box_touch");
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
            }
        }.setCooldown(0.5f));

        addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                // The mountain is frozen at once, while the answer check waits 0.2 s, so the
                // mountain stops before the answer and its shot are decided.
                world.freezeMountain();
                world.runLater(new Runnable() {
                    @Override
                    public void run() {
                        if (world.isCorrectAnswer(itemName)) {
                            openBox();
                            world.shootCorrectAnswer();
                        } else {
                            showWrong();
                            world.shootWrongAnswer();
                        }
                    }
                }, 0.2f);
            }
        }.setCooldown(0.5f));
    }

    @Override
    public void draw(Batch batch) {
        // Box first, so the item sprite is painted on top of it.
        super.draw(batch);
        if (attachmentSprite != null) {
            // draw the item below the box center, scaled around the box center
            attachmentSprite.setCenterX(getCenterX());
            attachmentSprite.setCenterY(getCenterY() + MARGIN_Y);
            // Copying the box scale each frame makes the item shrink along with it during the 0.8
            // touch scale.
            attachmentSprite.setScale(getScale());
            // The origin is moved up by MARGIN_Y so that scaling centres on the box. The sprite
            // centre sits 34 below the box centre, so local y height/2 - 34 falls on the box
            // centre.
            attachmentSprite.setOrigin(
                    attachmentSprite.getWidth() / 2,
                    attachmentSprite.getHeight() / 2 - MARGIN_Y);
            attachmentSprite.draw(batch);
        }
    }

    public void setAttachment(String id, TextureRegion itemRegion) {
        itemName = id;
        setName("box:" + id);
        // A new Sprite replaces any earlier one; itemName becomes what the click handler checks,
        // and the entity name reads like box:apple.
        attachmentSprite = new Sprite(itemRegion);
    }

    public void openBox() {
        world.playSound("box_open");
        setLevel(2);
    }

    public void showWrong() {
        // Unlike openBox and closeBox, this level change plays no sound; the click handler follows
        // it with shootWrongAnswer.
        setLevel(3);
    }

    public void closeBox() {
        world.playSound("box_close");
        setLevel(1);
    }
}
