// Stand-in for libGDX: Label, text whose preferred size comes from a fixed glyph cell (no glyphs are drawn).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends Widget {
    static final float CHAR_WIDTH = 8, LINE_HEIGHT = 18;
    private CharSequence text;

    public Label(CharSequence text, Skin skin) {
        this(text);
        skin.get("default", LabelStyle.class);
    }

    Label(CharSequence text) {
        this.text = text;
        e(getPrefWidth(), getPrefHeight());
    }

    public void a(CharSequence text) {
        this.text = text;
    }

    public void d(int alignment) {
    }

    @Override
    public float getPrefWidth() {
        return text.length() * CHAR_WIDTH;
    }

    @Override
    public float getPrefHeight() {
        return LINE_HEIGHT;
    }

    public static class LabelStyle {
        public BitmapFont font;
    }
}
