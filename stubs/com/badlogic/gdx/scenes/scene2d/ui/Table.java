// Stand-in for libGDX: Table, lays its cells out in rows and columns (sizes, pads, spacing, alignment).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public class Table extends WidgetGroup {
    private final List<Cell> cells = new ArrayList<>();
    private final Cell defaults = new Cell();
    private Drawable background;
    float padTop, padLeft, padBottom, padRight;
    private int align = 1;

    public Table() {
        a(Touchable.childrenOnly);
    }

    public Table(Skin skin) {
        this();
    }

    public Cell e(Actor actor) {
        Cell cell = new Cell();
        cell.set(defaults);
        cell.table = this;
        cell.actor = actor;
        cells.add(cell);
        c(actor);
        return cell;
    }

    void row() {
        if (!cells.isEmpty()) {
            cells.get(cells.size() - 1).endRow = true;
        }
    }

    public Cell V() {
        return defaults;
    }

    public void a(Drawable background) {
        this.background = background;
    }

    public Table d(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        return this;
    }

    public Table d(int align) {
        this.align = align;
        return this;
    }

    public void c(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void N() {
        cells.clear();
        super.N();
    }

    @Override
    public float getPrefWidth() {
        float[][] grid = grid();
        // The background only sets a minimum size here; libGDX also uses the background's insets
        // as the table's default padding.
        float width = sum(grid[0]) + sum(grid[2]) + padLeft + padRight;
        return background == null ? width : Math.max(width, background.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        float[][] grid = grid();
        float height = sum(grid[1]) + sum(grid[3]) + padTop + padBottom;
        return background == null ? height : Math.max(height, background.getMinHeight());
    }

    @Override
    public void validate() {
        float[][] grid = grid();
        float[] colWidth = grid[0], rowHeight = grid[1], colGap = grid[2], rowGap = grid[3];
        float x0 = padLeft, top = o() - padTop;
        float extraWidth = A() - padLeft - padRight - sum(colWidth) - sum(colGap);
        if (extraWidth < 0) { // as in libGDX, a column too wide gives up what it has above its minimum width
            float spare = sum(colWidth) - sum(grid[4]);
            for (int c = 0; c < colWidth.length && spare > 0; c++) {
                colWidth[c] -= (colWidth[c] - grid[4][c]) * Math.min(1, -extraWidth / spare);
            }
            extraWidth = A() - padLeft - padRight - sum(colWidth) - sum(colGap);
        }
        float extraHeight = o() - padTop - padBottom - sum(rowHeight) - sum(rowGap);
        // With no expand or fill, leftover space only moves the whole grid by the table's
        // alignment; libGDX first gives it to expanding cells.
        x0 += (align & 16) != 0 ? extraWidth : (align & 8) != 0 ? 0 : extraWidth / 2;
        top -= (align & 4) != 0 ? extraHeight : (align & 2) != 0 ? 0 : extraHeight / 2;
        List<List<Cell>> rows = rows();
        for (int r = 0; r < rows.size(); r++) {
            top -= rowGap[r];
            float x = x0;
            for (int c = 0; c < rows.get(r).size(); c++) {
                Cell cell = rows.get(r).get(c);
                x += colGap[c];
                float cellX = x + cell.padLeft, cellWidth = colWidth[c] - cell.padLeft - cell.padRight;
                // The actor keeps its preferred height and its width is capped by the column;
                // libGDX would also apply fill, min and max sizes.
                float w = Math.min(cell.prefWidth(), cellWidth), h = cell.prefHeight();
                float cellY = top - rowHeight[r] + cell.padBottom, cellHeight = rowHeight[r] - cell.padTop - cell.padBottom;
                cell.actor.c((cell.align & 8) != 0 ? cellX : (cell.align & 16) != 0 ? cellX + cellWidth - w
                        : cellX + (cellWidth - w) / 2, (cell.align & 4) != 0 ? cellY
                        : (cell.align & 2) != 0 ? cellY + cellHeight - h : cellY + (cellHeight - h) / 2);
                // Children are not validated after sizing, unlike libGDX Table, which validates
                // every layout child at the end of its layout.
                cell.actor.e(w, h);
                x += colWidth[c];
            }
            top -= rowHeight[r];
        }
    }

    private float[][] grid() {
        List<List<Cell>> rows = rows();
        int columns = 0;
        for (List<Cell> row : rows) {
            columns = Math.max(columns, row.size());
        }
        float[] colWidth = new float[columns], rowHeight = new float[rows.size()];
        float[] colGap = new float[columns], rowGap = new float[rows.size()], colMin = new float[columns];
        for (int r = 0; r < rows.size(); r++) {
            List<Cell> row = rows.get(r);
            for (int c = 0; c < row.size(); c++) {
                Cell cell = row.get(c);
                colWidth[c] = Math.max(colWidth[c], cell.prefWidth() + cell.padLeft + cell.padRight);
                colMin[c] = Math.max(colMin[c], cell.minWidth() + cell.padLeft + cell.padRight);
                rowHeight[r] = Math.max(rowHeight[r], cell.prefHeight() + cell.padTop + cell.padBottom);
                if (c > 0) {
                    colGap[c] = Math.max(colGap[c], Math.max(row.get(c - 1).spaceRight, cell.spaceLeft));
                }
                if (r > 0) {
                    rowGap[r] = Math.max(rowGap[r], cell.spaceTop);
                }
                if (r + 1 < rows.size()) {
                    rowGap[r + 1] = Math.max(rowGap[r + 1], cell.spaceBottom);
                }
            }
        }
        return new float[][] {colWidth, rowHeight, colGap, rowGap, colMin};
    }

    private static float sum(float[] values) {
        float total = 0;
        for (float v : values) {
            total += v;
        }
        return total;
    }

    private List<List<Cell>> rows() {
        List<List<Cell>> rows = new ArrayList<>();
        List<Cell> row = null;
        for (Cell cell : cells) {
            if (row == null) {
                rows.add(row = new ArrayList<>());
            }
            if (cell.actor.getParent() == this) {
                row.add(cell);
            }
            if (cell.endRow) {
                row = null;
            }
        }
        return rows;
    }
}
