package photo.smile.hair.changer.engine.util;

public interface MenuActions {
	public void setRegion(int x, int y, int width, int height, boolean inverseX,
                          boolean inverseY);

	public void setLocked(boolean locked);

	public boolean hasItem(int mPos);

	public void selectItem(int mPos);

	public void setRegionAnimated(int x, int y, int w, int h, boolean flipX,
                                  boolean flipY);

	public void setTitle2(String title);

	public void setVisibleFlag(boolean b);

	public void setIndex(int position);

	public void setEnabled(boolean enableRotation);

	public void setPaused(boolean paused);

	public boolean isReady();

	public int getCount();

	public int getSelected();

	public int getMode();

	public void advance();

	public boolean isActive();

	public int getIndex();

	public void refresh();

	public String getStoragePath();

	public void stop();

	public void start();

	public void reset();


}
