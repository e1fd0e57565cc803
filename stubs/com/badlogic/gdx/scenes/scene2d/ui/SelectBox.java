// Stand-in for libGDX: SelectBox, a list of items with one selected (no drop-down list is shown).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectBox extends Widget {
    private final List<Object> items = new ArrayList<>();
    private int selected = -1;

    public SelectBox(Skin skin) {
        skin.get("default", SelectBoxStyle.class);
        e(getPrefWidth(), getPrefHeight());
    }

    public void a(Object... items) {
        Object current = selected == -1 ? null : this.items.get(selected);
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        selected = this.items.isEmpty() ? -1 : Math.max(0, this.items.indexOf(current));
    }

    public void a(Object item) {
        selected = items.contains(item) ? items.indexOf(item) : items.isEmpty() ? -1 : 0;
    }

    public int P() {
        return selected;
    }

    @Override
    public float getPrefWidth() {
        // Uses a fixed glyph width plus two line heights of margin, where libGDX measures the
        // items with the style's font and adds background padding.
        int length = 0;
        for (Object item : items) {
            length = Math.max(length, String.valueOf(item).length());
        }
        return length * Label.CHAR_WIDTH + 2 * Label.LINE_HEIGHT;
    }

    @Override
    public float getPrefHeight() {
        return Label.LINE_HEIGHT + 10;
    }

    public static class SelectBoxStyle {
        public BitmapFont font;
        public Drawable background;
    }
}
