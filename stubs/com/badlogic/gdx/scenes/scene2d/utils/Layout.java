// Stand-in for libGDX: Layout, a widget with a preferred size that lays itself out when validated.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Layout {
    float getPrefWidth();

    float getPrefHeight();

    void validate();
}
