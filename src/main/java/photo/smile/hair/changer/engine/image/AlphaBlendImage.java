package photo.smile.hair.changer.engine.image;

import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.utils.h;

public class AlphaBlendImage extends d {
    public AlphaBlendImage(h region) {
        super(region);

    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float alpha) {
        // Draw with GL_DST_COLOR / GL_ONE_MINUS_SRC_ALPHA, then restore GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        batch.a(774, 771);

        super.a(batch, alpha);
        batch.a(770, 771);
    }
}
