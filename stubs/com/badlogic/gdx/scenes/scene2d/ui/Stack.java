// Stand-in for libGDX: Stack: every child fills the stack.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import java.util.ArrayList;
import java.util.List;

public class Stack extends WidgetGroup {
    private final List<Actor> stacked = new ArrayList<>();

    public Stack() {
        a(Touchable.childrenOnly);
        e(150, 150);
    }

    public void e(Actor actor) {
        c(actor);
    }

    @Override
    public void c(Actor actor) {
        super.c(actor);
        stacked.remove(actor);
        stacked.add(actor);
    }

    @Override
    public void N() {
        stacked.clear();
        super.N();
    }

    private List<Actor> children() {
        stacked.removeIf(actor -> actor.getParent() != this);
        return stacked;
    }

    @Override
    public float getPrefWidth() {
        float width = 0;
        for (Actor actor : children()) {
            width = Math.max(width, Widget.prefWidth(actor));
        }
        return width;
    }

    @Override
    public float getPrefHeight() {
        float height = 0;
        for (Actor actor : children()) {
            height = Math.max(height, Widget.prefHeight(actor));
        }
        return height;
    }

    @Override
    public void validate() {
        for (Actor actor : children()) {
            actor.c(0, 0);
            // Only sets bounds; libGDX Stack also validates each child that is a layout after
            // sizing it.
            actor.e(A(), o());
        }
    }
}
