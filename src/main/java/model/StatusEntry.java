package model;

/**
 * A quick-reply status text of the home screen.
 */
public class StatusEntry {
    private int id;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same value as getStatus.
     */
    public String getText() {
        return status;
    }

    /** Same row and text: the list redraws a row only when this is false. */
    public boolean isSameItem(StatusEntry other) {
        // Objects.equals treats two null statuses as equal. other must not be null.
        return id == other.id && java.util.Objects.equals(status, other.status);
    }
}
