package photo.smile.hair.changer.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public interface Screen
{
    void reset();

    void reset(float amount);

    void reset(int amount);

    void reset(boolean exclamation);

    void show();

    void show(int amount);

    void show(boolean exclamation);

    void hide();

    void hide(boolean exclamation);

    void apply();

    void apply(float x, float y, float z);

    void apply(float x, float y, float z, boolean flip);

    void apply(float zoom, boolean flip);

    void apply(float value);

    void apply(int flip);

    void apply(int x, int y, int width, int heigth, boolean touched, boolean transparent, boolean equalGrid, boolean background);

    void apply(boolean flip);

    void apply(boolean drag, Vector3 point);

    void apply(Color color);

    void pause();

    void resume();

    void dispose();

}
