// Stand-in for libGDX: Input (type of Gdx.input) and Input.Keys.
package com.badlogic.gdx;

public interface Input {
    void a(boolean catchBack);

    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    class Keys {
        public static final int BACK = 4;
    }
}
