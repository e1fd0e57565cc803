// Stand-in for libGDX: Viewport; the camera stays at 0,0, so the world is centred on it.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.math.Vector2;

public abstract class Viewport {
    private float worldWidth;
    private float worldHeight;
    private int screenX;
    private int screenY;
    private int screenWidth;
    private int screenHeight;
    private int fullHeight;

    public void a() {
    }

    public void a(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public void a(int screenWidth, int screenHeight) {
        bounds(0, 0, screenWidth, screenHeight, screenHeight);
    }

    void bounds(int x, int y, int width, int height, int fullHeight) {
        screenX = x;
        screenY = y;
        screenWidth = width;
        screenHeight = height;
        this.fullHeight = fullHeight;
    }

    public Vector2 unproject(Vector2 screenCoords) {
        float nx = 2 * (screenCoords.x - screenX) / screenWidth - 1;
        // The y flip uses the height stored by the last bounds call, where libGDX reads the
        // current graphics height.
        float ny = 2 * (fullHeight - screenCoords.y - screenY) / screenHeight - 1;
        return screenCoords.a(nx * worldWidth / 2, ny * worldHeight / 2);
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public int c() {
        return screenHeight;
    }

    public int d() {
        return screenWidth;
    }

    public int e() {
        return screenX;
    }

    public int f() {
        return screenY;
    }
}
