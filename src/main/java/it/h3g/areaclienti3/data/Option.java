/*
 * Serializable model of one selectable choice, with title, description, position, value, hint and
 * selection state. New instances are unselected, enabled and checkable, and position and maximum
 * selections are -1 until set. hasValue reports whether a non-empty value is present.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class Option implements Serializable {

    private String title = null;
    private String description = null;
    /**
     * -1 marks a position that has not been assigned.
     */
    private int position = -1;
    private String value = null;
    private boolean selected = false;
    /**
     * Written only through setMaxSelections; it is -1 until then.
     */
    private int maxSelections = -1;
    private String hint = null;
    private boolean checkable = true;
    private boolean enabled = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMaxSelections(int maxSelections) {
        this.maxSelections = maxSelections;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * False for null and for "", and true for any other string, including one made only of spaces
     * such as " ".
     */
    public boolean hasValue(){
        return (value != null) && (value.length() > 0);
    }

}
