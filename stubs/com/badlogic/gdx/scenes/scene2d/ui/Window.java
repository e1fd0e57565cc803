// Stand-in for libGDX: Window, a touchable table with a title table along its top padding.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Unlike libGDX, no input listener is added, so the window is never dragged, resized or brought to
 * front on touch.
 */
public class Window extends Table {
    private final Label titleLabel;
    final Table titleTable = new Table();

    public Window(String title, Skin skin) {
        WindowStyle style = skin.get("default", WindowStyle.class);
        titleLabel = new Label(title);
        titleTable.e(titleLabel);
        c(titleTable);
        a(style.background);
        a(Touchable.enabled);
        e(150, 150);
    }

    public Label b0() {
        return titleLabel;
    }

    public void e(boolean movable) {
    }

    @Override
    public float getPrefWidth() {
        return Math.max(super.getPrefWidth(), titleTable.getPrefWidth() + padLeft + padRight);
    }

    @Override
    public void validate() {
        super.validate();
        titleTable.c(padLeft, o() - padTop);
        titleTable.e(A() - padLeft - padRight, padTop);
    }

    public static class WindowStyle {
        public Drawable background;
        public BitmapFont titleFont;
    }
}
