/*
 * Drives a draggable handle over a PhotoView. A skin image named "nen" is the touch target, its
 * centre is the knob, and the anchor sits a fixed offset from the knob. The gesture listener
 * starts a stroke on touch, extends it on each pan and finishes it on release, each time passing
 * the anchor to the editor's frame layer. It skips all of this while editor.locked is true. After
 * the group's own drawing, a line joins anchor and knob, a ring surrounds the anchor and filled
 * circles mark the knob.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import photo.smile.hair.changer.shader.ShaderEffects;

public class DragHandle extends Group {

    private Image image;
    private Vector2 knob;
    private int radius = 20;
    public boolean dragging = false;
    private ShapeRenderer renderer = new ShapeRenderer();
    private Vector2 anchor;
    private Vector2 point;
    private Stage listener;
    private PhotoView editor;

    /**
     * Sets the knob to B() plus half of A() and C() plus half of o(), then puts the anchor at knob
     * x minus 60 and y plus 80, times UiScale.scale; with scale 1, a knob at (200,300) gives an
     * anchor at (140,380).
     */
    private void syncPositions(){
        knob.a(image.B() + image.A()/2, image.C() + image.o()/2);
        anchor.a(knob.x - 60* UiScale.scale, knob.y + 80*UiScale.scale);
    }

    public DragHandle(PhotoView editor, Stage listener){
        anchor = new Vector2(0,0);
        knob = new Vector2(0,0);
        point = new Vector2(0,0);
        this.listener = listener;
        this.editor = editor;
        initialize();
    }

    private void initialize() {

        image = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("nen"));
        image.e(70,70);
        image.c(1, 1, 1, 0);
        c(image);
        image.b(new ActorGestureListener(){
            @Override
            public void a(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if(!editor.locked){
                    if(dragging) {
                        image.c(image.B() + deltaX, image.C() + deltaY);
                        syncPositions();
                        point.a(anchor.x, anchor.y);
                        // Move the anchor point into the frame layer's coordinate space
                        DragHandle.this.b(point);
                        editor.getFrameLayer().e(point);
                        // The frame layer gets the anchor divided by editor.v() and editor.w(),
                        // the same factors the initial setAnchor call multiplies by.
                        editor.getFrameLayer().strokeTo(anchor.x / editor.v(), anchor.y / editor.w());
                    }
                }

                super.a(event, x, y, deltaX, deltaY);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                if(!editor.locked){
                    // A locked editor clears dragging here, so the pan and release callbacks leave
                    // the frame layer alone until a later unlocked touch.
                    dragging = true;
                    point.a(anchor.x, anchor.y);
                    DragHandle.this.b(point);
                    editor.getFrameLayer().e(point);
                    editor.getFrameLayer().setCursor(anchor.x / editor.v(), anchor.y / editor.w());
                } else {
                    dragging = false;
                }
            }
            @Override
            public void c(InputEvent event, float x, float y, int pointer, int button) {
                super.c(event, x, y, pointer, button);
                if(!editor.locked){
                    if(dragging) {
                        dragging = false;
                        point.a(anchor.x, anchor.y);
                        DragHandle.this.b(point);
                        editor.getFrameLayer().e(point);
                        editor.getFrameLayer().finishStroke(anchor.x / editor.v(), anchor.y / editor.w());
                    }
                }

                // Runs on every release, even when locked or not dragging.
                editor.getFrameLayer().markRedraw();
            }
        });
        // Must follow the image's creation, because setAnchor moves the image; the anchor starts
        // at half the frame layer's A() and o(), scaled by v() and w().
        setAnchor(editor.getFrameLayer().A() /2 * editor.v(), editor.getFrameLayer().o() / 2 * editor.w());
    }
    private void drawHandle(Batch batch){
        batch.k();
        renderer.b(batch.l());
        renderer.a(batch.m());
        Gdx.g.a(2.0f);
        renderer.a(ShapeRenderer.ShapeType.Line);
        renderer.a(Color.s_2);
        renderer.a(B() + anchor.x, C() + anchor.y, B() + knob.x, C() + knob.y, Color.s_2, Color.x);
        // The anchor ring uses radius, which is 20 unless setRadius changed it; the knob is a
        // 15-unit disc with an 11-unit disc on top.
        renderer.a(B() + anchor.x, C() + anchor.y, radius);
        renderer.k();
        renderer.a(ShapeRenderer.ShapeType.Filled);
        renderer.a(Color.x);
        renderer.a(B() + knob.x, C() + knob.y, 15);
        renderer.a(Color.E);
        renderer.a(B() + knob.x, C() + knob.y, 11);
        renderer.k();
        batch.e();

    }
    public int getRadius(){
        return radius;
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // Shapes are drawn after the children, so they appear over the image.
        super.a(batch, parentAlpha);
        drawHandle(batch);
    }

    public void setActive(boolean active){
        if(active){
            listener.a(this);
        } else {
            I();
        }
    }
    public void setRadius(int radius){
        this.radius = radius;
    }
    /**
     * Inverse of syncPositions: the knob is anchor x plus 60 and y minus 80, scaled, and the image
     * is offset back by the halves syncPositions adds, so a later sync recovers this knob and
     * anchor.
     */
    public void setAnchor(float x, float y){
        anchor.a(x, y);
        knob.a(anchor.x + 60*UiScale.scale, anchor.y - 80*UiScale.scale);
        image.c(knob.x - image.A()/2, knob.y - image.o() /2);
    }
}
