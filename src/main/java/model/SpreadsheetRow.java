/*
 * Carries one reply rule read from a spreadsheet: the incoming text, the reply to send for it, a
 * match mode and the sheet it came from, so rows can be grouped by sheet, as countSpreadsheetRows
 * does in the tests.
 */
package model;

/**
 * One row of a synced spreadsheet: the incoming message to match, the reply, and how to match it.
 */
public class SpreadsheetRow {
    private int id;
    private String incomingMessage;
    private String replyMessage;
    /**
     * A MatchOption constant; in the tests both EXACT and CONTAINS rows read the incoming text as
     * a comma-separated list of phrases.
     */
    private int matchOption;
    private String spreadsheetId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIncomingMessage() {
        return incomingMessage;
    }

    public void setIncomingMessage(String incomingMessage) {
        this.incomingMessage = incomingMessage;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public int getMatchOption() {
        return matchOption;
    }

    public void setMatchOption(int matchOption) {
        this.matchOption = matchOption;
    }

    public String getSpreadsheetId() {
        return spreadsheetId;
    }

    public void setSpreadsheetId(String spreadsheetId) {
        this.spreadsheetId = spreadsheetId;
    }
}
