// Stand-in for libGDX: Image (real spelling; the members are declared on d).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.scenes.scene2d.utils.h;
import com.badlogic.gdx.scenes.scene2d.utils.n;
import com.badlogic.gdx.utils.Scaling;

public class Image extends d {
    public Image(Texture texture) {
        super(new n(new k(texture)));
    }

    public Image(k region) {
        super(region);
    }

    public Image(h drawable) {
        super(drawable);
    }

    public void setScaling(Scaling scaling) {
        a(scaling);
    }
}
