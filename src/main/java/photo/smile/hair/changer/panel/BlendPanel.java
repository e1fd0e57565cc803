/*
 * A horizontal chooser of blend modes: five labels in a scroll pane, with a left and a right arrow
 * button on either side. Tapping a label while active is true and AppConfig.locked is false sends
 * a mode number to provider.setBlendMode: Normal is 1 and Overlay1 to Overlay4 are 2 to 5. The
 * arrows shift the scroll pane by twice AppConfig.zoomStep per tap. select(int) uses the same
 * numbering, so other code can mark the label for a mode it already holds. highlight and
 * clearSelection keep at most one label flagged.
 */
package photo.smile.hair.changer.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.widget.StyledButton;

public abstract class BlendPanel extends Table {

    /**
     * Must be declared before scrollPane. Field initializers run in textual order, and
     * scrollPane's initializer reads content; the other order would hand it null.
     */
    private Table content = new Table();


    private StyledButton scrollLeftButton, scrollRightButton;

    private Label normalLabel, overlay1Label, overlay2Label, overlay3Label, overlay4Label;


    private ScrollPane scrollPane = new ScrollPane(content);

    /**
     * Starts true, so arrows and labels respond from construction on without any activation call.
     */
    private boolean active = true;

    public BlendPanel(Stage hostContainer) {
        super(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        scrollPane.b(false, false);
        scrollPane.c(false, true);

        this.e(AppConfig.maxWidth, 90);

        // The second argument is AppConfig.scale + 90 + zoomMax - 400, which is 90 + zoomMax above
        // the value ActionPanel uses (scale - 400). ResetPanel and SliderPanel repeat this
        // formula.
        this.c(-this.A() / 2, AppConfig.scale + 90 + AppConfig.zoomMax - 400);

        scrollLeftButton = new StyledButton(new SpriteDrawable(
                new Sprite(
                		ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("back"))));
        scrollRightButton = new StyledButton(new SpriteDrawable(
                new Sprite(
                		ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("go"))));


        normalLabel = new Label("Normal", ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        overlay1Label = new Label("Overlay1", ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        overlay2Label = new Label("Overlay2", ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        overlay3Label = new Label("Overlay3", ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        overlay4Label = new Label("Overlay4", ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));


        scrollLeftButton.d(AppConfig.zoomMax*5, 0, AppConfig.zoomMax*5, 0);
        scrollRightButton.d(AppConfig.zoomMax*5, 0, AppConfig.zoomMax*5, 0);


        // Left adds 2*zoomStep to d0() and right subtracts it, with e0(), A() and o() passed
        // through unchanged. With zoomStep 40, each tap moves the first argument by 80 in opposite
        // directions.
        scrollLeftButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active)
                	scrollPane.d(scrollPane.d0() + AppConfig.zoomStep*2,
                        scrollPane.e0(), scrollPane.A(), scrollPane.o());
            }
        });

        scrollRightButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active)
                	scrollPane.d(scrollPane.d0() - AppConfig.zoomStep*2,
                        scrollPane.e0(), scrollPane.A(), scrollPane.o());
            }
        });


        // Only this listener calls highlight before setting its mode, so Normal gets its colour
        // and flag here.
        normalLabel.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active && !AppConfig.locked){
                    highlight(normalLabel);
                    ShaderEffects.getInstance().provider.setBlendMode(1);

                }
            }
        });

        // Mode numbers 2 to 5 match the mapping in select, so select(2) marks the label whose tap
        // sends 2.
        overlay1Label.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active && !AppConfig.locked) {
                    ShaderEffects.getInstance().provider.setBlendMode(2);
                }
            }
        });

        overlay2Label.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active && !AppConfig.locked) {
                    ShaderEffects.getInstance().provider.setBlendMode(3);
                }
            }
        });

        overlay3Label.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active && !AppConfig.locked) {
                    ShaderEffects.getInstance().provider.setBlendMode(4);
                }
            }
        });

        overlay4Label.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(active && !AppConfig.locked) {
                	ShaderEffects.getInstance().provider.setBlendMode(5);
                }
            }
        });

        normalLabel.d(1);
        overlay1Label.d(1);
        overlay2Label.d(1);
        overlay3Label.d(1);
        overlay4Label.d(1);

        // The cells are added with no row break, so the five labels sit in one row in mode order 1
        // to 5.
        Cell cell2 = content.e(normalLabel);
        cell2.a(85,70);
        cell2.a(3,0,3,1);

        Cell cell23= content.e(overlay1Label);
        cell23.a(85,70);
        cell23.a(3,0,3,1);

        Cell cell3 = content.e(overlay2Label);
        cell3.a(85,70);
        cell3.a(3,0,3,1);

        Cell cell4 = content.e(overlay3Label);
        cell4.a(85,70);
        cell4.a(3,0,3,1);

        Cell cell5 = content.e(overlay4Label);
        cell5.a(85,70);
        cell5.a(3,0,3,1);

        // The outer table's order is left arrow, scroll pane, right arrow, which puts the arrows
        // at either end of the strip.
        Cell cell = this.e(scrollLeftButton);
        cell.a(45,70);
cell.a(1,1,1,1);

        this.e(scrollPane).a(4,1,4,1);

        Cell cell1 = this.e(scrollRightButton);
		cell1.a(45,70);
		cell1.a(1,1,1,4);
		
		// Overlay1 gets the colour that highlight uses for a selected label, so it looks picked
		// before any tap.
		overlay1Label.a(Color.s_2);
        

    }


    /**
     * First it resets all five colours, then it clears all flags, then it sets the chosen label.
     * If the chosen label's flag were set before clearSelection, clearSelection would wipe it
     * again.
     */
    private void highlight(Label label) {
        normalLabel.a(Color.e);
        overlay1Label.a(Color.e);
        overlay2Label.a(Color.e);
        overlay3Label.a(Color.e);
        overlay4Label.a(Color.e);

        clearSelection();
        
        label.a(Color.s_2);
        label.a(true);

    }


    /**
     * Public so callers can drop every label's flag. It only touches the boolean that highlight
     * sets with a(true), not the colours.
     */
    public void clearSelection() {
        normalLabel.a(false);
        overlay1Label.a(false);
        overlay2Label.a(false);
        overlay3Label.a(false);
        overlay4Label.a(false);
    }
    
    // 2..5 pick an overlay label, any other value the normal one
    public void select(int num) {
    	// For example, select(3) highlights Overlay2, which is the label whose tap sends
    	// setBlendMode(3). select(1), select(0) or select(9) all fall through to Normal.
    	highlight(num==2 ? overlay1Label : num==3 ? overlay2Label : num==4? overlay3Label: num == 5 ? overlay4Label:normalLabel );
    }



}
