/*
 * Draws a scene2d Image so that it multiplies onto what is already drawn, by switching the batch
 * blend factors around the parent's a call only.
 */
package photo.smile.hair.changer.engine.image;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.Batch;

public class AlphaBlendImage extends Image {
    public AlphaBlendImage(Drawable region) {
        super(region);

    }

    @Override
    public void a(Batch batch, float alpha) {
        // Draw with GL_DST_COLOR / GL_ONE_MINUS_SRC_ALPHA, then restore GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        batch.a(774, 771);

        // For an opaque pixel the result is source times destination, so a 0.5 grey drawn over 0.8
        // gives 0.4.
        super.a(batch, alpha);
        // Setting the factors back matters because the batch is shared, and later actors would
        // otherwise draw with the multiply factors.
        batch.a(770, 771);
    }
}
