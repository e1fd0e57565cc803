// Stand-in for libGDX: Image: a drawable whose minimum size is the preferred size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Widget {
    private final Drawable drawable;

    public Image(Texture texture) {
        this(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public Image(TextureRegion region) {
        this(region == null ? null : new TextureRegionDrawable(region));
    }

    public Image(Drawable drawable) {
        this.drawable = drawable;
        e(getPrefWidth(), getPrefHeight());
    }

    /**
     * Scaling is ignored here, unlike libGDX, which stores it for layout; alignment in d is
     * ignored too.
     */
    public void a(Scaling scaling) {
    }

    public void setScaling(Scaling scaling) {
        a(scaling);
    }

    public void d(int align) {
    }

    Drawable drawable() {
        return drawable;
    }

    @Override
    public float getPrefWidth() {
        return drawable() == null ? 0 : drawable().getMinWidth();
    }

    @Override
    public float getPrefHeight() {
        return drawable() == null ? 0 : drawable().getMinHeight();
    }
}
