// Stand-in for libGDX: ActorGestureListener: touchDown, touchUp, tap, pan and pinch.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Recognizes counted taps, pans and two-pointer pinches with libGDX's default tap square, tap
 * interval and long-press time, but unlike libGDX it never reports zoom, fling or long press,
 * since no such callbacks exist here.
 */
public class ActorGestureListener implements EventListener {
    private static final float HALF_TAP_SQUARE = 20;
    private static final long TAP_INTERVAL = 400_000_000L, LONG_PRESS = 1_100_000_000L;
    private final Vector2 pointer1 = new Vector2(), pointer2 = new Vector2();
    private final Vector2 initial1 = new Vector2(), initial2 = new Vector2();
    private float tapX, tapY, lastX, lastY, lastTapX, lastTapY;
    private boolean inTap, pinching;
    private long downTime, lastTapTime;
    private int tapCount, lastTapPointer;

    private final InputListener input = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            down(event, pointer);
            b(event, x, y, pointer, button);
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            drag(event, pointer);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            up(event, x, y, pointer, button);
            c(event, x, y, pointer, button);
        }
    };

    @Override
    public boolean handle(Event event) {
        return input.handle(event);
    }

    private void down(InputEvent event, int pointer) {
        float x = event.getStageX(), y = event.getStageY();
        if (pointer == 0) {
            pointer1.a(x, y);
            tapX = lastX = x;
            tapY = lastY = y;
            downTime = System.nanoTime();
            inTap = true;
            pinching = false;
        } else if (pointer == 1) {
            pointer2.a(x, y);
            inTap = false;
            pinching = true;
            initial1.a(pointer1.x, pointer1.y);
            initial2.a(x, y);
        }
    }

    private void drag(InputEvent event, int pointer) {
        if (pointer > 1) {
            return;
        }
        float x = event.getStageX(), y = event.getStageY();
        (pointer == 0 ? pointer1 : pointer2).a(x, y);
        if (pinching) {
            Actor actor = event.getListenerActor();
            a(event, local(actor, initial1), local(actor, initial2), local(actor, pointer1), local(actor, pointer2));
            return;
        }
        if (inTap && (Math.abs(x - tapX) >= HALF_TAP_SQUARE || Math.abs(y - tapY) >= HALF_TAP_SQUARE)) {
            inTap = false;
        }
        if (!inTap) {
            Actor actor = event.getListenerActor();
            Vector2 delta = local(actor, new Vector2(x - lastX, y - lastY));
            Vector2 zero = local(actor, new Vector2());
            Vector2 at = local(actor, new Vector2(x, y));
            lastX = x;
            lastY = y;
            a(event, at.x, at.y, delta.x - zero.x, delta.y - zero.y);
        }
    }

    private void up(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer > 1) {
            return;
        }
        long now = System.nanoTime();
        float sx = event.getStageX(), sy = event.getStageY();
        // A press held past LONG_PRESS ends with no tap and no long-press event, where libGDX
        // would report a long press.
        if (inTap && now - downTime < LONG_PRESS && Math.abs(sx - tapX) < HALF_TAP_SQUARE
                && Math.abs(sy - tapY) < HALF_TAP_SQUARE) {
            if (lastTapPointer != pointer || now - lastTapTime > TAP_INTERVAL
                    || Math.abs(sx - lastTapX) >= HALF_TAP_SQUARE || Math.abs(sy - lastTapY) >= HALF_TAP_SQUARE) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = now;
            lastTapX = sx;
            lastTapY = sy;
            lastTapPointer = pointer;
            a(event, x, y, tapCount, button);
        } else if (pinching) {
            pinching = false;
            Vector2 remaining = pointer == 0 ? pointer2 : pointer1;
            lastX = remaining.x;
            lastY = remaining.y;
        }
        inTap = false;
    }

    private static Vector2 local(Actor actor, Vector2 stage) {
        return actor.e(new Vector2(stage.x, stage.y));
    }

    public void b(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void c(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void a(InputEvent event, float x, float y, int count, int button) {
    }

    public void a(InputEvent event, float x, float y, float deltaX, float deltaY) {
    }

    public void a(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
            Vector2 pointer2) {
    }
}
