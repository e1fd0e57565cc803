// Stand-in for libGDX: Action (obfuscated spelling a_2): a(delta) runs it on its actor, true when done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class a_2 {
    private Actor actor;

    public abstract boolean a(float delta);

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void restart() {
    }
}
