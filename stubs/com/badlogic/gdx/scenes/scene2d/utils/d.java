// Stand-in for libGDX: ChangeListener (obfuscated spelling d) + ChangeEvent (d.a_2).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.b_2;

public abstract class d implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (event instanceof a_2) {
            a((a_2) event, event.getTarget());
        }
        return false;
    }

    public abstract void a(a_2 event, b_2 actor);

    public static class a_2 extends Event {
    }
}
