package app.model;

/**
 * Row of spreadsheet_list: a linked spreadsheet, with the times of its last sync and of the last
 * reply saved to it.
 */
public class Record {
    private int id;
    private String sheetId;
    private String name;
    /**
     * Time of the last sync; setLastSynced writes this same field.
     */
    private long timestamp;
    /**
     * Time of the last reply saved to this sheet, kept apart from the sync time.
     */
    private long lastSavedTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSheetId() { return sheetId; }
    public void setSheetId(String sheetId) { this.sheetId = sheetId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getLastSavedTime() { return lastSavedTime; }
    public void setLastSavedTime(long lastSavedTime) { this.lastSavedTime = lastSavedTime; }

    // the names callers use for the same columns
    public String getSheetName() { return name; }
    /**
     * setName and setSheetName write one field, so the sheet's name has a single value.
     */
    public void setSheetName(String name) { this.name = name; }
    public void setLastSynced(long timestamp) { this.timestamp = timestamp; }
}
