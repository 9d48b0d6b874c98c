/*
 * Runs a parental gate as a singleton dialog: verify stores a callback and shows the dialog, and
 * its world asks a random sum with three tappable answers. A right tap calls passed, which drops
 * the stored callback, closes the dialog and posts the callback to run later; close or back calls
 * cancel, which drops it unrun. A wrong tap only rebuilds the sum, so the dialog stays open.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.touch.click.ClickHandler;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * The parental gate: a sum to answer by tapping one of three numbers. The callback of verify runs
 * only after the right number is tapped; a wrong tap asks a new sum, close or back cancels.
 */
public class UiDialogParentalGame extends DialogGame<UiDialogParentalGame.ParentalWorld, DialogAsset> {

    private static UiDialogParentalGame instance;

    private Runnable onVerified;

    public static UiDialogParentalGame getInstance() {
        if (instance == null) {
            instance = new UiDialogParentalGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return "ui.dialog.parental";
    }

    /**
     * A second call before an answer replaces the pending callback, so only the latest one can
     * run.
     */
    public void verify(Runnable onVerified) {
        this.onVerified = onVerified;
        show();
    }

    void passed() {
        // The callback is cleared before anything else, so a repeated pass cannot post it twice.
        final Runnable callback = onVerified;
        onVerified = null;
        dismiss();
        if (callback != null) {
            // After the dismiss, so a popup the callback shows goes on top.
            Gdx.app.postRunnable(callback);
        }
    }

    void cancel() {
        onVerified = null;
        dismiss();
    }

    public static class ParentalWorld extends DialogWorld {

        private static final Color ANSWER_COLOR = new Color(0.2f, 0.4f, 0.7f, 1f);

        private int answer;
        /**
         * Every entity that ask adds for a sum is kept here, so the next ask can remove the whole
         * previous question.
         */
        private final List<Entity> questionEntities = new ArrayList<Entity>();

        public ParentalWorld(JadeAsset asset) {
            super((DialogAsset) asset, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
        }

        @Override
        public void init() {
            super.init();
            float cx = getWorldWidth() / 2f;
            float cy = getWorldHeight() / 2f;
            addBox("parental_panel", cx, cy, 800, 500, new Color(0.3f, 0.3f, 0.3f, 1f));
            addButton("close", cx + 340, cy - 190, 80, 80, new Color(0.8f, 0.3f, 0.2f, 1f), "X", new Runnable() {
                @Override
                public void run() {
                    ((UiDialogParentalGame) game).cancel();
                }
            });
            ask();
        }

        @Override
        protected void onCancel() {
            ((UiDialogParentalGame) game).cancel();
        }

        /** A new sum, named "question_3+4"; the answers are named after their numbers ("answer_7"). */
        private void ask() {
            for (Entity entity : questionEntities) {
                removeEntity(entity);
            }
            questionEntities.clear();
            // Both terms lie in 2..9 inclusive, so answer is between 4 and 18; for 3 + 4 the
            // choices start as 7, 7 plus 1..3 and 7 minus 1..3, e.g. 7, 9, 5, always three
            // distinct values of at least 1.
            int a = MathUtils.random(2, 9);
            int b = MathUtils.random(2, 9);
            answer = a + b;
            int[] choices = {answer, answer + MathUtils.random(1, 3), answer - MathUtils.random(1, 3)};
            // Shuffles in place by swapping each slot with a random slot at or after it, so the
            // right answer can land in any of the three places.
            for (int i = 0; i < choices.length; i++) {
                int j = MathUtils.random(i, choices.length - 1);
                int t = choices[i];
                choices[i] = choices[j];
                choices[j] = t;
            }
            float cx = getWorldWidth() / 2f;
            float cy = getWorldHeight() / 2f;
            questionEntities.add(addLabel("question_" + a + "+" + b, "Grown-ups: tap " + a + " + " + b, 40, cx, cy - 100));
            for (int i = 0; i < choices.length; i++) {
                final int value = choices[i];
                // Places the three answers at centre minus 220, centre and centre plus 220 on x.
                float x = cx + (i - 1) * 220;
                SpriteEntity button = addBox("answer_" + value, x, cy + 80, 160, 120, ANSWER_COLOR);
                button.addTouchListener(new ClickHandler() {
                    @Override
                    public void onClick(Entity entity) {
                        // value is the number this button was built with, compared against the
                        // current sum's answer.
                        if (value == answer) {
                            ((UiDialogParentalGame) game).passed();
                        } else {
                            ask();
                        }
                    }
                });
                questionEntities.add(button);
                questionEntities.add(addLabel(null, String.valueOf(value), 40, x, cy + 80));
            }
        }
    }
}
