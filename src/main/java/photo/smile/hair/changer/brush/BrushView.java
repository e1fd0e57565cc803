/*
 * Lets the user paint a mask into an RGBA8888 pixmap and draws it over this actor, either blurred
 * and tinted or plain. Touch input runs through setCursor, then strokeTo, then finishStroke into
 * PaintLayer. PaintLayer applies each point to its pixmap and marks it dirty, and each draw
 * uploads a dirty pixmap to the texture. When flagRedraw clears enabled, the next draw rebuilds
 * workBuffer: a horizontal and then a vertical blur pass through tempBuffer, or a direct copy when
 * AppConfig.smoothing is false. resizeBuffers must run before any painting or drawing.
 * requestCommit makes the end of the next draw save the pixmap, and redraw requests are then
 * ignored until reset.
 */
package photo.smile.hair.changer.brush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.core.buffer.AppContext;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;

/** Image actor that lets the user paint a hair mask and renders it with blur and color shaders.
 *
 */

public class BrushView extends Image {

    /**
     * Holds the result of the last redraw: the blurred texture from the two passes, or the paint
     * texture itself when smoothing is off. Enabled frames draw it unless a commit is shown before
     * rendering.
     */
    private Sprite workBuffer;
    /**
     * The sprite given to the Image. syncTexture points it at the paint texture with nearest
     * filtering, and the enabled path draws it only when committed and not yet rendered.
     */
    private Sprite displayBuffer;
    private AppContext tempBuffer;
    private Viewport viewport;

    private ShaderProgram blurShader;
    private ShaderProgram maskShader;
    private PaintLayer paintLayer;
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * lastPosition is the newest touch and smoothPosition the start of the next segment.
     * finishStroke sets both back to (0,0).
     */
    public Vector2 lastPosition = new Vector2(0,0);
    public Vector2 smoothPosition = new Vector2(0,0);
    /**
     * setMask sets this to 1 or 0, and it is sent as wh only while useMask is true. Otherwise wh
     * gets -1.
     */
    private float whiteness = 0;
    Vector3 maskColor = new Vector3(1,1,1);
    private int channelIndex = 1;
    private float levelHigh = 1f;
    private float levelLow = 0f;
    private float levelOffset = 0f;
    /**
     * Chooses the blend pair in the enabled path. Values 2 to 5 have their own pairs, and any
     * other value, such as the 10 set by commit, falls back to the SRC_ALPHA, ONE_MINUS_SRC_ALPHA
     * pair.
     */
    private int blendMode = 2;
    private float blurScale = 2f;
    private int blurSize = 8;
    /**
     * False means the next draw must rebuild workBuffer first, and that draw sets it back to true.
     * While it is false, setCursor, strokeTo and finishStroke ignore input.
     */
    private boolean enabled = true;
    /**
     * Once true, enabled frames draw workBuffer through the mask shader. While false, they draw
     * displayBuffer when committed, or an unshaded workBuffer otherwise.
     */
    private boolean rendered = false;
    private boolean useMask = true;
    /**
     * Radius of the outline circles. setBrushRadius also copies it into the layer's spacing, which
     * is 50 until then.
     */
    private int brushRadius = 20;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Integer-rounded points recorded by pxl for the outline, with no duplicates and at most 40*40
     * = 1600 entries. finishStroke empties the list.
     */
    private ArrayList<Vector2> touchPoints = new ArrayList<Vector2>();
    /**
     * Set by commit and cleared by reset. While it is true, flagRedraw and markRedraw do nothing,
     * and setColor with fixAlpha scales the color.
     */
    private boolean committed = false;
    private boolean pendingCommit = false;
    public boolean committing = false;

    /**
     * paintLayer and tempBuffer stay null until resizeBuffers runs, so no painting or drawing may
     * happen before that.
     */
    public BrushView(Sprite buffer, Viewport viewport) {
        super(buffer);

        this.displayBuffer = buffer;
        this.viewport = viewport;
        this.workBuffer=  new Sprite();
        blurShader = ShaderEffects.getInstance().blur;
        maskShader = ShaderEffects.getInstance().colorAdjust;
        if (!blurShader.r()) {
            System.err.println(blurShader.q());
            System.exit(0);
        }

        if (blurShader.q().length() != 0)
            System.out.println(blurShader.q());

        blurShader.e();
        // Both offsets start at zero, and each blur pass in draw sets one of them to a one-texel
        // step.
        blurShader.a("texelWidthOffset", 0.0F);
        blurShader.a("texelHeightOffset", 0.0F);
        blurShader.a("ak",blurScale);
        blurShader.a("blurSize", blurSize);
        // Samplers use units 0 and 1. The value 1 is also the unit resizeBuffers gives the
        // PaintLayer.
        blurShader.a("u_texture", 0);
        blurShader.a("u_mask", 1);

        blurShader.k();

        // projection and sprite batch for the intermediate blur passes
        camera = new OrthographicCamera(canvasWidth, canvasHeight);
        // canvasWidth and canvasHeight are still 0 here. prepareBlur resizes the camera to the
        // canvas before each pass.
        camera.a(false);
        spriteBatch = new SpriteBatch();
    }

    /**
     * Runs only from draw, when pendingCommit is set, after that frame's redraw and outline. It
     * saves the pixmap, turns the provider handle off, sets blend mode 10 (the default pair) and
     * sets committed, which freezes redraw requests until reset.
     */
    private void commit() {

        paintLayer.save();

        ShaderEffects.getInstance().provider.setHandleActive(false);
        committing = true;

        blendMode = 10;
        ShaderEffects.getInstance().provider.setupRender(0,0,0,0,false, false, false, true);
        committed = true;
    }

    /**
     * Clearing enabled and setting smoothing makes the next draw take the blur branch. After a
     * commit it has no effect.
     */
    private void flagRedraw(){

        if (!committed) {
            enabled = false;
            AppConfig.smoothing = true;
        }
    }

    // draws the touched points as translucent circles
    private void drawOutline(Batch batch) {
        // The circles use alpha 0.09 with blending, so overlapping points build up brighter spots.
        // The shape renderer takes its matrices from the batch.
        batch.k();

        Gdx.f.c(3042); // GL_BLEND
        Gdx.f.a(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA

        shapeRenderer.b(batch.l());

        shapeRenderer.a(batch.m());

        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(1, 1, 1, 0.09f);
        for (int i = 0; i < touchPoints.size(); i++) {
            shapeRenderer.a(B() + touchPoints.get(i).x, C() + touchPoints.get(i).y, brushRadius);
        }

        shapeRenderer.k();
        batch.e();
    }

    private void applyLevels(float low, float high, float offset) {
        this.levelOffset = offset;
        this.levelLow = low;
        this.levelHigh = high;
    }

    /**
     * Tries RGBA8888, then RGBA4444, then RGB565, moving on whenever the buffer constructor throws
     * IllegalStateException. Only the RGB565 fallback turns smoothing off. The chosen buffer is
     * then registered with ShaderEffects.
     */
    private void createBuffers(int width, int height) {
        try{
            tempBuffer = new AppContext(Pixmap.Format.RGBA8888, width, height, true);
            AppConfig.smoothing = true;
        }catch (IllegalStateException th) {
            //device does not support RGBA8888
            try{
                tempBuffer = new AppContext(Pixmap.Format.RGBA4444, width, height, true);
                AppConfig.smoothing = true;
            }catch (IllegalStateException th1) {
                //device does not support RGBA4444
                tempBuffer = new AppContext(Pixmap.Format.RGB565, width, height, true);
                AppConfig.smoothing = false;
            }
        }

        ShaderEffects.getInstance().setListener(tempBuffer);
    }

    /**
     * Delegates to fade, so each call scales the brush color down once more.
     */
    public void pauseLayer() {
        paintLayer.fade();
    }

    /**
     * Owns the paint pixmap and its texture. The pixmap is edited on the CPU and reaches the
     * texture only through uploadPixmap while dirty is set. It reads touchPoints and committed
     * from the enclosing view.
     */
    public class PaintLayer implements Disposable {
        private Pixmap pixmap;
        private Texture texture;

        private Color clearColor = new Color(0,0,0,0);
        private Color brushColor = new Color(1,0,0,0.8f);
        private boolean dirty;
        private int spacing = 50;

        public PaintLayer(Pixmap pm, int unit) {

            pm.w();
            pm.u();

            this.pixmap = pm;
            texture = new Texture(pm, Pixmap.Format.RGBA8888, false);

            dirty = false;
            pixmap.a(brushColor);
            texture.a(unit);

            Gdx.f.f(33984); // GL_TEXTURE0
        }
        /**
         * In TOC_LAYMAUVE mode the point is only sampled: a Color built from pixmap.b at that
         * point goes to provider.apply, and nothing is written. Other modes record the point and
         * pass it to pixmap.a with r.
         */
        private void pxl(Vector2 p, int r) {
            if (ShaderEffects.getInstance().hair.getType() == Hair.Ty.TOC_LAYMAUVE) {
                Color color = new Color(pixmap.b((int)p.x,(int)p.y));
                ShaderEffects.getInstance().provider.apply(color);
            }else {
                Vector2 point2 = new Vector2((int) p.x, (int) p.y);
                // Vector2 equality compares coordinates, so after rounding to ints, repeat touches
                // on the same pixel are stored once. The list grows only in TOC_DRAW mode.
                if (!touchPoints.contains(point2)) {
                    if (touchPoints.size() < 40 * 40 && ShaderEffects.getInstance().hair.getType() == Hair.Ty.TOC_DRAW)
                        touchPoints.add(point2);
                }
                pixmap.a((int)p.x, (int)p.y, r);
                Gdx.a.c("mau me ve ", brushColor.a + "=" + brushColor.b + "=" + brushColor.c + "=" + brushColor.d);
            }
        }
        /**
         * Frees the pixmap and then the texture. disposePixmap catches its own errors, so the
         * texture is still freed if the pixmap fails.
         */
        @Override
        public void a() {
            disposePixmap();
            disposeTexture();
        }

        /**
         * Changes only the RGB channels and leaves alpha to setAlpha. After a commit with fixAlpha
         * true, each channel is scaled by the factor fade uses, so r = 1 becomes about 0.929. The
         * color is then re-applied with pixmap.a, as on every color change here.
         */
        public void setColor(float r, float g, float b, boolean fixAlpha) {
            if (committed && fixAlpha) {
                brushColor.a = r * 0.92941177F;
                brushColor.b = g * 0.92941177F;
                brushColor.c = b * 0.92941177F;

            }else {
                brushColor.a = r;
                brushColor.b = g;
                brushColor.c = b;
            }
            pixmap.a(brushColor);
        }

        /**
         * Outside TOC_DRAW2 mode, any alpha below 0.55 becomes 0: 0.6 stays 0.6, while 0.5 or a
         * negative value gives 0.
         */
        public void setAlpha(float alpha, boolean fixLevel) {
                if (ShaderEffects.getInstance().hair.getType() == Hair.Ty.TOC_DRAW2){
                    brushColor.d = alpha;
                }else if (alpha >= 0.55f) {
                    brushColor.d = alpha;
                }else {
                    if (alpha >= 0f) {
                        // comparison result is not used
                        int order = alpha < 0.55f ? -1 : alpha == 0.55f ? 0 : 1;
                    }
                    brushColor.d = 0.f;
                }

            pixmap.a(brushColor);
        }

        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Applies one point with spacing as r and sets dirty, so the next enabled draw uploads it.
         */
        public void stamp(Vector2 p) {
            pxl(p, spacing);
            dirty = true;
        }

        /**
         * Steps t from 0 toward 1 by spacing / (d * 8), where d is e.a(s), then applies e so the
         * segment always ends on e. With spacing 20 and d 40 the step is 0.0625, giving 16
         * interpolated points plus the end. With d 0 and a positive spacing the step is infinite,
         * so only t = 0 runs.
         */
        public void strokeLine(Vector2 s, Vector2 e) {
            float d = e.a(s);
            float i = spacing / (d *8);

            for (float t=0; t<1; t+= i) {
                pxl(new Vector2(s.x, s.y).a(e, t), spacing);
            }

            pxl(e, spacing);
            dirty = true;
        }

        /**
         * Sends the scaled alpha to provider.setOpacity, then scales all four channels. Calls
         * compound: an alpha of 0.8 becomes about 0.744 after one call and about 0.691 after two.
         */
        public void fade() {
            ShaderEffects.getInstance().provider.setOpacity(brushColor.d * 0.92941177F);
            brushColor.a *= 0.92941177F;
            brushColor.b *= 0.92941177F;
            brushColor.c *= 0.92941177F;
            brushColor.d *= 0.92941177F;

        }

        public void save() {
            writeFile();
        }

        /**
         * Uses the transparent clear color for p(), then restores brushColor so later strokes keep
         * their color. dirty makes the next draw upload the cleared pixmap.
         */
        public void clearPixmap() {
            pixmap.a(clearColor);
            pixmap.p();

            pixmap.a(brushColor);
            dirty = true;
        }

        public void disposePixmap() {
            try {
                if (pixmap != null)
                    pixmap.a();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        public void disposeTexture() {
            try {
                texture.a();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        public Pixmap getPixmap() {
            return pixmap;
        }
        public Texture getTexture() {
            return texture;
        }

        public void writeFile() {
            AppConfig.writePixmap(Gdx.e.c("pix.cim"), pixmap);
        }

        /**
         * Copies the pixmap into the texture only when something changed since the last upload,
         * and sets nearest filtering on each upload.
         */
        public void uploadPixmap() {
            if (dirty) {
                texture.a(pixmap, 0, 0);
                texture.a(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                dirty = false;
            }
        }
    }

    public PaintLayer getPaintLayer() { return paintLayer; }

    /**
     * The commit runs at the end of the next draw, after the redraw that flagRedraw asks for.
     * Several calls before a draw still give one commit.
     */
    public void requestCommit() {
        pendingCommit = true;
        flagRedraw();
    }

    /**
     * Clears every draw flag and turns the provider handle back on. Because committed is now
     * false, flagRedraw schedules a fresh blur. blendMode keeps the 10 set by commit until
     * setBlendMode is called.
     */
    public void reset() {
        committed = false;
        pendingCommit = false;
        rendered = false;
        enabled = true;
        ShaderEffects.getInstance().provider.setHandleActive(true);
        flagRedraw();
    }
    /**
     * paintLayer is null when resizeBuffers never ran, hence the check. Its disposal errors are
     * printed, not rethrown.
     */
    public void dispose() {
        I();
        shapeRenderer.a();
        spriteBatch.a();
        if (paintLayer != null) {
            try {
                paintLayer.a();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public void clearTouchPoints() {
        touchPoints.clear();
    }

    /**
     * Follows the same rule as flagRedraw and does nothing once committed.
     */
    public void markRedraw() {
        if (!committed) {
            enabled = false;
            AppConfig.smoothing = true;
        }
    }

    /**
     * Read on every draw, but used only while useMask is true.
     */
    public void setLevels(float low, float high, float offset) {

        applyLevels(low, high, offset);

    }

    public void setBrushColor(float r, float g, float b, boolean fixAlpha) {

        paintLayer.setColor(r, g, b, fixAlpha);

    }
    public void setAlpha(float a, boolean fixOffset) {

        paintLayer.setAlpha(a, fixOffset);

    }

    /**
     * Creates a blank layer of the given size and builds tempBuffer at the texture's size, then
     * points both sprites at the new texture. rendered false with enabled true makes the next draw
     * show it without a blur pass.
     */
    public void resizeBuffers(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;

        paintLayer = new PaintLayer(new Pixmap(width, height, Pixmap.Format.RGBA8888), 1);
        // With Blending None, pixmap writes replace pixels, alpha included, instead of mixing with
        // what is already there.
        paintLayer.getPixmap().a(Pixmap.Blending.None);

        createBuffers(paintLayer.getTexture().x(), paintLayer.getTexture().v());
        workBuffer.b(paintLayer.getTexture());
        workBuffer.e().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        displayBuffer.b(paintLayer.getTexture());
        //Linear filtering in texture
        displayBuffer.e().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        e(paintLayer.getTexture().x(), paintLayer.getTexture().v());
        rendered = false;
        enabled = true;
    }

    /**
     * Takes one of two paths depending on enabled. When enabled, it uploads dirty paint, picks a
     * blend pair and draws one buffer. When not enabled, it rebuilds workBuffer, blurred or plain,
     * and sets rendered and enabled so later frames show it. Both paths end by drawing the touch
     * outline and running any pending commit.
     */
    @Override
    public void a(Batch batch, float parentAlpha) {

        batch.k();

        if (enabled) {
            syncTexture(enabled);
            batch.e();

            batch.a((ShaderProgram) null);
            // pick the blend function for the current mode
            if (blendMode == 2) {
                batch.a(774, 771);
            }else if (blendMode == 3) {
                batch.a(774, 1);
            } else if (blendMode == 4) {
                batch.a(770, 1);
            } else if (blendMode == 5) {
                batch.a(775, 771);
            } else {
                batch.a(770, 771);
            }
            if (!rendered) {
                if (committed) {
                    // With useMask, the shader gets the stored color, whiteness and levels.
                    // Without it, wh is -1 and the levels are 0, 1 and 0, the same values the
                    // level fields start with.
                    if (useMask) {
                        batch.a(maskShader);
                        maskShader.a("mmm", maskColor.x, maskColor.y, maskColor.z);
                        maskShader.a("wh", whiteness);
                        maskShader.a("bbb", levelLow);
                        maskShader.a("ccc", levelHigh);
                        maskShader.a("ddd", levelOffset);
                    }
                    else {
                        batch.a(maskShader);
                        maskShader.a("mmm", maskColor.x, maskColor.y, maskColor.z);
                        maskShader.a("wh", -1.0F);
                        maskShader.a("bbb", 0f);
                        maskShader.a("ccc", 1.f);
                        maskShader.a("ddd", 0f);
                    }
                    batch.a(m());
                    batch.a(displayBuffer, B(), C(), q(), r(), A(), o(), v(), w(), u());

                } else {
                    batch.a(m());
                    batch.a(workBuffer, B(), C(), q(), r(), A(), o(), v(), w(), u());
                }
            } else {
                // Uses the same uniform choice as the committed case, but the source is the
                // rebuilt workBuffer.
                if (useMask) {

                    batch.a(maskShader);
                    maskShader.a("mmm", maskColor.x, maskColor.y, maskColor.z);
                    maskShader.a("wh", whiteness);
                    maskShader.a("bbb", levelLow);
                    maskShader.a("ccc", levelHigh);
                    maskShader.a("ddd", levelOffset);
                }
                else {
                    batch.a(maskShader);
                    maskShader.a("mmm", maskColor.x, maskColor.y, maskColor.z);
                    maskShader.a("wh", -1.0F);
                    maskShader.a("bbb", 0f);
                    maskShader.a("ccc", 1.f);
                    maskShader.a("ddd", 0f);
                }
                batch.a(m());
                batch.a(workBuffer, B(), C(), q(), r(), A(), o(), v(), w(), u());

            }
            batch.a(770, 771);
            batch.k();
        } else {
            // Runs once per redraw request, because it sets enabled back to true at the end.
            if (AppConfig.smoothing) {

                // -----------HORIZONTAL BLUR----------------
                syncTexture(enabled);
                prepareBlur(canvasWidth, canvasHeight);
                spriteBatch.e();
                spriteBatch.a(blurShader);
                // set the shader uniform
                blurShader.a("texelWidthOffset",1f / canvasWidth);
                blurShader.a("texelHeightOffset", 0f / canvasHeight);
                blurShader.a("chch", channelIndex);

                blurShader.a("tyle", 0);


                blurShader.a("ak",blurScale);
                blurShader.a("blurSize", blurSize);

                // render the source texture (on paintLayer) on the temporary buffer
                tempBuffer.getNextBuffer().getFrameBuffer().e();


                Gdx.f.a(0.0F, 0.0F, 0.0F, 0.0F);
                Gdx.f.t(16384); // GL_COLOR_BUFFER_BIT

                //note that y axis is inverted
                spriteBatch.a(paintLayer.texture,
                        0.0F, canvasHeight,
                        canvasWidth, -canvasHeight
                );
                // flush renders the pass into the bound frame buffer before that buffer is
                // released.
                spriteBatch.flush();


                tempBuffer.getCurrentBuffer().getFrameBuffer().k();
                spriteBatch.k();

                // The horizontal result becomes workBuffer's source, so the vertical pass reads it
                // instead of the paint texture.
                workBuffer.a(tempBuffer.getCurrentBuffer().getTexture(),0,0,canvasWidth, canvasHeight);
                workBuffer.e().a(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
                // -----------VERTICAL BLUR----------------

                prepareBlur(canvasWidth, canvasHeight);
                spriteBatch.e();
                spriteBatch.a(blurShader);
                // set the shader uniform
                blurShader.a("texelWidthOffset",0f / canvasWidth);
                // Vertical pass: now only y steps one texel, so a 600-pixel-tall canvas gives
                // 1/600. The two one-direction passes together blur in both directions.
                blurShader.a("texelHeightOffset", 1f / canvasHeight);
                blurShader.a("chch", channelIndex);

                blurShader.a("tyle", 0);

                blurShader.a("ak",blurScale);
                blurShader.a("blurSize", blurSize);

                tempBuffer.getNextBuffer().getFrameBuffer().e();

                Gdx.f.a(0.0F, 0.0F, 0.0F, 0.0F);
                Gdx.f.t(16384); // GL_COLOR_BUFFER_BIT
                spriteBatch.a(workBuffer,0.0F,0.0F,canvasWidth, canvasHeight);
                spriteBatch.flush();

                tempBuffer.getCurrentBuffer().getFrameBuffer().k();
                spriteBatch.k();


                workBuffer.a(tempBuffer.getCurrentBuffer().getFrameBuffer().q());
                workBuffer.e().a(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

                spriteBatch.a((ShaderProgram)null);
                viewport.a(AppConfig.maxWidth,800.0F);
                viewport.a();


            } else {
                // Without smoothing, the paint texture is shown as is, with the same a(false,
                // true) call that syncTexture makes on displayBuffer.
                workBuffer.a(paintLayer.getTexture());
                workBuffer.a(false, true);
                workBuffer.e().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            rendered = true;
            enabled = true;
        }

        batch.a(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        batch.e();
        batch.a((ShaderProgram) null);

        drawOutline(batch);
        // Running the commit here puts it after the redraw that requestCommit triggered.
        if (pendingCommit) {

            pendingCommit = false;

            commit();
        }
    }
    public void strokeLine(Vector2 s, Vector2 e) {
        paintLayer.strokeLine(s, e);
    }
    /**
     * Copies the components into maskColor, so later changes to the caller's vector have no
     * effect.
     */
    public void setMask(boolean white, Vector3 color) {
        maskColor.c(color.x, color.y, color.z);
        whiteness = white ? 1 : 0;
    }

    void prepareBlur(int width, int height) {
        //resize the projection to the given size
        camera.a(false, width, height);
        //apply its matrix to the sprite batch
        spriteBatch.b(camera.f);

    }

    public void setUseMask(boolean useMask) {
        this.useMask = useMask;
    }

    /**
     * Wipes the pixmap and, unless committed, schedules a redraw of the empty layer.
     */
    public void clearLayer(boolean image) {
        paintLayer.clearPixmap();
        flagRedraw();
    }

    /**
     * The new size applies to the next blur pass. finishStroke also passes this value to
     * source.setProgress.
     */
    public void setBlurSize(int size) {
        blurSize = size;
        flagRedraw();
    }

    public void setRendered(boolean show) {
        this.rendered = show;
    }

    /**
     * Starts a stroke: both positions move to the touch, so the first strokeTo segment begins here
     * rather than at the (0,0) left by finishStroke.
     */
    public void setCursor(float x, float y) {
        if (enabled) {
            lastPosition.a(x, y);
            smoothPosition.a(lastPosition.x, lastPosition.y);
        }
    }
    /**
     * Also becomes r for pixmap writes and the spacing in strokeLine's step, so a larger radius
     * means fewer interpolation steps.
     */
    public void setBrushRadius(int radius) {
        brushRadius = radius;
        paintLayer.setSpacing(radius);
    }
    public void stampAt(Vector2 p) {
        paintLayer.stamp(p);
    }

    /**
     * Acts only when passed true. It uploads pending paint and points displayBuffer at the paint
     * texture again on every call.
     */
    public void syncTexture(boolean enabled) {
        if (enabled) {
            paintLayer.uploadPixmap();
            displayBuffer.a(paintLayer.getTexture());
            displayBuffer.e().a(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            displayBuffer.a(false, true);
        }
    }

    /**
     * Connects the previous point to the new one and then advances the previous point, so
     * consecutive calls form one path.
     */
    public void strokeTo(float x, float y) {
        if (enabled) {
            lastPosition.a(x, y);
            strokeLine(smoothPosition, lastPosition);
            smoothPosition.a(lastPosition.x, lastPosition.y);
        }
    }

    public void setBlendMode(int mode) {

        this.blendMode = mode;
    }

    /**
     * Ends a stroke: stamps the final point, resets both positions to (0,0) and empties the
     * outline points. Calls are ignored while a redraw is pending.
     */
    public void finishStroke(float x, float y) {
        if (enabled) {
            lastPosition.a(x, y);
            stampAt(lastPosition);
            smoothPosition.a(0, 0);
            lastPosition.a(0, 0);
            clearTouchPoints();
            ShaderEffects.getInstance().source.setProgress(blurSize);
        }
    }

}
