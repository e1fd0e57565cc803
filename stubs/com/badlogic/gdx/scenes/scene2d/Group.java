// Stand-in for libGDX: Group: children acted, drawn and hit-tested through their transforms.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    private final List<Actor> children = new ArrayList<>();

    @Override
    void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<>(children)) {
            child.act(delta);
        }
    }

    @Override
    void layTree() {
        super.layTree();
        for (Actor child : new ArrayList<>(children)) {
            child.layTree();
        }
    }

    /**
     * Children get no transform here; libGDX's Group wraps their drawing in its own position,
     * rotation and scale when transform is on, which is its default.
     */
    @Override
    public void a(Batch batch, float parentAlpha) {
        float alpha = parentAlpha * m().d;
        for (Actor child : new ArrayList<>(children)) {
            if (child.visible) {
                child.a(batch, alpha);
            }
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled || !visible) {
            return null;
        }
        Vector2 point = new Vector2();
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            child.parentToLocal(point.a(x, y));
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }

    public void c(Actor actor) {
        if (actor.parent != null) {
            if (actor.parent == this) {
                return;
            }
            actor.parent.removeActor(actor);
        }
        children.add(actor);
        actor.parent = this;
    }

    boolean removeActor(Actor actor) {
        if (!children.remove(actor)) {
            return false;
        }
        actor.parent = null;
        return true;
    }

    public void N() {
        for (Actor child : children) {
            child.parent = null;
        }
        children.clear();
    }
}
