// Stand-in for libGDX: Actions (obfuscated spelling h.a_2), the factories the code calls under this name.
package com.badlogic.gdx.scenes.scene2d.h;

import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class a_2 {
    public static Action a(EventListener listener, boolean capture) {
        return Actions.a(listener, capture);
    }

    public static m a(com.badlogic.gdx.scenes.scene2d.a_2... actions) {
        return new SequenceAction(actions);
    }

    public static Action a(float alpha) {
        return Actions.a(alpha);
    }

    public static Action a(float alpha, float duration, d interpolation) {
        return Actions.a(alpha, duration, interpolation);
    }

    public static Action a(float x, float y, float duration, d interpolation) {
        return Actions.a(x, y, duration, interpolation);
    }
}
