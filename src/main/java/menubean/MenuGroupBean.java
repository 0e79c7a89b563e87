package menubean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a multi-level menu: its id, its title and its entries.
 */
public class MenuGroupBean {
    private final int id;
    private final String title;
    private List<MenuItemBean> items = new ArrayList<>();

    public MenuGroupBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<MenuItemBean> getItems() {
        return items;
    }

    public void setItems(List<MenuItemBean> items) {
        this.items = items;
    }
}
