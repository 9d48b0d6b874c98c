/*
 * Shared string constants naming animations and sound effects. The world uses OPEN and CLOSE both
 * as cover animation names and as sound effect names, and CLICK_1 as the key-press sound.
 */
package com.obmebex.lms.enpirate;

public class EventNames {
    public static final String MENU = "menu";
    public static final String CLOSE = "close";
    public static final String OPEN = "open";
    public static final String PAUSE = "pause";
    public static final String CLICK_1 = "click_1";
    /**
     * Values are the lowercase form of the constant names. Since the values are looked up by name,
     * a changed value must still match the animation or sound it refers to.
     */
    public static final String BOAT_CRASH = "boat_crash";
    public static final String FIRE = "fire";
    public static final String TREASURE = "treasure";
    public static final String TITLE = "title";
    public static final String WALK = "walk";
    public static final String BALL_DISAPPEAR = "ball_disappear";
    public static final String MOUNTAIN_EXPLODE = "mountain_explode";
    public static final String BULLET_WRONG = "bullet_wrong";
    public static final String GATE_UNLOCK = "gate_unlock";
    public static final String BALL_SHINE = "ball_shine";
    public static final String MONSTER = "monster";
    public static final String BALL_PLACE = "ball_place";
    public static final String GATE_OPEN = "gate_open";
    /**
     * The BALL_, BOX_ and GATE_ prefixes group the events by the object they belong to.
     */
    public static final String BALL_CLICK_LAND = "ball_click_land";
    public static final String CHILDREN_WIN = "children_win";
    public static final String BALL_WRONG = "ball_wrong";
    public static final String BALL_DROP = "ball_drop";
    public static final String BOX_CLICK = "box_click";
    public static final String BOX_APPEAR = "box_appear";
    public static final String BOX_CLOSE = "box_close";
    public static final String BOX_OPEN = "box_open";
    public static final String BOX_DISMISS = "box_dismiss";
    public static final String BOX_TOUCH = "box_touch";

}
