package entity;

/**
 * Row of contacts: a phone contact copied into the app.
 */
public class Contact {
    public int id;
    public String name;
    public String number;

    // the names callers use for the same columns
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The statistics find a contact by the sender's name (as the chat shows it), so its label is the number. */
    public String getLabel() { return number; }
    public String getPhoneNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
