// Stand-in for libGDX: ChangeListener (real spelling): changed(..) is fed by d.a(..).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.b_2;

public abstract class ChangeListener extends d {
    @Override
    public void a(d.a_2 event, b_2 actor) {
        changed((ChangeEvent) event, (Actor) actor);
    }

    public abstract void changed(ChangeEvent event, Actor actor);

    public static class ChangeEvent extends d.a_2 {
    }
}
