// Stand-in for libGDX: ImageTextButton (obfuscated spelling f) + ImageTextButtonStyle (f.a_2, imageUp is a).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.h;

public class f extends Button {
    private final a_2 style;
    private final d image;
    private final Label label;

    public f(String text, a_2 style) {
        super(style);
        this.style = style;
        image = new d((h) null) {
            @Override
            h drawable() {
                return style.a;
            }
        };
        label = new Label(text);
        V().b(3);
        e(image);
        e(label);
        e(getPrefWidth(), getPrefHeight());
    }

    public d f0() {
        return image;
    }

    public Label g0() {
        return label;
    }

    public a_2 h0() {
        return style;
    }

    public static class a_2 extends TextButton.TextButtonStyle {
        public h a;
    }
}
