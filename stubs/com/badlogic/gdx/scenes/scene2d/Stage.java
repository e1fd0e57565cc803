// Stand-in for libGDX: Stage (real spelling; the members are declared on g, Stage adds two real-named ones).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage extends g {
    public void setViewport(Viewport viewport) {
        a(viewport);
    }

    public void act(float delta) {
        a(delta);
    }
}
