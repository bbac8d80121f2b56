/*
 * An immutable holder of a shortcut's label, icon resource id, package name and web address. Every
 * field is set once in the constructor and only read afterwards.
 */
package unnamed;

/**
 * A start-page shortcut: a web address, or an app by its package name.
 */
public class ShortcutItem {
    private final String name;
    private final int iconRes;
    private final String packageName;
    private final String url;

    /**
     * Nothing here checks which of packageName and url is filled or whether either is null;
     * callers decide which one to use.
     */
    public ShortcutItem(String name, int iconRes, String packageName, String url) {
        this.name = name;
        this.iconRes = iconRes;
        this.packageName = packageName;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
