package entity;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for the contacts entity of the data layer (branch a2), with the fields that
 * ContactDaoImpl reads. Delete this file when the data layer's entity lands.
 */
public class Contact {
    public int id;
    public String name;
    public String number;
}
