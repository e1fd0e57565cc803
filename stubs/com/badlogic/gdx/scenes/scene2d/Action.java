// Stand-in for libGDX: Action: the framework runs a(delta) on its actor, true when done; a(delta) calls act(delta) unless overridden.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    private Actor actor;

    public boolean act(float delta) {
        return true;
    }

    public boolean a(float delta) {
        return act(delta);
    }

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void restart() {
    }
}
