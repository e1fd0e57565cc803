// Stand-in for libGDX: ImageButton + ImageButtonStyle (imageUp is a).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    private final ImageButtonStyle style;
    private final Image image;

    public ImageButton(ImageButtonStyle style) {
        super(style);
        this.style = style;
        image = new Image((Drawable) null) {
            @Override
            Drawable drawable() {
                // Always the up image; libGDX swaps it for pressed, checked, hover or disabled.
                return style.a;
            }
        };
        e(image);
        e(getPrefWidth(), getPrefHeight());
    }

    public Image f0() {
        return image;
    }

    public ImageButtonStyle g0() {
        return style;
    }

    public static class ImageButtonStyle extends ButtonStyle {
        public Drawable a;
    }
}
