// Stand-in for libGDX: Slider, a stepped value in [min, max] set by touches and drags; fires ChangeEvents on change.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Slider extends Widget {
    private final float min, max, stepSize;
    private final boolean vertical;
    private float value;
    private SliderStyle style;
    private int draggingPointer = -1;

    public Slider(float min, float max, float stepSize, boolean vertical, Skin skin) {
        this.min = min;
        this.max = max;
        this.stepSize = stepSize;
        this.vertical = vertical;
        value = min;
        style = skin.get(vertical ? "default-vertical" : "default-horizontal", SliderStyle.class);
        e(getPrefWidth(), getPrefHeight());
        b(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (draggingPointer != -1) {
                    return false;
                }
                draggingPointer = pointer;
                moveTo(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer == draggingPointer) {
                    moveTo(x, y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == draggingPointer) {
                    draggingPointer = -1;
                    if (!moveTo(x, y)) {
                        fire(new ChangeListener.ChangeEvent());
                    }
                }
            }
        });
    }

    private boolean moveTo(float x, float y) {
        float knob = style.knob == null ? 0 : vertical ? style.knob.getMinHeight() : style.knob.getMinWidth();
        float track = (vertical ? o() : A()) - knob;
        // Ignores the background's edge insets and any snap values, which libGDX subtracts or
        // applies when turning a touch into a value.
        float percent = track <= 0 ? 0 : Math.max(0, Math.min(1, ((vertical ? y : x) - knob / 2) / track));
        return i(min + (max - min) * percent);
    }

    public boolean i(float value) {
        value = Math.max(min, Math.min(max, Math.round(value / stepSize) * stepSize));
        float oldValue = this.value;
        if (value == oldValue) {
            return false;
        }
        this.value = value;
        if (fire(new ChangeListener.ChangeEvent())) {
            this.value = oldValue;
            return false;
        }
        return true;
    }

    public float S() {
        return value;
    }

    public float P() {
        return max;
    }

    public SliderStyle R_2() {
        return style;
    }

    public void a(SliderStyle style) {
        // Only stores the style; libGDX also invalidates the layout so a new knob or background
        // size takes effect.
        this.style = style;
    }

    public void b(boolean flag) {
    }

    @Override
    public float getPrefWidth() {
        return vertical ? Math.max(minWidth(style.knob), minWidth(style.background)) : 140;
    }

    @Override
    public float getPrefHeight() {
        return vertical ? 140 : Math.max(minHeight(style.knob), minHeight(style.background));
    }

    private static float minWidth(Drawable drawable) {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    private static float minHeight(Drawable drawable) {
        return drawable == null ? 0 : drawable.getMinHeight();
    }

    public static class SliderStyle {
        public Drawable background;
        public Drawable knob;
    }
}
