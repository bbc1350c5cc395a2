package entity;

/**
 * Row of welcome_message: a sender (name) who got the welcome message, and when.
 */
public class WelcomeEntity {
    public int id;
    public String name;
    /**
     * A boxed Long, null until set, so callers of getLastSentTime must check before unboxing.
     */
    public Long time;

    // the names callers use for the same columns
    public void setNumber(String name) { this.name = name; }
    public Long getLastSentTime() { return time; }
    public void setLastSentTime(Long time) { this.time = time; }
}
