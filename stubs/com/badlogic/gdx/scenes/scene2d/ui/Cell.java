// Stand-in for libGDX: Cell (real spelling; the members are declared on b_2).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Cell extends b_2 {
    Cell() {
    }
}
