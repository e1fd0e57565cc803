// Stand-in for libGDX: ImageButton (obfuscated spelling e) + ImageButtonStyle (e.a_2, imageUp is a).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.h;

public class e extends Button {
    private final a_2 style;
    private final d image;

    public e(a_2 style) {
        super(style);
        this.style = style;
        image = new d((h) null) {
            @Override
            h drawable() {
                return style.a;
            }
        };
        e(image);
        e(getPrefWidth(), getPrefHeight());
    }

    public d f0() {
        return image;
    }

    public a_2 g0() {
        return style;
    }

    public static class a_2 extends ButtonStyle {
        public h a;
    }
}
