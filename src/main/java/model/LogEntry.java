package model;

/**
 * One line of the app's log table.
 */
public class LogEntry {
    /**
     * Final, so an entry never changes once made.
     */
    private final String message;

    public LogEntry(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
