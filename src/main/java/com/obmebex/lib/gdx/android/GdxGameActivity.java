package com.obmebex.lib.gdx.android;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obmebex.gdx.core.GameContext;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.io.persistent.PreferenceStorage;
import com.obmebex.gdx.product.ProductProvider;
import com.obmebex.gdx.service.Services;
import com.obmebex.lib.gdx.core.iap.IapController;
import com.obmebex.stub.billing.BillingStandIn;

/**
 * The libGDX activity: configures the app, registers its products, makes the one GameLauncher and
 * runs setupGame() on the first frame, after GameLauncher.create().
 */
public class GdxGameActivity extends AndroidApplication {

    protected GameLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        registerProducts();

        launcher = new GameLauncher();
        GameContext.instance = launcher;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(launcher, config);
        Services.storage = new PreferenceStorage(this);

        // Runnables run on the first frame, which comes after the launcher's create().
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                setupGame();
            }
        });
    }

    /** Static configuration, before anything else runs. */
    protected void initConfig() {
    }

    /** Registers the app's products with Services.productService. */
    protected void registerProducts() {
    }

    /** Starts the first game; subclasses call super first. */
    public void setupGame() {
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Gives the IapController its billing: the stand-in, which needs none of this set-up and answers
     * unpaid.
     */
    public void initPayment(String paymentType, String[] units, String channel, String gameId, String packageName,
                            String wechatAppId, String extraKey, String verifyUrl, ProductProvider products) {
        IapController.setBilling(new BillingStandIn());
    }

    /** No licensing check is made here. */
    public void initLicensing(String licensing) {
    }
}
