// Stand-in for libGDX: Viewport (real spelling; members are declared on q0.c).
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.utils.q0.c;

public abstract class Viewport extends c {
}
