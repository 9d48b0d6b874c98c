package com.obmebex.lib.gdx.core.entity.user;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.service.GameServices;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.lib.gdx.core.rad.RadWorld;

/**
 * The sign-in button: shows "login" while nobody is signed in and "logout" after, or one "restore"
 * image. A tap asks the login manager to sign in, or signs out.
 */
public class UserButton extends SpriteEntity {

    private final RadWorld world;
    private TextureRegion loginRegion;
    private TextureRegion logoutRegion;

    public UserButton(TextureRegion restoreRegion, RadWorld world) {
        this(restoreRegion, restoreRegion, world);
    }

    public UserButton(TextureRegion loginRegion, TextureRegion logoutRegion, RadWorld world) {
        super(loginRegion);
        this.world = world;
        this.loginRegion = loginRegion;
        this.logoutRegion = logoutRegion;
        addTouchListener(new ClickHandler() {
            @Override
            public void onClick(Entity entity) {
                if (GameServices.loginManager == null) {
                    return;
                }
                if (UserButton.this.world.isLoggedIn()) {
                    GameServices.loginManager.logout();
                } else {
                    GameServices.loginManager.requestLogin();
                }
            }
        });
        refresh();
    }

    public void setLoginRegion(TextureRegion loginRegion) {
        this.loginRegion = loginRegion;
        refresh();
    }

    public void setLogoutRegion(TextureRegion logoutRegion) {
        this.logoutRegion = logoutRegion;
        refresh();
    }

    /** Shows the image for the current login state. */
    public void refresh() {
        boolean loggedIn = world.isLoggedIn();
        setRegion(loggedIn ? logoutRegion : loginRegion);
        setName(loggedIn ? "logout" : "login");
    }

    /** Sizes the button to its image. */
    public void layout() {
        TextureRegion region = getRegion();
        if (region != null) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
        }
    }
}
