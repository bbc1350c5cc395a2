package model;

/**
 * A column of a table as PRAGMA table_info reports it.
 */
public class TableColumn {
    public String name;
    /**
     * The declared type as written in the schema, e.g. "INTEGER".
     */
    public String type;
}
