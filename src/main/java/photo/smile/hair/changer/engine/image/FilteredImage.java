/*
 * Draws a sprite-backed Image and, when switched on through setActive, runs one of the
 * ShaderEffects programs over it. The constructor keeps the sprite, starts with the contrastAdjust
 * program and caches two sprite values for the "wh" uniform. On each draw with the filter on,
 * applyShader picks a program by mode through setShader, which also sets "aaa". It then has
 * setShaderParams write "wh", "ccc", "bbb" and "ddd" on that same program. Draw always ends by
 * handing null to the batch as the shader, whether the filter ran or not.
 */
package photo.smile.hair.changer.engine.image;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.Batch;

import photo.smile.hair.changer.shader.ShaderEffects;

public class FilteredImage extends Image {
    /**
     * These filter parameters are read on every enabled draw: mode selects the program, and
     * amplitude, frequency, phase and speed feed its uniforms.
     */
    private float amplitude = 0f;
    private float frequency = 1f;
    private float phase = 0f;
    private float speed = 0f;
    private int mode = 0;
    private boolean enabled = false;
    /**
     * The sprite is kept apart from the Image's drawable because draw passes this sprite, not the
     * drawable, to the batch.
     */
    private Sprite source;
    private ShaderProgram shader;
    /**
     * Read once in the constructor, so later changes to the sprite do not reach the "wh" uniform.
     */
    private float texelWidth;
    private float texelHeight;

    public FilteredImage(Sprite region) {
        super(region);
        source = region;
        shader = ShaderEffects.getInstance().contrastAdjust;
        texelWidth = source.o();
        texelHeight = source.k();
    }

    /**
     * "wh" gets the reciprocals of the cached values, e.g. 256 gives 1/256 ≈ 0.0039. The other
     * three uniforms take the arguments in the order given, which applyShader supplies as
     * frequency, phase and speed.
     */
    private void setShaderParams(float contrast, float brightness, float saturation) {

        shader.a("wh", 1f / texelWidth, 1f / texelHeight);
        shader.a("ccc", contrast);
        shader.a("bbb", brightness);
        shader.a("ddd", saturation);
    }

    /**
     * Modes 1 through 21 each map to a named ShaderEffects program, and any other value, including
     * the default 0 or a negative, falls to contrastAdjust. For example, mode 3 picks vignette and
     * mode 22 picks contrastAdjust. The choice replaces the shader field, so every later call
     * works on the new program.
     */
    private void setShader(int mode, float amplitude) {

        shader = mode == 1 ? ShaderEffects.getInstance().grayscale :
                mode == 2 ? ShaderEffects.getInstance().sepia :
                        mode == 3 ? ShaderEffects.getInstance().vignette :
                                mode == 4 ? ShaderEffects.getInstance().threshold :
                                        mode == 5 ? ShaderEffects.getInstance().hueRotate :
                                                mode == 6 ? ShaderEffects.getInstance().patternLines :

                                                        mode == 7 ? ShaderEffects.getInstance().relief :
                                                                mode == 8 ? ShaderEffects.getInstance().sketch :

                                                                        mode == 9 ? ShaderEffects.getInstance().reliefSepia :
                                                                                mode == 10 ? ShaderEffects.getInstance().gamma :
                                                                                        mode == 11 ? ShaderEffects.getInstance().invert :
                                                                                                mode == 12 ? ShaderEffects.getInstance().posterize :
                                                                                                        mode == 13 ? ShaderEffects.getInstance().sepiaBrown :
                                                                                                                mode == 14 ? ShaderEffects.getInstance().sepiaOlive :
                                                                                                                        mode == 15 ? ShaderEffects.getInstance().sepiaPink :
                                                                                                                                mode == 16 ? ShaderEffects.getInstance().redTint :
                                                                                                                                        mode == 17 ? ShaderEffects.getInstance().yellowTint :
                                                                                                                                                mode == 18 ? ShaderEffects.getInstance().greenTint :
                                                                                                                                                        mode == 19 ? ShaderEffects.getInstance().cyanTint :
                                                                                                                                                                mode == 20 ? ShaderEffects.getInstance().blueTint :
                                                                                                                                                                        mode == 21 ? ShaderEffects.getInstance().magentaTint :
                                                                                                                                                                                ShaderEffects.getInstance().contrastAdjust;
        // "aaa" is set here, after the choice, so it lands on the program just picked.
        shader.a("aaa", amplitude);

    }

    /**
     * setShader must run first because it swaps the shader field; setting the uniforms before it
     * would write them to the previous program.
     */
    private void applyShader(int mode, float amplitude, float frequency, float phase, float speed) {
        setShader(mode, amplitude);
        setShaderParams(frequency, phase, speed);
    }

    @Override
    public void a(Batch batch, float alpha) {
        // The batch's k and e calls run both before the shader is handed over and again after
        // drawing, so the filtered draw sits between the two pairs.
        batch.k();
        batch.e();

        // When disabled, no program is handed to the batch and no uniform is written.
        if (enabled) {
            // Установка шейдера
            batch.a(shader);
            applyShader(mode, amplitude, frequency, phase, speed);
        }

        // Установите трансформацию и нарисуйте текстуру
        batch.a(m());

        // The sprite passed here is source, followed by nine values from the actor's own
        // accessors.
        batch.a(source, B(), C(), q(), r(), A(), o(), v(), w(), u());
        // Сброс шейдера после рендеринга
        batch.k();
        batch.e();
        // The cast selects which one-argument a overload receives the null, and this call runs
        // even when the filter was off.
        batch.a((ShaderProgram) null);
    }

    /**
     * This is the only switch for filtering, and the parameter fields keep their values across
     * toggles.
     */
    public void setActive(boolean active) {
        this.enabled = active;
    }


}
