/*
 * A pair of resize and render callbacks; HairScreen keeps one as its current renderer.
 */
package photo.smile.hair.changer.screen;

public abstract class SizeRenderer {

    public abstract void resize(int width, int height);
    public abstract void render(float delta);

}
