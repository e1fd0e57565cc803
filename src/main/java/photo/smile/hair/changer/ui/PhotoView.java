/*
 * Shows the shared ShaderEffects region through a Sprite copy and a FilteredImage, with a
 * BrushView layer that the methods here keep aligned with that image. loadImage shrinks the
 * source, resizes the brush buffers, then calls fitToScreen, syncFrame and resetZoom in that
 * order. fitToScreen picks the image values from the sprite's o()/k() ratio and records scale.
 * moveImage and pan apply each change to both image and frame, and fitImage and resetImage pass
 * 1/scale when onEco is true.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.Gdx;

import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.image.FilteredImage;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.brush.BrushView;

public class PhotoView extends Group {

    /**
     * Set only by fitToScreen, to region.o() over image.A(); for example, a scale of 2 makes
     * fitImage and resetImage pass 0.5.
     */
    public float scale = 1;
    public boolean locked = false;

    private Sprite region;
    private FilteredImage image;
    private BrushView imageFrame;
    private Stage parentGroup;

    public PhotoView(Stage parent) {
        // Assigned before createFrame, which reads parentGroup.A().
        parentGroup = parent;
        c(0f, 0f);
        ShaderProgram.t = false;
        region = new Sprite(ShaderEffects.getInstance().region);
        image = new FilteredImage(region);
        fitToScreen();
        createFrame();
        parent.a(this);
    }
    /**
     * Image and frame get the same pair so they stay aligned; the third argument goes to
     * setBrushRadius, and every caller here passes 50.
     */
    private void moveImage(float x, float y, int degrees) {
        image.e(x, y);
        imageFrame.e(x, y);
        imageFrame.setBrushRadius(degrees);
    }

    private void createFrame() {
        imageFrame = new BrushView(new Sprite(), parentGroup.A());
    }

    public void fitToScreen() {
        c(0f, (AppConfig.scale + 90f - 45f)/2);
        b(0f, 0f);
        d(1f);
        image.d(1f);
        // Compares maxWidth over the band 710 - AppConfig.scale - 45 with o()/k(). If
        // AppConfig.scale were 105 the band is 560, so a sprite with o() 1000 and k() 500 (ratio
        // 2) takes the first branch when maxWidth exceeds 1120, giving 1120 and 560.
        if (AppConfig.maxWidth / ( 710f - AppConfig.scale - 45f) > region.o() / region.k()) {
            image.e ((710f - AppConfig.scale - 45f) * region.o()/ region.k(), 710f - AppConfig.scale - 45);
        }
        else {
            image.e (AppConfig.maxWidth,  (Gdx.b.getWidth()*800/Gdx.b.getHeight())*region.k()/region.o());
        }
        image.c(-image.A()/2, -image.o()/2);
        image.b(image.A()/2, image.o()/2);
        scale = region.o()/ image.A();
        c(image);
    }
    public FilteredImage getImage() {
        return image;
    }

    public BrushView getFrame() {
        return imageFrame;
    }

    public void centerImage() {
        moveImage(getFrameLayer().A(), getFrameLayer().o(), 50);
        pan(-image.A() / 2, -image.o() / 2);
        d((float) 1);
        c(0f, 0f);
        d(1f);
    }

    /**
     * Copies the image's values onto the frame; call it after the image changes, as loadImage does
     * after fitToScreen.
     */
    public void syncFrame() {
        imageFrame.e(image.A(), image.o());
        imageFrame.c(image.B(), image.C());
        imageFrame.b(image.q(), image.r());
        imageFrame.d(image.v());
    }

    public void resetZoom() {
        fitImage(true);
        zoomBy(50);
    }

    public BrushView getFrameLayer() {
        return imageFrame;
    }

    public void setRegion(Sprite region) {
        this.region.a(region);
        fitToScreen();
    }

    public float getScale() {
        return scale;
    }
    public void showLayers(boolean onEco, boolean offEco) {
        if (onEco) {
            c(image);
        }
        if (offEco) {
            c(imageFrame);
        }

    }
    public void loadImage() {
        region.a((TextureRegion) ShaderEffects.getInstance().region);
        // scalePreview exceeds 1 once the larger of o() and k() passes 350 / 0.3, about 1167. Such
        // sources are cut to 30 percent, so 2000 and 1000 give 600 and 300. Smaller ones are
        // scaled by 350 over the larger value, so 800 and 600 give 350 and 262.5.
        float scalePreview = Math.max(ShaderEffects.getInstance().region.o(), ShaderEffects.getInstance().region.k())*0.3f/350f;
        float scaleOriginal =  Math.max(ShaderEffects.getInstance().region.o(), ShaderEffects.getInstance().region.k())/350f;
        if (scalePreview > 1){

            region.c(ShaderEffects.getInstance().region.o()*0.3f, ShaderEffects.getInstance().region.k()*0.3f);
        }
        else{
            region.c(ShaderEffects.getInstance().region.o()/scaleOriginal, ShaderEffects.getInstance().region.k()/scaleOriginal);
        }
        image.e(region.o(), region.k());
        image.b(region.o()/2, region.k()/2);
        image.c(-region.o()/2, -region.k()/2);
        // Buffers are sized from the truncated values before fitToScreen changes the image;
        // syncFrame then copies the fitted values to the frame.
        imageFrame.resizeBuffers((int)image.A(), (int)image.o());
        fitToScreen();
        syncFrame();
        c(imageFrame);
        resetZoom();
    }

    public void fitImage(boolean onEco) {
        moveImage(region.o(), region.k(), 50);
        pan(-image.A()/2, -image.o()/2);
        d(1f);
        float scaleByScreen;
        if (onEco) {
            c(0f, (AppConfig.scale + 90f - 45f)/2);
            scaleByScreen =  1 / scale;
        }

        else {
            c(0f, 0f);
            scaleByScreen = 1;
        }
        d(scaleByScreen);
    }

    public void releaseResources() {
        imageFrame.I();
        image.I();
    }
    /**
     * The radius is 1 when dx is at most v(), otherwise dx / v() truncated; with v() at 20, a dx
     * of 50 gives 2.
     */
    public void zoomBy(int dx) {
        if (dx <= v()) {
            imageFrame.setBrushRadius(1);
        }
        else {
            imageFrame.setBrushRadius((int) (dx / v()));
        }

    }

    /**
     * Like fitImage, but it leaves the frame and brush radius untouched and does not pan.
     */
    public void resetImage(boolean onEco) {
        image.e(region.o(), region.k());
        image.c(-image.A()/2, -image.o()/2);
        image.d(1f);
        float scaleByScreen;
        if (onEco) {
            c(0f, (AppConfig.scale + 90f - 45f)/2);
            scaleByScreen = 1 /  scale;
        } else {
            c(0f, 0f);
            scaleByScreen = 1;
        }
        d(scaleByScreen);
    }
    /**
     * Both layers then receive the image's half values, not the frame's own.
     */
    public void pan(float dx, float dy) {
        image.c(dx, dy);
        imageFrame.c(dx, dy);
        image.b(image.A()/2, image.o()/2);
        imageFrame.b(image.A()/2, image.o()/2);
    }

}
