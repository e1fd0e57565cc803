// Stand-in for libGDX: InputListener (real spelling; the callbacks are declared on f).
package com.badlogic.gdx.scenes.scene2d;

public class InputListener extends f {
}
