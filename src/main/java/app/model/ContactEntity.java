package app.model;

/**
 * Row of last_reply_menu_message: the menu (parent id) a sender is in (one row per sender).
 */
public class ContactEntity {
    private int id;
    private String from;
    private String parent;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getParent() { return parent; }
    public void setParent(String parent) { this.parent = parent; }

    // the names callers use for the same columns
    public void setNumber(String from) { this.from = from; }
    /**
     * setName writes the parent (menu) id, not a name; the sender goes in through setNumber.
     */
    public void setName(String parent) { this.parent = parent; }
    public String getGroupId() { return parent; }
}
