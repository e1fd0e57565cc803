// Stand-in for libGDX: InputMultiplexer, hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
    private final List<InputProcessor> processors = new ArrayList<>();

    /**
     * No null check: libGDX's InputMultiplexer rejects a null processor when it is added, while
     * here a null fails only when an event reaches it.
     */
    public void a(InputProcessor processor) {
        processors.add(processor);
    }

    private boolean any(Predicate<InputProcessor> event) {
        for (InputProcessor p : new ArrayList<>(processors)) {
            if (event.test(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean c(int keycode) {
        return any(p -> p.c(keycode));
    }

    @Override
    public boolean a(int keycode) {
        return any(p -> p.a(keycode));
    }

    @Override
    public boolean keyTyped(char character) {
        return any(p -> p.keyTyped(character));
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return any(p -> p.a(screenX, screenY, pointer, button));
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return any(p -> p.b(screenX, screenY, pointer, button));
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return any(p -> p.touchDragged(screenX, screenY, pointer));
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return any(p -> p.mouseMoved(screenX, screenY));
    }

    @Override
    public boolean b(int amount) {
        return any(p -> p.b(amount));
    }
}
