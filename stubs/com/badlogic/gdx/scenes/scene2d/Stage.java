// Stand-in for libGDX: Stage: a root group, a viewport, actions on act, touch input with focus.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
    private final Group root = new Group();
    private final Batch batch = new SpriteBatch();
    private final List<Focus> touchFocuses = new ArrayList<>();
    private Viewport viewport;

    public Stage() {
        int width = Gdx.graphics == null ? 0 : Gdx.graphics.getWidth();
        int height = Gdx.graphics == null ? 0 : Gdx.graphics.getHeight();
        // libGDX defaults to a stretching ScalingViewport, not an ExtendViewport; with no
        // Gdx.graphics the size here is 0 by 0 rather than an error.
        viewport = new ExtendViewport(width, height);
        if (width > 0 && height > 0) {
            viewport.a(width, height);
        }
    }

    public Viewport A() {
        return viewport;
    }

    public void a(Viewport viewport) {
        this.viewport = viewport;
    }

    public void setViewport(Viewport viewport) {
        a(viewport);
    }

    public void a(Actor actor) {
        root.c(actor);
    }

    public void a(Action action) {
        root.a(action);
    }

    public boolean c(EventListener listener) {
        return root.c(listener);
    }

    public void p() {
        a(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
    }

    public void a(float delta) {
        root.layTree();
        root.act(delta);
    }

    public void act(float delta) {
        a(delta);
    }

    public void s() {
        root.layTree();
        if (root.visible) {
            batch.e();
            root.a(batch, 1);
            batch.k();
        }
    }

    public void a() {
        touchFocuses.clear();
        root.j();
        root.N();
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
        touchFocuses.add(new Focus(listener, listenerActor, target, pointer));
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        Vector2 p = viewport.unproject(new Vector2(screenX, screenY));
        InputEvent event = new InputEvent(this, InputEvent.Type.touchDown, p.x, p.y, pointer, button);
        root.layTree();
        Actor target = root.hit(p.x, p.y, true);
        if (target != null) {
            target.fire(event);
        } else if (root.touchable == Touchable.enabled) {
            root.fire(event);
        }
        return event.handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return focus(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0);
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return focus(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
    }

    private boolean focus(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        Vector2 p = viewport.unproject(new Vector2(screenX, screenY));
        boolean handled = false;
        for (Focus focus : new ArrayList<>(touchFocuses)) {
            // Focus matches on the pointer only, so a touch-up reaches focuses from any button;
            // libGDX also requires the button to match.
            if (focus.pointer != pointer || type == InputEvent.Type.touchUp && !touchFocuses.remove(focus)) {
                continue;
            }
            InputEvent event = new InputEvent(this, type, p.x, p.y, pointer, button);
            event.listenerActor = focus.listenerActor;
            event.target = focus.target;
            handled |= focus.listener.handle(event);
        }
        return handled;
    }

    private record Focus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
    }

    /**
     * Key, mouse-move and scroll input is always ignored here; libGDX's Stage turns it into events
     * fired at actors.
     */
    @Override
    public boolean c(int keycode) {
        return false;
    }

    @Override
    public boolean a(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean b(int amount) {
        return false;
    }
}
