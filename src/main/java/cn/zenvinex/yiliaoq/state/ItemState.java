package cn.zenvinex.yiliaoq.state;

import java.util.Observable;
import java.util.Observer;

/**
 * Selection state of a single item.
 */
public class ItemState extends Observable implements Observer {
    private String key;
    private String label;
    private boolean selected;
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public boolean isSelected() {
        return selected;
    }

    public String getKey() {
        return key;
    }
    /**
     * Takes over the selection when notified with a Boolean.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Boolean) {
            Boolean chk = (Boolean) data;
            selected = chk;
        }
    }
}
