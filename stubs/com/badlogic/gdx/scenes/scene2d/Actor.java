// Stand-in for libGDX: Actor: bounds, transform, colour, listeners and actions; draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    Group parent;
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private final Color color = new Color(1, 1, 1, 1);
    protected boolean visible = true;
    Touchable touchable = Touchable.enabled;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<EventListener> captureListeners = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    void act(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            if (action.a(delta) && i < actions.size()) {
                int index = actions.get(i) == action ? i : actions.indexOf(action);
                if (index != -1) {
                    actions.remove(index);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    void layTree() {
        if (this instanceof Layout) {
            ((Layout) this).validate();
        }
    }

    public void a(Batch batch, float parentAlpha) {
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled || !visible) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /**
     * Events always bubble here and their stage is left unset; libGDX skips bubbling when an
     * event's bubbles flag is off and fills in the stage.
     */
    public boolean fire(Event event) {
        event.target = this;
        List<Actor> ascendants = new ArrayList<>();
        for (Actor p = parent; p != null; p = p.parent) {
            ascendants.add(p);
        }
        for (int i = ascendants.size() - 1; i >= 0; i--) {
            if (ascendants.get(i).deliver(event, true)) {
                return event.cancelled;
            }
        }
        if (deliver(event, true) || deliver(event, false)) {
            return event.cancelled;
        }
        for (Actor p : ascendants) {
            if (p.deliver(event, false)) {
                break;
            }
        }
        return event.cancelled;
    }

    private boolean deliver(Event event, boolean capture) {
        event.listenerActor = this;
        for (EventListener listener : new ArrayList<>(capture ? captureListeners : listeners)) {
            if (listener.handle(event)) {
                event.handled = true;
                if (event instanceof InputEvent input && input.type == InputEvent.Type.touchDown && input.stage != null) {
                    input.stage.addTouchFocus(listener, this, input.target, input.pointer);
                }
            }
        }
        return event.stopped;
    }

    public Group getParent() {
        return parent;
    }

    /**
     * Removing leaves any touch focus on this actor in place, so it still gets drags and
     * touch-ups; libGDX's remove also cancels that focus.
     */
    public boolean I() {
        return parent != null && parent.removeActor(this);
    }

    public void a(boolean debug) {
    }

    public void a(Color color) {
        c(color.a, color.b, color.c, color.d);
    }

    public void c(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    public Color m() {
        return color;
    }

    public void a(Touchable touchable) {
        this.touchable = touchable;
    }

    public void a(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void j() {
        for (Action action : actions) {
            action.setActor(null);
        }
        actions.clear();
    }

    public boolean b(EventListener listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean removeListener(EventListener listener) {
        return listeners.remove(listener);
    }

    public boolean c(EventListener listener) {
        return captureListeners.remove(listener);
    }

    public Vector2 b(Vector2 local) {
        for (Actor a = this; a != null; a = a.parent) {
            a.localToParent(local);
        }
        return local;
    }

    public Vector2 e(Vector2 stage) {
        if (parent != null) {
            parent.e(stage);
        }
        return parentToLocal(stage);
    }

    private void localToParent(Vector2 v) {
        if (rotation == 0 && scaleX == 1 && scaleY == 1) {
            v.a(v.x + x, v.y + y);
            return;
        }
        float tx = (v.x - originX) * scaleX, ty = (v.y - originY) * scaleY;
        double r = Math.toRadians(-rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        v.a(tx * cos + ty * sin + originX + x, -tx * sin + ty * cos + originY + y);
    }

    Vector2 parentToLocal(Vector2 v) {
        if (rotation == 0 && scaleX == 1 && scaleY == 1) {
            return v.a(v.x - x, v.y - y);
        }
        float tx = v.x - x - originX, ty = v.y - y - originY;
        double r = Math.toRadians(rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        return v.a((tx * cos + ty * sin) / scaleX + originX, (-tx * sin + ty * cos) / scaleY + originY);
    }

    public float A() {
        return width;
    }

    public float o() {
        return height;
    }

    public float B() {
        return x;
    }

    public float C() {
        return y;
    }

    public float q() {
        return originX;
    }

    public float r() {
        return originY;
    }

    public float u() {
        return rotation;
    }

    public float v() {
        return scaleX;
    }

    public float w() {
        return scaleY;
    }

    /**
     * Setters here only store values; libGDX's also call positionChanged, sizeChanged or
     * rotationChanged on a change, which layouts use to invalidate.
     */
    public void f(float x) {
        this.x = x;
    }

    public void g(float y) {
        this.y = y;
    }

    public void c(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void e(float width) {
        this.width = width;
    }

    public void c(float height) {
        this.height = height;
    }

    public void e(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void b(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void d(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void d(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void rotateBy(float degrees) {
        rotation += degrees;
    }
}
