// Stand-in for libGDX: ImageTextButton + ImageTextButtonStyle (imageUp is a).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageTextButton extends Button {
    private final ImageTextButtonStyle style;
    private final Image image;
    private final Label label;

    public ImageTextButton(String text, ImageTextButtonStyle style) {
        super(style);
        this.style = style;
        image = new Image((Drawable) null) {
            @Override
            Drawable drawable() {
                // Always the up image; libGDX swaps it for pressed, checked, hover or disabled
                // states.
                return style.a;
            }
        };
        label = new Label(text);
        V().b(3);
        e(image);
        e(label);
        e(getPrefWidth(), getPrefHeight());
    }

    public Image f0() {
        return image;
    }

    public Label g0() {
        return label;
    }

    public ImageTextButtonStyle h0() {
        return style;
    }

    public static class ImageTextButtonStyle extends TextButton.TextButtonStyle {
        public Drawable a;
    }
}
