// Stand-in for libGDX: Cell: size, padding, spacing and alignment of one table cell.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
    Table table;
    Actor actor;
    float width = Float.NaN, height = Float.NaN;
    float padTop, padLeft, padBottom, padRight;
    float spaceTop, spaceLeft, spaceBottom, spaceRight;
    int align = 1;
    boolean endRow;

    Cell() {
    }

    void set(Cell defaults) {
        width = defaults.width;
        height = defaults.height;
        padTop = defaults.padTop;
        padLeft = defaults.padLeft;
        padBottom = defaults.padBottom;
        padRight = defaults.padRight;
        spaceTop = defaults.spaceTop;
        spaceLeft = defaults.spaceLeft;
        spaceBottom = defaults.spaceBottom;
        spaceRight = defaults.spaceRight;
        align = defaults.align;
    }

    public Cell a(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Cell a(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        return this;
    }

    public Cell a(int align) {
        this.align = align;
        return this;
    }

    /**
     * No negative check here; libGDX throws for a space below zero.
     */
    public Cell b(float space) {
        spaceTop = space;
        spaceLeft = space;
        spaceBottom = space;
        spaceRight = space;
        return this;
    }

    public Cell c(float spaceLeft) {
        this.spaceLeft = spaceLeft;
        return this;
    }

    public Cell e(float padTop) {
        this.padTop = padTop;
        return this;
    }

    public Cell f() {
        if (table != null) {
            table.row();
        }
        return this;
    }

    float prefWidth() {
        return Float.isNaN(width) ? Widget.prefWidth(actor) : width;
    }

    // as in libGDX, a scroll pane may be narrower than its widget
    float minWidth() {
        return Float.isNaN(width) && actor instanceof ScrollPane ? 0 : prefWidth();
    }

    float prefHeight() {
        return Float.isNaN(height) ? Widget.prefHeight(actor) : height;
    }
}
