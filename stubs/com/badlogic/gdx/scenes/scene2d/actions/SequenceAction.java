// Stand-in for libGDX: SequenceAction (real spelling; the behaviour is on h.m).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.h.m;

public class SequenceAction extends m {
    public SequenceAction(a_2... actions) {
        super(actions);
    }
}
