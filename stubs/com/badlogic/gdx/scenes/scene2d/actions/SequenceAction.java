// Stand-in for libGDX: SequenceAction: runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.List;

public class SequenceAction extends Action {
    private final List<Action> actions;
    private int index;

    public SequenceAction(Action... actions) {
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
        for (Action action : actions) {
            action.setActor(actor);
        }
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) {
            action.restart();
        }
    }
}
