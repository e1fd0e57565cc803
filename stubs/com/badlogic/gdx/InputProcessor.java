// Stand-in for libGDX: InputProcessor, the eight callbacks.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean c(int keycode);

    boolean a(int keycode);

    boolean keyTyped(char character);

    boolean a(int screenX, int screenY, int pointer, int button);

    boolean b(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean mouseMoved(int screenX, int screenY);

    boolean b(int amount);
}
