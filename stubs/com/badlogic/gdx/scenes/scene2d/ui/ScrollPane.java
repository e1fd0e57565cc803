// Stand-in for libGDX: ScrollPane, shows its widget at a scroll offset and hit-tests it only within its own bounds.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends WidgetGroup {
    private final Actor widget;
    private float scrollX, scrollY;
    private boolean disableX, disableY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        c(widget);
    }

    public void b(boolean disableX, boolean disableY) {
        this.disableX = disableX;
        this.disableY = disableY;
    }

    public void c(boolean x, boolean y) {
    }

    public void d(float x, float y, float width, float height) {
        scrollX = scroll(scrollX, x, width, A(), widgetWidth());
        scrollY = scroll(scrollY, y, height, o(), widgetHeight());
    }

    private static float scroll(float amount, float position, float size, float area, float content) {
        if (position + size > amount + area) {
            amount = position + size - area;
        }
        if (position < amount) {
            amount = position;
        }
        return Math.max(0, Math.min(content - area, amount));
    }

    public float d0() {
        return scrollX;
    }

    public float e0() {
        return scrollY;
    }

    private float widgetWidth() {
        return disableX ? A() : Math.max(A(), Widget.prefWidth(widget));
    }

    private float widgetHeight() {
        return disableY ? o() : Math.max(o(), Widget.prefHeight(widget));
    }

    @Override
    public float getPrefWidth() {
        return Widget.prefWidth(widget);
    }

    @Override
    public float getPrefHeight() {
        return Widget.prefHeight(widget);
    }

    @Override
    public void validate() {
        float width = widgetWidth(), height = widgetHeight();
        scrollX = Math.min(scrollX, width - A());
        scrollY = Math.min(scrollY, height - o());
        widget.c(-scrollX, o() - height + scrollY);
        widget.e(width, height);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // This stub has no scroll bars, so a touch inside the pane goes straight to the children.
        // In libGDX a touch on a scroll bar returns the pane itself.
        return x < 0 || x >= A() || y < 0 || y >= o() ? null : super.hit(x, y, touchable);
    }
}
