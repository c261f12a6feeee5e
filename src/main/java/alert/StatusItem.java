package alert;

/**
 * One row of the SD card status list: its icon, the icon's background, and its title.
 */
public class StatusItem {

    private int imageResId;

    private int backgroundResId;

    private String title;

    public void setIcon(int resId) {
        this.imageResId = resId;
    }

    public void setSecondaryIcon(int resId) {
        this.backgroundResId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public String getTitle() {
        return title;
    }
}
