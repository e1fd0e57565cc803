// Stand-in for libGDX: TextButton, a button holding a label.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends Button {
    public TextButton(String text, TextButtonStyle style) {
        super(style);
        e(new Label(text));
        e(getPrefWidth(), getPrefHeight());
    }

    public static class TextButtonStyle extends ButtonStyle {
        public BitmapFont font;
    }
}
