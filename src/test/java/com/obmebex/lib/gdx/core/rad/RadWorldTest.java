/*
 * Builds RadWorld instances on the running home game's asset and checks three things. First, which
 * buttons a world gets from isLoginEnabled and sign-in. Second, that a transition cover lacking
 * open and close animations still runs its continuation, and that repeated retry screens keep a
 * single set of listeners. Third, when the info bar shows the server type. Private fields
 * loadingEntity and serverText are read by reflection. infoBarServer replaces
 * GameServices.paymentService, so the test restores it and clears GameServerStandIn's raw body in
 * finally.
 */
package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.service.GameServices;
import com.obmebex.gdx.service.HttpService;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.enpirate.ui.home.UiHomeGame;
import com.obmebex.stub.device.Device;
import com.obmebex.stub.server.GameServerStandIn;
import com.obmebex.stub.signin.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RadWorldTest {

    /** A world on the running home game's asset, created as the launcher creates one. */
    private static RadWorld createWorld(final boolean loginEnabled) {
        // create() is called right after construction, so the override already applies while the
        // world builds its entities.
        RadWorld world = new RadWorld(UiHomeGame.getInstance().getAsset()) {
            @Override
            public boolean isLoginEnabled() {
                return loginEnabled;
            }
        };
        world.create();
        return world;
    }

    @Test
    public void onlyALoginWorldWithNobodySignedInGetsTheUserButtonsInsteadOfBack() throws Exception {
        Device device = Device.start();
        try {
            device.frames(120);
            // GameServices.loginManager is cast to SignInStandIn, whose signIn and signOut the
            // test calls directly.
            SignInStandIn signIn = (SignInStandIn) GameServices.loginManager;

            RadWorld login = createWorld(true);
            assertNotNull(login.findEntity("login"));
            assertNotNull(login.findEntity("contact"));
            assertNotNull(login.findEntity("more"));
            // With nobody signed in, the login world gets login, contact and more, but no back
            // button.
            assertNull(login.getBackButtonEntity());

            RadWorld plain = createWorld(false);
            assertNotNull(plain.getBackButtonEntity());
            assertNull(plain.findEntity("login"));

            // The login world follows sign-in; a login world created while signed in gets back.
            signIn.signIn(7);
            assertEquals("logout", login.getUserButton().getName());
            RadWorld signedIn = createWorld(true);
            assertNotNull(signedIn.getBackButtonEntity());
            assertNull(signedIn.getUserButton());
            assertNull(signedIn.findEntity("contact"));

            // After dispose the world no longer follows sign-in: signing out leaves its button
            // named logout.
            login.dispose();
            signIn.signOut();
            assertEquals("logout", login.getUserButton().getName());
        } finally {
            device.stop();
        }
    }

    @Test
    public void aCoverWithoutTheAnimationGoesOnAndARetryShownTwiceKeepsOneSetOfListeners() throws Exception {
        Device device = Device.start();
        try {
            device.frames(120);
            // The loading skeleton has no "open" or "close".
            final SpineAnimationEntity cover = new SpineAnimationEntity(
                    UiHomeGame.getInstance().getAsset().getSkeletonData("shared/rad/loading.skel"));
            RadWorld world = new RadWorld(UiHomeGame.getInstance().getAsset()) {
                @Override
                public SpineAnimationEntity getTransitionAnimation(JadeGame fromGame, JadeGame toGame) {
                    return cover;
                }
            };
            world.create();
            final int[] steps = {0};
            // The runnable must have run once by the time onGameTransition returns, with no frame
            // in between, even though the cover lacks both animations.
            world.onGameTransition(null, UiHomeGame.getInstance(), new Runnable() {
                @Override
                public void run() {
                    steps[0]++;
                }
            });
            assertEquals(1, steps[0]);

            world.showLoading();
            // Showing retry twice must not stack listeners; the loading entity keeps exactly two.
            world.showRetry();
            world.showRetry();
            Field loading = RadWorld.class.getDeclaredField("loadingEntity");
            loading.setAccessible(true);
            // the press effect and the click
            assertEquals(2, ((SpineAnimationEntity) loading.get(world)).getTouchListeners().size());
            world.dispose();
        } finally {
            device.stop();
        }
    }

    @Test
    public void theInfoBarShowsOnlyWhenTheServerSaysItIsNotProduction() throws Exception {
        Device device = Device.start();
        HttpService http = GameServices.paymentService;
        try {
            device.frames(120);
            // STAGING yields SERVER:STAGING, while PRODUCTION and a truncated body yield no info
            // bar text.
            assertEquals("SERVER:STAGING", infoBarServer(device, http, "{\"serverType\":\"STAGING\"}"));
            assertNull(infoBarServer(device, http, "{\"serverType\":\"PRODUCTION\"}"));
            assertNull(infoBarServer(device, http, "{\"serverType\":"));
        } finally {
            GameServices.paymentService = http;
            GameServerStandIn.setRawBody(null);
            device.stop();
        }
    }

    /** Creates a login world while the server answers body: its info bar's server text, or null. */
    private static String infoBarServer(Device device, final HttpService http, String body) throws Exception {
        // Each call sets the body the server answers with before the world asks for it.
        GameServerStandIn.setRawBody(body);
        final CountDownLatch answered = new CountDownLatch(1);
        // Wraps the saved service so the latch counts down once the real callback has run, on
        // success or failure. On the success path, try/finally counts down even if the callback
        // throws.
        GameServices.paymentService = new HttpService() {
            @Override
            public void get(String url, final Callback callback) {
                http.get(url, new Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            callback.onSuccess(response);
                        } finally {
                            answered.countDown();
                        }
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                        answered.countDown();
                    }
                });
            }
        };
        RadWorld world = createWorld(true);
        // The latch only opens if creating the world called get and an answer came within 10 s.
        // The two frames after it let the answer reach the info bar.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        device.frames(2);
        Field serverText = RadWorld.class.getDeclaredField("serverText");
        serverText.setAccessible(true);
        TextEntity text = (TextEntity) serverText.get(world);
        world.dispose();
        // A null field means no info bar text was made.
        return text == null ? null : text.getText();
    }
}
