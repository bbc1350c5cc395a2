package model;

/**
 * Per-app message count of the statistics: the app's label and package name, and the count.
 */
public class PairItem {

    private String label;
    private String packageName;
    private String count;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /** The row's text, "label = count". */
    public String getTitle() {
        return String.format("%s = %s", label, count);
    }

    /** The package name, whose logo is the row's icon. */
    public String getIcon() {
        return packageName;
    }
}
