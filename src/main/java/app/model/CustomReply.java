package app.model;

/**
 * Placeholder until the data layer's custom_reply entity lands (the A2 work replaces this file).
 */
public class CustomReply {
    public static final int DEFAULT_STATUS = 0;
}
