// Stand-in for libGDX: Image (obfuscated spelling d): a drawable whose minimum size is the preferred size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.h;
import com.badlogic.gdx.scenes.scene2d.utils.n;
import com.badlogic.gdx.utils.Scaling;

public class d extends Widget {
    private final h drawable;

    public d(com.badlogic.gdx.graphics.g2d.k region) {
        this(region == null ? null : new n(region));
    }

    public d(h drawable) {
        this.drawable = drawable;
        e(getPrefWidth(), getPrefHeight());
    }

    public void a(Scaling scaling) {
    }

    public void d(int align) {
    }

    h drawable() {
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
