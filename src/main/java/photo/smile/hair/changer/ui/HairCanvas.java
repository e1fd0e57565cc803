/*
 * Holds a photo actor, a drag handle, and a crop box with its corner handle on one scene2d Stage,
 * and turns pans, pinches and taps on them into moves, zooms and crop changes. setupRender and
 * startSnapshot create a FrameBuffer, make it the shared ShaderEffects callback, pass its size to
 * the viewport and clear the dirty flag. The next draw call then runs one extra pass into that
 * buffer and hands the result to loadMaskPixmap, to MenuActions, or to ShaderEffects as a texture.
 * It then passes AppConfig.maxWidth and 800 back to the viewport and draws the normal frame. After
 * most changes the code clamps the photo first, then calls positionHandle and then syncHandle, in
 * that order.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.core.buffer.AppContext;
import photo.smile.hair.changer.core.render.FrameBuffer;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.screen.HairScreen;

/**
 * The constructor order matters: createHandle and createCropBox read hairActor, so createHairActor
 * has to run before them.
 */
public class HairCanvas extends Stage {
    private PhotoView hairActor;
    private Image cropBox, cropHandle;
    /**
     * Set from hairActor.v() on each touch down, so computeZoom scales from the value at the start
     * of the gesture.
     */
    private float baseScale;
    /**
     * Written by computeZoom and then passed to hairActor.d; the pinch handler reads this field
     * rather than the return value.
     */
    private float zoom;

    private DragHandle handle;
    private ExtendViewport viewport;


    /**
     * Set only by startSnapshot and cleared by setupRender; it makes draw's pending pass use
     * finalBuffer instead of previewBuffer.
     */
    private boolean usingFinalBuffer;
    private FrameBuffer finalBuffer;

    private static Vector2 v = new Vector2();
    private FrameBuffer previewBuffer;
    public boolean touched;
    private Vector2 touchPoint = new Vector2();
    /**
     * False means a setup call has left one offscreen pass pending, and draw sets it back to true
     * before running that pass, so the pass runs once per setup call.
     */
    private boolean dirty = true;
    /**
     * Set by setupRender's save flag and cleared as soon as draw starts the save pass.
     */
    private boolean savingMode = false;
    private boolean mirror = false;
    /**
     * Receives the save pass region through savePhoto or setRegionAnimated.
     */
    private MenuActions renderer;
    private boolean smooth = true;
    /**
     * Copied from setupRender's select flag; in draw's save branch it picks savePhoto over
     * setRegionAnimated.
     */
    private boolean replaceMode = false;
    /**
     * Scratch vector that the pinch handler reuses for the converted midpoint.
     */
    private Vector2 dragOffset = new Vector2(0.0f, 0.0f);
    /**
     * Holds the last tap point on the frame layer before it is scaled into the handle anchor.
     */
    Vector2 scrollDelta = new Vector2(0.0f, 0.0f);
    /**
     * Size chosen by setupRender's save path; draw truncates it to ints for the renderer calls.
     */
    private float previewWidth = 0.0f, previewHeight = 0.0f;

    public HairCanvas(MenuActions r, HairScreen stage, AppContext context) {
        renderer = r;
        // draw passes this same AppConfig.maxWidth and 800 pair back to the viewport after every
        // offscreen pass.
        viewport = new ExtendViewport(AppConfig.maxWidth, 800f);
        a(viewport);
        viewport.a();
        createHairActor();
        createHandle();
        createCropBox();
    }

    // Keeps the hair actor's position within half of its scaled layer size.
    private void clampHairPosition() {
        // Each axis is checked low, then high. The bound is the layer's A() or o() times the
        // actor's v() or w(), halved; for example A() 800 with v() 0.5 gives ±200, so a B() of
        // -250 becomes -200.
        if (hairActor.B() < -hairActor.getFrameLayer().A() * hairActor.v() / 2.0f)
            hairActor.f(-hairActor.getFrameLayer().A() * hairActor.v() / 2.0f);
        if (hairActor.B() > hairActor.getFrameLayer().A() * hairActor.v() / 2.0f)
            hairActor.f(hairActor.getFrameLayer().A() * hairActor.v() / 2.0f);
        // The vertical range is centred on (AppConfig.scale + 45) / 2 instead of 0; for example
        // o() 600, w() 1 and AppConfig.scale 55 allow C() from -250 to 350.
        if (hairActor.C() < -hairActor.getFrameLayer().o() * hairActor.w() / 2.f
                + (AppConfig.scale + 90 - 45) / 2.0f) {
            hairActor.g(-hairActor.getFrameLayer().o() * hairActor.w() / 2.f
                    + (AppConfig.scale + 90 - 45) / 2.0f);
        }
        if (hairActor.C() > hairActor.getFrameLayer().o() * hairActor.w() / 2.f
                + (AppConfig.scale + 90 - 45) / 2.0f) {
            hairActor.g(hairActor.getFrameLayer().o() * hairActor.w() / 2.f
                    + (AppConfig.scale + 90 - 45) / 2.0f);
        }
    }

    private void updateCropBox() {
        // Both arguments to cropBox.e are the distance from cropBox's B() and C() to cropHandle's
        // centre, so the box's far corner follows the handle.
        noop();
        cropBox.e(cropHandle.B() + cropHandle.A() / 2.0f - cropBox.B(),
                cropHandle.C() + cropHandle.o() / 2.0f - cropBox.C());
        // Each side has a floor of 100 and a ceiling equal to the larger of the image's o() and
        // A(), times hairActor.v(), minus 50. For example, an image of 1000 by 600 at v() 0.5
        // gives a ceiling of 450, so an A() of 30 becomes 100 and 480 becomes 450.
        if (cropBox.A() < 100) {
            cropBox.e(100f);
            // After a clamp, cropHandle is placed again at cropBox's B()+A() and C()+o(), less
            // half of its own A() and o(). This is the same formula used after every crop change,
            // and it keeps the two images together.
            cropHandle.c(-cropHandle.A() / 2.0f + cropBox.B() + cropBox.A(),
                    -cropHandle.o() / 2.0f + cropBox.C() + cropBox.o());
        } else if (cropBox.A() > Math.max(hairActor.getImage().o(),
                hairActor.getImage().A()) * hairActor.v() - 50) {

            cropBox.e(Math.max(hairActor.getImage().o(),
                    hairActor.getImage().A()) * hairActor.v() - 50);
            cropHandle.c(-cropHandle.A() / 2.0f + cropBox.B() + cropBox.A(),
                    -cropHandle.o() / 2.0f + cropBox.C() + cropBox.o());
        }

        // The o() check runs after the A() check, so cropHandle can be placed twice in one call.
        if (cropBox.o() < 100) {
            cropBox.c(100f);
            cropHandle.c(-cropHandle.A() / 2.0f + cropBox.B() + cropBox.A(),
                    -cropHandle.o() / 2.0f + cropBox.C() + cropBox.o());
        } else if (cropBox.o() > Math.max(hairActor.getImage().o(),
                hairActor.getImage().A()) * hairActor.v() - 50) {

            cropBox.c(Math.max(hairActor.getImage().o(),
                    hairActor.getImage().A()) * hairActor.v() - 50);
            cropHandle.c(-cropHandle.A() / 2.0f + cropBox.B() + cropBox.A(),
                    -cropHandle.o() / 2.0f + cropBox.C() + cropBox.o());
        }

    }

    /**
     * Passes the frame layer's q() and r() to handle.b, then passes handle.getRadius() to zoomBy;
     * callers run positionHandle just before this.
     */
    private void syncHandle() {
        handle.b(hairActor.getFrameLayer().q(), hairActor
                .getFrameLayer().r());
        hairActor.zoomBy(handle.getRadius());
    }

    private void noop() {}

    private void createHandle() {
        // The handle starts at the frame layer's B() and C() and then takes the offset computed by
        // positionHandle from the actor's own values.
        handle = new DragHandle(hairActor, this);

        handle.c(hairActor.getFrameLayer().B(), hairActor.getFrameLayer().C());

        handle.b(hairActor.getFrameLayer().q(), hairActor
                .getFrameLayer().r());

        positionHandle(hairActor.v(), hairActor.B(),
                hairActor.C(), hairActor.getFrame().A(),
                hairActor.getFrame().o());
        a(handle);
    }

    private void createCropBox() {
        // cropBox uses the skin's "white" region and cropHandle uses the atlas's "wait" region.
        // Both are fetched through the asset manager held by ShaderEffects.
        cropBox = new Image(
                ShaderEffects.getInstance().assets.manager
                        .a(ShaderEffects.getInstance().assets.skinPath, Skin.class)
                        .a("white"));
        cropBox.a(true);
        cropHandle = new Image(
                ShaderEffects.getInstance().assets.manager
                        .a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class)
                        .b("wait"));
        cropHandle.c(0, 0, 0, 0);
        cropHandle.a(true);
        cropBox.c(0, 0, 0, 0.5f);
        a(cropBox);
        a(cropHandle);
        // Dragging the box adds the pan deltas times cropBox.v() to its place, and then moves
        // cropHandle back to the far corner. cropBox.e is not called, so the box keeps its size.
        cropBox.b(new ActorGestureListener() {
            @Override
            public void a(InputEvent event, float x,
                                       float y, float deltaX, float deltaY) {
                cropBox.c(cropBox.B() +
                        cropBox.v() * deltaX, cropBox.C()
                        + cropBox.v() * deltaY);
                clampHairPosition();
                cropHandle.c(-cropHandle.A() / 2.0f
                        + cropBox.B() + cropBox.A(), -cropHandle
                        .o() / 2.0f + cropBox.C() + cropBox.o());
                super.a(event, x, y, deltaX, deltaY);
            }
        });
        // Touch down and drag run the same steps: store the touch in touchPoint, pass it through
        // cropHandle.b, centre the handle on the result, then call updateCropBox, which may pull
        // the handle back when a side hits its limit.
        cropHandle.b(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x,
                                                  float y, int pointer, int button) {

                touchPoint.a(x, y);
                cropHandle.b(touchPoint);
                touched = true;

                cropHandle.c(-cropHandle.A() / 2.0f
                                + touchPoint.x,
                        -cropHandle.o() / 2.0f + touchPoint.y);
                updateCropBox();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x,
                                                   float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                touchPoint.a(x, y);
                cropHandle.b(touchPoint);
                touched = true;

                cropHandle.c(-cropHandle.A() / 2.0f
                                + touchPoint.x,
                        -cropHandle.o() / 2.0f + touchPoint.y);
                updateCropBox();
            }

            @Override
            public void touchUp(InputEvent event, float x,
                                                 float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Gives the box its starting size and place once both images exist.
        centerCropBox();
    }

    private void createHairActor() {
        hairActor = new PhotoView(this);
        // Pans and pinches act only for hair types TOC_LAYMAUVE, TOC_DRAW and TOC_DRAW2. For any
        // other type the event goes on to super unchanged.
        hairActor.b(new ActorGestureListener() {
            @Override
            public void a(InputEvent event, float x,
                                       float y, float deltaX, float deltaY) {
                if (ShaderEffects.getInstance().hair.getType() == Hair.Ty.TOC_LAYMAUVE
                        || ShaderEffects.getInstance().hair.getType() ==
                        Hair.Ty.TOC_DRAW
                        || ShaderEffects.getInstance().hair.getType() ==
                        Hair.Ty.TOC_DRAW2) {
                    // Pan deltas are multiplied by hairActor.v() before they are added. The result
                    // is then clamped and the handle follows.
                    hairActor.c(hairActor.B() + hairActor.v()
                            * deltaX, hairActor.C() + hairActor.v() * deltaY);
                    clampHairPosition();
                    positionHandle(hairActor.v(), hairActor.B(),
                            hairActor.C(), hairActor.getFrame().A(),
                            hairActor.getFrame().o());
                }
                super.a(event, x, y, deltaX, deltaY);
            }

            @Override
            public void a(InputEvent event, Vector2 pointer1,
                                       Vector2 pointer2, Vector2 pointer1Now, Vector2 pointer2Now) {
                if (ShaderEffects.getInstance().hair.getType() == Hair.Ty.TOC_LAYMAUVE
                        || ShaderEffects.getInstance().hair.getType() ==
                        Hair.Ty.TOC_DRAW
                        || ShaderEffects.getInstance().hair.getType() ==
                        Hair.Ty.TOC_DRAW2) {
                    // The midpoint of the starting pointers goes through hairActor.b into
                    // dragOffset. The new place is then dragOffset minus that midpoint times the
                    // new v().
                    float centerX = (pointer1.x + pointer2.x) / 2.0f;
                    float centerY = (pointer1.y + pointer2.y) / 2.0f;
                    dragOffset.a(centerX, centerY);
                    hairActor.b(dragOffset);
                    // computeZoom multiplies baseScale by the ratio of the current a() result to
                    // the starting one. For example, 150 against 100 with baseScale 2 gives 3
                    // before clamping.
                    float distance = pointer1Now.a(pointer2Now);
                    float lastDistance = pointer1.a(pointer2);
                    computeZoom(distance, lastDistance);
                    hairActor.d(zoom);
                    hairActor.c(-centerX * hairActor.v() + dragOffset.x, -centerY
                            * hairActor.v() + dragOffset.y);
                    clampHairPosition();
                    positionHandle(hairActor.v(), hairActor.B(),
                            hairActor.C(), hairActor.getFrame().A(),
                            hairActor.getFrame().o());
                    syncHandle();
                }
                super.a(event, pointer1, pointer2, pointer1Now, pointer2Now);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                // Touch down locks the actor, clears handle.dragging and records baseScale for any
                // pinch that follows.
                hairActor.locked = true;
                handle.dragging = false;
                baseScale = hairActor.v();
                super.b(event, x, y, pointer, button);
            }

            @Override
            public void c(InputEvent event, float x, float y, int pointer, int button) {
                hairActor.locked = false;
                super.c(event, x, y, pointer, button);
            }
        });
        // A tap stores its point in scrollDelta and sets the handle anchor to that point times
        // hairActor.v().
        hairActor.getFrameLayer().b(new ActorGestureListener() {
            @Override
            public void a(InputEvent event, float x, float y, int count, int button) {
                super.a(event, x, y, count, button);
                scrollDelta.a(x, y);
                handle.setAnchor(scrollDelta.x * hairActor.v(), scrollDelta.y
                        * hairActor.v());
            }
        });
    }

    // Keeps the zoom between 1 / (2 * a0()) and max(15, 1 / a0()).
    private float computeZoom(float distance, float lastDistance) {
        // The floor is always 1 / (2 × getScale()). For example, getScale() 0.25 gives a floor of
        // 2 and a ceiling of 15, so 1 becomes 2; getScale() 0.05 gives a floor of 10 and a ceiling
        // of 20, so 25 becomes 20.
        zoom = baseScale * distance
                / lastDistance;
        if (1.0f / hairActor.getScale() < 15.0f) {
            if (zoom <= 15.0f && zoom >= 1.0f / (hairActor.getScale() * 2.0f)) {
                return zoom;
            } else if (zoom > 15.0f) {
                zoom = 15.0f;
                return zoom;
            } else {
                zoom = 1.0f / ((hairActor.getScale() * 2.0f));
                return zoom;
            }
        } else {
            if (zoom <= 1.0f / hairActor.getScale() && zoom >= 1.0f / (hairActor.getScale() * 2.0f)) {
                return zoom;
            } else if (zoom > 1.0f / hairActor.getScale()) {
                zoom = 1.0f / (hairActor.getScale());
                return zoom;
            } else {
                zoom = 1.0f / ((hairActor.getScale() * 2.0f));
                return zoom;
            }
        }
    }

    /**
     * Places the handle at the origin minus half the scaled frame size; for example, scale 2,
     * origin (0,0) and frame 100 by 50 give (-100, -50).
     */
    private void positionHandle(float scale, float originX,
                                float originY, float sx, float sy) {
        handle.c(originX - sx * scale / 2.0f,
                originY - sy * scale / 2.0f);
    }

    /**
     * Called by draw's preview pass. It copies the region read by ScreenUtils.a into the paint
     * layer, rebuilds the actor and handle around it, sets up the provider, and writes the same
     * pixmap to "pix2.cim".
     */
    private void loadMaskPixmap(int x, int y, int width, int height) {
        Pixmap p = ScreenUtils.a(x, y, width, height);
        // The paint layer is cleared before the copy at 0,0.
        hairActor.getFrameLayer().getPaintLayer().clearPixmap();
        hairActor.getFrameLayer().getPaintLayer().getPixmap().a(p, 0, 0);
        hairActor.getFrameLayer().getPaintLayer().uploadPixmap();

        hairActor.syncFrame();

        hairActor.getFrameLayer().setRendered(false);
        hairActor.fitImage(true);
        hairActor.releaseResources();
        hairActor.showLayers(true, true);

        clampHairPosition();

        positionHandle(hairActor.v(), hairActor.B(),
                hairActor.C(), hairActor.getFrame().A(),
                hairActor.getFrame().o());
        syncHandle();
        // Unlike loadImagePixmap, this passes false to layoutPanel and calls markRedraw instead of
        // reset.
        ShaderEffects.getInstance().provider.setHandleActive(true);
        ShaderEffects.getInstance().provider.setBlendMode(2);
        ShaderEffects.getInstance().provider.layoutPanel(false);

        hairActor.getFrameLayer().markRedraw();

        AppConfig.writePixmap(Gdx.e.c("pix2.cim"),
                p);

        // Both the paint-layer copy and writePixmap use p, so p.a() has to stay last.
        p.a();
    }

    public PhotoView getHairActor() {
        return hairActor;
    }

    /**
     * Makes finalBuffer the ShaderEffects callback, hides the handle and crop, and places the
     * actor on the crop box. With dirty cleared, savingMode false and usingFinalBuffer true, the
     * next draw takes the finalBuffer branch.
     */
    public void startSnapshot() {
        // The casts truncate; for example, A() 200.7 at scale 1.5 gives 301.
        int bufferWidth = (int) (cropBox.A() * hairActor.scale);
        int bufferHeight = (int) (cropBox.o() * hairActor.scale);
        finalBuffer = new FrameBuffer(bufferWidth, bufferHeight, true);
        ShaderEffects.getInstance().setCallback(finalBuffer);
        usingFinalBuffer = true;
        hairActor.releaseResources();
        handle.setActive(false);
        setCropVisible(false);
        hairActor.resetImage(false);
        hairActor.d(1, -1);
        hairActor.showLayers(true, false);
        // Uses the crop box centre with the same (AppConfig.scale + 45) / 2 vertical shift as
        // clampHairPosition, multiplied by hairActor.scale.
        hairActor.c((-(cropBox.A() / 2.0f + cropBox
                .B())) * hairActor.scale, (cropBox.o() / 2.0f + cropBox.C()
                - (AppConfig.scale + 90 - 45) / 2.0f)
                * hairActor.scale);
        viewport.a((float) bufferWidth, (float) bufferHeight);
        viewport.a();

        mirror = savingMode = dirty = false;
    }

    public DragHandle getHandle() {
        return handle;
    }

    /**
     * Runs at the end of draw's finalBuffer pass. It reloads the image, sets the handle back up,
     * and anchors it at half the layer's A() and o() times v().
     */
    public void resetHandle() {
        hairActor.loadImage();
        positionHandle(hairActor.v(), hairActor.B(),
                hairActor.C(), hairActor.getFrame().A(),
                hairActor.getFrame().o());
        syncHandle();
        handle.setActive(true);
        hairActor.getFrameLayer().clearTouchPoints();
        handle.setAnchor(hairActor.getFrameLayer().A() / 2 * hairActor.v(),
                hairActor.getFrameLayer().o() / 2 * hairActor.v());
    }

    /**
     * Does the same rebuild as loadMaskPixmap, but reads its source from "pix.cim" through
     * PixmapIO. It passes true to layoutPanel, resets the layer, and calls the callback's a()
     * last.
     */
    public void loadImagePixmap() {
        Pixmap p = PixmapIO.a(Gdx.e.c("pix.cim"));
        hairActor.getFrameLayer().getPaintLayer().clearPixmap();
        hairActor.getFrameLayer().getPaintLayer().getPixmap().a(p, 0, 0);
        hairActor.getFrameLayer().getPaintLayer().uploadPixmap();

        hairActor.syncFrame();

        hairActor.getFrameLayer().setRendered(false);
        hairActor.fitImage(true);
        hairActor.releaseResources();
        hairActor.showLayers(true, true);

        clampHairPosition();

        positionHandle(hairActor.v(), hairActor.B(),
                hairActor.C(), hairActor.getFrame().A(),
                hairActor.getFrame().o());
        syncHandle();
        ShaderEffects.getInstance().provider.setHandleActive(true);
        ShaderEffects.getInstance().provider.setBlendMode(2);
        ShaderEffects.getInstance().provider.layoutPanel(true);
        hairActor.getFrameLayer().reset();
        p.a();

        ShaderEffects.getInstance().callback.a();
    }

    public void centerCropBox() {
        // 200 is above updateCropBox's floor of 100. The box is then placed at minus half its A()
        // and o(), shifted by AppConfig.offset, and the handle goes to the far corner.
        cropBox.e(200, 200);
        cropBox.c(-cropBox.A() / 2, -cropBox.o() / 2
                + AppConfig.offset);
        cropHandle.c(
                -cropHandle.A() / 2.0f + cropBox.B() + cropBox.A(),
                -cropHandle.o() / 2.0f + cropBox.C() + cropBox.o());
    }

    /**
     * Runs the rebuild-and-reposition steps from the pixmap loaders, without touching the paint
     * layer or the provider.
     */
    public void refreshHair() {
        hairActor.fitImage(true);
        hairActor.releaseResources();
        hairActor.showLayers(true, true);

        clampHairPosition();

        positionHandle(hairActor.v(), hairActor.B(),
                hairActor.C(), hairActor.getFrame().A(),
                hairActor.getFrame().o());
        syncHandle();
    }

    public void attachHairSprite(Sprite hairSprite) {
        hairActor.setRegion(hairSprite);
        // This calls the provider's setCropVisible; this stage's own setCropVisible is separate.
        ShaderEffects.getInstance().provider.setCropVisible(true);
    }

    /**
     * The same flag drives both the image's active state and the frame layer's mask use.
     */
    public void setInputEnabled(boolean enable) {
        hairActor.getImage().setActive(enable);
        hairActor.getFrameLayer().setUseMask(enable);
    }

    public void setupRender(boolean save, boolean mirror2, boolean s, boolean select) {
        // ratio is the region's e().x() over the frame layer's A(); for example, 1600 over 800
        // gives 2.
        float ratio = ShaderEffects.getInstance().region.e()
                .x()
                / hairActor.getFrameLayer().A();

        smooth = s;

        // The save buffer is the layer size times ratio only when ratio is at least 1, so for
        // example a ratio of 2 on an 800 layer gives 1600, while 0.5 keeps 800.
        if (save) {
            if (ratio >= 1.0f) {
                previewWidth = hairActor.getFrameLayer().A() * ratio;
                previewHeight = hairActor.getFrameLayer().o() * ratio;
            } else {
                previewWidth = hairActor.getFrameLayer().A();
                previewHeight = hairActor.getFrameLayer().o();
            }
            previewBuffer = new FrameBuffer((int) previewWidth, (int) previewHeight, false);
            ShaderEffects.getInstance().setCallback(previewBuffer);
            hairActor.releaseResources();
            hairActor.centerImage();
            // The actor's d values follow the same ratio rule as the buffer size.
            if (ratio >= 1.0f) {
                hairActor.d(ratio, -ratio);
            } else {
                hairActor.d(1, -1);
            }
            hairActor.showLayers(true, true);
            viewport.a((float) (int) previewWidth, (float) (int) previewHeight);
            viewport.a();
            hairActor.getFrameLayer().committing = true;
        } else if (select) {
            previewBuffer = new FrameBuffer(
                    (int) hairActor.getImage().A(),
                    (int) hairActor.getImage().o(), false);
            ShaderEffects.getInstance().setCallback(previewBuffer);
            hairActor.fitImage(false);
            hairActor.releaseResources();
            hairActor.showLayers(false, true);
            viewport.a((float) (int) hairActor.getImage().A(),
                    (float) (int) hairActor.getImage().o());
            viewport.a();
        } else {
            hairActor.fitToScreen();
        }
        // draw's branch follows from these values: save goes to the save branch, where replaceMode
        // picks savePhoto; select alone goes to the preview branch, which calls loadMaskPixmap.
        usingFinalBuffer = false;
        replaceMode = select;
        mirror = mirror2;
        savingMode = save;

        // only a save or a select sets up a buffer for draw's pending pass
        dirty = !save && !select;
    }

    // After a setup call, renders one frame into the pending buffer before the normal frame.
    public void draw(float delta) {
        if (!dirty) {
            // Reset first, so the pending pass runs at most once per setup call.
            dirty = true;

            if (!savingMode) {
                if (!usingFinalBuffer) {
                    // Preview pass: it is drawn after previewBuffer's e() call, and loadMaskPixmap
                    // reads a region of the frame's A() by o() from 0,0 before the buffer's a(...)
                    // call.
                    previewBuffer.getBuffer().e();
                    Gdx.f.a(0f, 0f, 0f, 0f);
                    Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
                    a(delta);
                    s();

                    loadMaskPixmap(0, 0, (int) hairActor.getFrame().A(),
                            (int) hairActor.getFrame().o());

                    // The viewport's e(), f(), d() and c() go to the buffer before the viewport
                    // gets the AppConfig.maxWidth by 800 pair back.
                    previewBuffer.getBuffer().a(viewport.e(), viewport.f(),
                            viewport.d(), viewport.c());

                    viewport.a(AppConfig.maxWidth, 800f);
                    viewport.a();
                    previewBuffer.getBuffer().a();
                    hairActor.getFrameLayer().committing = false;
                } else {
                    // Snapshot pass: after release(), ShaderEffects gets finalBuffer's
                    // getOutput().e() as its texture, and resetHandle sets the handle up again.
                    finalBuffer.getBuffer().e();
                    Gdx.f.a(0f, 0f, 0f, 1f);
                    Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
                    a(delta);
                    s();
                    finalBuffer.getBuffer().a(viewport.e(), viewport.f(),
                            viewport.d(), viewport.c());
                    viewport.a(AppConfig.maxWidth, 800f);
                    viewport.a();

                    ShaderEffects.getInstance().release();
                    ShaderEffects.getInstance().setTexture(
                            finalBuffer.getOutput().e());

                    resetHandle();
                    finalBuffer.getBuffer().a();
                }
            } else {
                // Save pass: savingMode is cleared at once, and the renderer call on 0,0 to the
                // truncated preview size comes before previewBuffer's a(...) call.
                savingMode = false;
                previewBuffer.getBuffer().e();
                Gdx.f.a(1f, 0f, 0f, 1f);
                Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
                a(delta);
                s();
                if (replaceMode) {
                    renderer.savePhoto(0, 0, (int) previewWidth,
                            (int) previewHeight, mirror, smooth);
                } else {
                    renderer.setRegionAnimated(0, 0, (int) previewWidth,
                            (int) previewHeight, mirror, smooth);
                }
                previewBuffer.getBuffer().a(viewport.e(),
                        viewport.f(), viewport.d(), viewport.c());
                viewport.a(AppConfig.maxWidth, 800f);
                viewport.a();
                // Afterwards the actor is refit and its layers shown, as refreshHair does.
                hairActor.fitImage(true);
                hairActor.releaseResources();
                hairActor.showLayers(true, true);
            }
        }

        // The normal frame runs on every call, after any pending pass.
        a(delta);
        s();
    }

    public void setCropVisible(boolean b) {
        // startSnapshot calls this with false. true gives both images to a() again, and false
        // calls I() on each.
        if (b) {
            a(cropBox);
            a(cropHandle);
        } else {
            cropBox.I();
            cropHandle.I();
        }
    }

    public void resize(int width, int height) {
        // Forwards both ints to viewport.a.
        viewport.a(width, height);
    }

}
