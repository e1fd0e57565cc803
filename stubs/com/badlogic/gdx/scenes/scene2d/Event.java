// Stand-in for libGDX: Event, fired at a target actor, captured and bubbled through its ancestors.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    Stage stage;
    Actor target;
    Actor listenerActor;
    boolean handled;
    boolean stopped;
    boolean cancelled;

    public void a() {
        cancelled = true;
        stopped = true;
        handled = true;
    }

    public void j() {
        stopped = true;
    }

    public Actor getTarget() {
        return target;
    }

    public Actor getListenerActor() {
        return listenerActor;
    }
}
