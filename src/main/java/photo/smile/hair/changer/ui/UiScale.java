/*
 * Holds one mutable static scale, starting at 1, for DragHandle's offsets.
 */
package photo.smile.hair.changer.ui;

public class UiScale {

    public static float scale = 1.0f;
}
