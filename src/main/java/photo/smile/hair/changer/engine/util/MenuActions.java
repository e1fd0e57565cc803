/*
 * Declares the calls the shared code makes into the host platform: saving or sharing a region of
 * the photo, picking a photo, checking permissions, toasts, store and share links, tutorial steps,
 * banner and interstitial control, pause state, device queries such as SDK version, camera and
 * storage path, and exiting.
 */
package photo.smile.hair.changer.engine.util;

public interface MenuActions {
	public void savePhoto(int x, int y, int width, int height, boolean share,
                          boolean jpeg);

	public void openStore(boolean rate);

	public boolean checkPermissions(int mPos);

	public void choosePhoto(int source);

	public void setRegionAnimated(int x, int y, int w, int h, boolean flipX,
                                  boolean flipY);

	public void showToast(String text);

	public void shareOrContact(boolean share);

	public void showTutorialStep(int step);

	public void setBannerVisible(boolean visible);

	public void setPaused(boolean paused);

	public boolean isReady();

	public int getSdkVersion();

	public int getSelected();

	public int getMaxImageSize();

	public void advance();

	public boolean hasCamera();

	public int getBannerHeight();

	public void loadPendingPhoto();

	public String getStoragePath();

	public void showExitDialog();

	public void showInterstitial();

	public void exitApp();


}
