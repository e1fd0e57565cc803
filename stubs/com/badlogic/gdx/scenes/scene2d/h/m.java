// Stand-in for libGDX: SequenceAction (obfuscated spelling h.m): runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.h;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.a_2;
import java.util.List;

public class m extends Action {
    private final List<a_2> actions;
    private int index;

    protected m(a_2... actions) {
        this.actions = List.of(actions);
    }

    @Override
    public boolean a(float delta) {
        if (index >= actions.size()) {
            return true;
        }
        if (actions.get(index).a(delta)) {
            if (getActor() == null) {
                return true;
            }
            index++;
        }
        return index >= actions.size();
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        for (a_2 action : actions) {
            action.setActor(actor);
        }
    }

    @Override
    public void restart() {
        index = 0;
        for (a_2 action : actions) {
            action.restart();
        }
    }
}
