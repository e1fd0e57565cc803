// Stand-in for libGDX: InputEvent, a touch at stage coordinates.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
    enum Type { touchDown, touchDragged, touchUp }

    final Type type;
    final float stageX;
    final float stageY;
    final int pointer;
    final int button;

    InputEvent(Stage stage, Type type, float stageX, float stageY, int pointer, int button) {
        this.stage = stage;
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.button = button;
    }

    public float getStageX() {
        return stageX;
    }

    public float getStageY() {
        return stageY;
    }
}
