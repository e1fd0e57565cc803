// Stand-in for libGDX: ExtendViewport: minW x minH at least, extended to the screen.
package com.badlogic.gdx.utils.viewport;

/**
 * Unlike libGDX there is no maximum world size, so lengthening is never capped, and no camera is
 * positioned.
 */
public class ExtendViewport extends Viewport {
    private final float minWorldWidth;
    private final float minWorldHeight;

    public ExtendViewport(float minWorldWidth, float minWorldHeight) {
        this.minWorldWidth = minWorldWidth;
        this.minWorldHeight = minWorldHeight;
        a(minWorldWidth, minWorldHeight);
    }

    @Override
    public void a(int screenWidth, int screenHeight) {
        float worldWidth = minWorldWidth;
        float worldHeight = minWorldHeight;
        float scale = screenHeight / (float) screenWidth > worldHeight / worldWidth
                ? screenWidth / worldWidth : screenHeight / worldHeight;
        int viewportWidth = Math.round(worldWidth * scale);
        int viewportHeight = Math.round(worldHeight * scale);
        if (viewportWidth < screenWidth) {
            float lengthen = (screenWidth - viewportWidth) * (worldHeight / viewportHeight);
            worldWidth += lengthen;
            viewportWidth += Math.round(lengthen * (viewportHeight / worldHeight));
        } else if (viewportHeight < screenHeight) {
            float lengthen = (screenHeight - viewportHeight) * (worldWidth / viewportWidth);
            worldHeight += lengthen;
            viewportHeight += Math.round(lengthen * (viewportWidth / worldWidth));
        }
        a(worldWidth, worldHeight);
        bounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2,
                viewportWidth, viewportHeight, screenHeight);
    }
}
