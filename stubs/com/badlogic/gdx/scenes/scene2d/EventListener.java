// Stand-in for libGDX: EventListener, receives the events fired at an actor.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    boolean handle(Event event);
}
