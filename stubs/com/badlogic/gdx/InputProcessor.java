// Stand-in for libGDX: InputProcessor (real spelling; the callbacks are declared on i).
package com.badlogic.gdx;

public interface InputProcessor extends i {
}
