// Stand-in for libGDX: Actions, the action factories (alpha, fade, colour, move, rotate, delay, sequence, forever, removeListener).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Each factory builds a new action; libGDX takes actions from pools and frees each one when it
 * finishes on its actor, so a kept reference may be reused there, but not here.
 */
public class Actions {
    public static Action a(Color color, float duration) {
        float r = color.a, g = color.b, b = color.c, a = color.d;
        return new Temporal(duration, null) {
            float r0, g0, b0, a0;

            @Override
            void begin(Actor actor) {
                Color c = actor.m();
                r0 = c.a;
                g0 = c.b;
                b0 = c.c;
                a0 = c.d;
            }

            @Override
            void update(Actor actor, float p) {
                actor.c(r0 + (r - r0) * p, g0 + (g - g0) * p, b0 + (b - b0) * p, a0 + (a - a0) * p);
            }
        };
    }

    public static Action a(EventListener listener, boolean capture) {
        return new Action() {
            @Override
            public boolean a(float delta) {
                if (capture) {
                    getActor().c(listener);
                } else {
                    getActor().removeListener(listener);
                }
                return true;
            }
        };
    }

    public static Action a(Action action) {
        return new Action() {
            @Override
            public boolean a(float delta) {
                if (action.a(delta)) {
                    if (getActor() == null) {
                        return true;
                    }
                    action.restart();
                }
                return false;
            }

            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                action.setActor(actor);
            }

            @Override
            public void restart() {
                action.restart();
            }
        };
    }

    public static SequenceAction a(Action... actions) {
        return new SequenceAction(actions);
    }

    public static Action b(Action action) {
        return new SequenceAction(action);
    }

    public static Action a(float alpha) {
        return a(alpha, 0, null);
    }

    public static Action a(float alpha, float duration, Interpolation interpolation) {
        return new Temporal(duration, interpolation) {
            float a0;

            @Override
            void begin(Actor actor) {
                a0 = actor.m().d;
            }

            @Override
            void update(Actor actor, float p) {
                actor.m().d = a0 + (alpha - a0) * p;
            }
        };
    }

    public static Action c(float duration) {
        return a(1, duration, null);
    }

    public static Action b(float duration, Interpolation interpolation) {
        return a(0, duration, interpolation);
    }

    public static Action a(float x, float y, float duration, Interpolation interpolation) {
        return new Temporal(duration, interpolation) {
            float x0, y0;

            @Override
            void begin(Actor actor) {
                x0 = actor.B();
                y0 = actor.C();
            }

            @Override
            void update(Actor actor, float p) {
                actor.c(x0 + (x - x0) * p, y0 + (y - y0) * p);
            }
        };
    }

    public static Action a(float amount, float duration) {
        return new Temporal(duration, null) {
            float done;

            @Override
            void begin(Actor actor) {
                done = 0;
            }

            @Override
            void update(Actor actor, float p) {
                actor.rotateBy(amount * (p - done));
                done = p;
            }
        };
    }

    public static Action b(float duration) {
        return a(duration, (Action) null);
    }

    public static Action a(float duration, Action action) {
        return new Action() {
            float time;

            @Override
            public boolean a(float delta) {
                if (time < duration) {
                    time += delta;
                    if (time < duration) {
                        return false;
                    }
                    delta = time - duration;
                }
                return action == null || action.a(delta);
            }

            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                if (action != null) {
                    action.setActor(actor);
                }
            }

            @Override
            public void restart() {
                time = 0;
                if (action != null) {
                    action.restart();
                }
            }
        };
    }

    private abstract static class Temporal extends Action {
        private final float duration;
        private final Interpolation interpolation;
        private float time;
        private boolean began;
        private boolean complete;

        Temporal(float duration, Interpolation interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        /**
         * Unlike libGDX's TemporalAction, this has no reverse flag and calls no end() hook on
         * completion.
         */
        @Override
        public boolean a(float delta) {
            if (complete) {
                return true;
            }
            Actor actor = getActor();
            if (!began) {
                begin(actor);
                began = true;
            }
            time += delta;
            complete = time >= duration;
            float p = complete ? 1 : time / duration;
            update(actor, interpolation == null ? p : interpolation.a(p));
            return complete;
        }

        @Override
        public void restart() {
            time = 0;
            began = false;
            complete = false;
        }

        abstract void begin(Actor actor);

        abstract void update(Actor actor, float percent);
    }
}
