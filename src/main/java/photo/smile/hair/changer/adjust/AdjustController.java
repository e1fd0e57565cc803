/*
 * Builds an editor tab bar, a slider dialog and a popup window on one stage, and routes the tab
 * bar's callbacks to them. Several callbacks close the popup and pass true to the dialog's
 * setActive, which clears its active flag. Some then hand off to one of three abstract hooks that
 * subclasses implement. setShown moves the tab bar and resets the popup and dialog the same way.
 */
package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.scenes.scene2d.Stage;
import photo.smile.hair.changer.engine.util.AppConfig;

/**
 * Controller wiring the adjust dialog, the popup panel and the editor panel together
 */
public abstract class AdjustController {
    private Stage stage;
    // Tools and operations available in editor panel
    private EditorPanel tabBar;
    // Popup panel that can be opened and closed
    private PopupWindow adjustPanel;
    // Dialog holding the adjustment sliders
    private AdjustDialog adjustDialog;

    public AdjustController(Stage stage) {
        this.stage = stage;
        // The tab bar callbacks read adjustDialog and adjustPanel only when invoked; both stay
        // null until the next two calls finish, so a callback fired before this constructor
        // returns would find them null.
        createTabBar();
        createDialog();
        createAdjustPanel();
    }

    private void createDialog(){
        adjustDialog = new AdjustDialog(stage){};
    }

    private void createTabBar(){
        tabBar = new EditorPanel(stage){
            @Override
            public void onNut() {
                adjustDialog.setActive(true);

                adjustPanel.setClosed(true);
                onAdjustTab();
            }

            @Override
            public void onColor() {
                adjustDialog.setActive(true);
                adjustPanel.setClosed(adjustPanel.isOpened());
            }

            @Override
            public void onAdjust() {

                adjustPanel.setClosed(true);
                // Passing the current flag toggles it: with active true, setActive(true) clears it
                // and calls onDismissed; with active false, setActive(false) calls dismiss and
                // then sets it.
                adjustDialog.setActive(adjustDialog.isActive());

            }

            @Override
            public void onBack() {
                onBackTab();
            }

            @Override
            public void onEnd() {
                adjustDialog.setActive(true);

                adjustPanel.setClosed(true);
                onPanelTab();
            }
        };
    }

    private void createAdjustPanel(){
        adjustPanel = new PopupWindow(stage){};
    }

    public AdjustDialog getDialog() {
        return adjustDialog;
    }

    public void setShown(boolean shown){
        if(shown){
            tabBar.toggle(-500, true);
        }else {
            tabBar.toggle(AppConfig.scale +-400, false);
        }

        adjustPanel.setClosed(true);
        adjustDialog.setActive(true);

    }

    public abstract void onAdjustTab();
    public abstract void onPanelTab();
public abstract void onBackTab();

}
