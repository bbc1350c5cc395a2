/*
 * Wraps one name string set at construction and returns it from getValue; there is no setter.
 */
package app.ui;

public class NameHolder {

    String value;

    public NameHolder(String name) {
        this.value = name;
    }

    public String getValue() {
        return value;
    }
}
