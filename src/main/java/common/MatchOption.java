package common;

/**
 * How an incoming message is matched against a stored key.
 */
public class MatchOption {
    public static final int EXACT = 0;
    public static final int CONTAINS = 1;
}
