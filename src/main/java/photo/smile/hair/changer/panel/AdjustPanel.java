/*
 * Abstract controller that builds an action bar, a reset panel, a slider panel and a color dialog
 * on one shared stage, then wires the action bar's four callbacks to switch the other three and to
 * pass cancel or apply up to a subclass. The callbacks read the sibling fields only when they
 * fire, so building the action bar first in the constructor is harmless. update re-enables every
 * sibling before passing its two arguments to the action bar.
 */
package photo.smile.hair.changer.panel;

import photo.smile.hair.changer.panel.dialog.ColorAdjustDialog;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class AdjustPanel {

    private Stage stage;

    private SliderPanel toggleButton;

    public ColorAdjustDialog colorDialog;

    private ResetPanel toggleGroup;

    private ActionPanel modeSwitcher;

    public AdjustPanel(Stage stage) {
        this.stage = stage;

        createModeSwitcher();
        createToggleGroup();
        createToggleButton();
        createColorDialog();
    }

    private void createModeSwitcher() {
        modeSwitcher = new ActionPanel(stage) {
            @Override
            public void onClose() {
                toggleButton.setActive(true);
                toggleGroup.setActive(true);
                // This toggles the dialog: while it is on the stage isClosed() is true, so
                // setOpen(true) removes it; otherwise setOpen(false) shows it.
                colorDialog.setOpen(colorDialog.isClosed());
            }

            @Override
            public void onList() {
                toggleGroup.setActive(true);
                colorDialog.setOpen(true);
                toggleButton.setActive(toggleButton.isActive());
            }

            @Override
            public void onGo() {
                AdjustPanel.this.onCancel();
            }

            @Override
            public void onBack() {
                toggleButton.setActive(true);
                toggleGroup.setActive(true);
                colorDialog.setOpen(true);
                // The siblings are re-enabled and the dialog is removed before the subclass's
                // onApply runs.
                AdjustPanel.this.onApply();
            }
        };
    }

    private void createColorDialog() {
        // ColorAdjustDialog is abstract, so an empty anonymous subclass is needed to create it.
        colorDialog = new ColorAdjustDialog(stage) {
        };
    }

    private void createToggleButton() {
        toggleButton = new SliderPanel(stage) {
        };
    }

    private void createToggleGroup() {
        toggleGroup = new ResetPanel(stage);
    }

    public abstract void onCancel();

    public abstract void onApply();

    public void update(float value_color, boolean isHigh) {
        toggleButton.setActive(true);
        colorDialog.setOpen(true);
        toggleGroup.setActive(true);
        modeSwitcher.setActive(value_color, isHigh);
    }

    public SliderPanel getToggleButton() {
        return toggleButton;
    }

    public ActionPanel getModeSwitcher() {
        return modeSwitcher;
    }
}
