// Stand-in for libGDX: Actor (real spelling; the members are declared on b_2).
package com.badlogic.gdx.scenes.scene2d;

public class Actor extends b_2 {
}
