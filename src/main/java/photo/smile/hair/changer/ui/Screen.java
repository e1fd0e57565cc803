/*
 * Declares the operations a screen implementation supplies: brush, mask, crop box, hair colour,
 * levels, opacity, blur and render setup, plus image loading, refresh and disposal. Every method
 * returns void, so callers get nothing back. Arguments are only floats, ints, booleans, a Color or
 * a Vector3.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public interface Screen
{
    void resetBrush();

    void setMaskAlpha(float amount);

    void setBrushSize(int amount);

    void setCropVisible(boolean exclamation);

    void startSnapshot();

    void setBlendMode(int amount);

    void requestCommit(boolean exclamation);

    void clearMask();

    void setHandleActive(boolean exclamation);

    void centerCropBox();

    void setLevels(float x, float y, float z);

    void setHairColor(float x, float y, float z, boolean flip);

    void setBrushAlpha(float zoom, boolean flip);

    void setOpacity(float value);

    void setBlurSize(int flip);

    /**
     * Takes four ints for position and size, then four independent boolean switches.
     */
    void setupRender(int x, int y, int width, int heigth, boolean touched, boolean transparent, boolean equalGrid, boolean background);

    void layoutPanel(boolean flip);

    void setMask(boolean drag, Vector3 point);

    void apply(Color color);

    void loadImagePixmap();

    void refreshHair();

    void dispose();

}
