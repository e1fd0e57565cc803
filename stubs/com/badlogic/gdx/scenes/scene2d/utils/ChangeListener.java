// Stand-in for libGDX: ChangeListener: changed(..) gets each ChangeEvent fired at or bubbled through its actor.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class ChangeListener implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (event instanceof ChangeEvent) {
            changed((ChangeEvent) event, event.getTarget());
        }
        return false;
    }

    public abstract void changed(ChangeEvent event, Actor actor);

    public static class ChangeEvent extends Event {
    }
}
