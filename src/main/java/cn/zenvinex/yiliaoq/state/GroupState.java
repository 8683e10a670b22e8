package cn.zenvinex.yiliaoq.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GroupState extends Observable implements Observer {
    private String name;
    private String key;
    private boolean selected;
    private List<ItemState> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ItemState> items) {
        this.items = items;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ItemState> getItems() {
        return items;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The group is selected only when every item is selected.
     */
    @Override
    public void update(Observable observable, Object data) {
        boolean isNotFull = false;
        for (ItemState i : items) {
            if (!i.isSelected()) isNotFull = true;
        }
        selected = !isNotFull;
    }

}
