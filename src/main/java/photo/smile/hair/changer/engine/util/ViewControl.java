/*
 * Declares six methods for switching a view on or off, showing it with or without animation,
 * dismissing it and reporting progress.
 */
package photo.smile.hair.changer.engine.util;

public interface ViewControl {
	public void setActive(boolean b);

	public void setActiveAndVisible(boolean b, boolean c);

	public void dismiss();

	public void setShown(boolean shown);

	public void setShownAnimated(boolean b, boolean c);

	public void setProgress(int i);

}
