// Stand-in for libGDX: InputListener: touch callbacks in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) {
            return false;
        }
        InputEvent event = (InputEvent) e;
        Vector2 p = event.listenerActor.e(new Vector2(event.stageX, event.stageY));
        switch (event.type) {
            case touchDown:
                return touchDown(event, p.x, p.y, event.pointer, event.button);
            case touchDragged:
                touchDragged(event, p.x, p.y, event.pointer);
                return true;
            default:
                touchUp(event, p.x, p.y, event.pointer, event.button);
                return true;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
