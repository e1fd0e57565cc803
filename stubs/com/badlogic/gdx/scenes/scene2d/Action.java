// Stand-in for libGDX: Action (real spelling): the framework runs a(delta), which calls act(delta) unless overridden.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action extends a_2 {
    public boolean act(float delta) {
        return true;
    }

    @Override
    public boolean a(float delta) {
        return act(delta);
    }
}
