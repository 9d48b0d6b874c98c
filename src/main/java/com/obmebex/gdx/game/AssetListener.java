/*
 * Receives load progress as total and remaining counts, then completion.
 */
package com.obmebex.gdx.game;

public interface AssetListener {

    void onProgress(int totalCount, int remainingCount);

    void onComplete();
}
