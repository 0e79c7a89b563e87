package menubean;

/**
 * An entry of a drop-down menu: its text, whether it is chosen, and its id.
 */
public class MenuItemBean {
    private final String title;
    private boolean selected;
    private final int id;

    public MenuItemBean(String title, boolean selected, int id) {
        this.title = title;
        this.selected = selected;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
