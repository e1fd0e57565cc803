// Stand-in for libGDX: ClickListener: tracks one press; a release over the actor is a click, reported to clicked(..).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Unlike libGDX, there is no button filter, tap count, hover state, or cancel when dragged out of
 * the tap square.
 */
public class ClickListener extends InputListener {
    private static final float TAP_SQUARE = 14;
    private int pressedPointer = -1;
    private float downX, downY;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) {
            return false;
        }
        pressedPointer = pointer;
        downX = x;
        downY = y;
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) {
            return;
        }
        pressedPointer = -1;
        Actor actor = event.getListenerActor();
        Actor hit = actor.hit(x, y, true);
        while (hit != null && hit != actor) {
            hit = hit.getParent();
        }
        if (hit != null || Math.abs(x - downX) < TAP_SQUARE && Math.abs(y - downY) < TAP_SQUARE) {
            clicked(event, x, y);
        }
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
