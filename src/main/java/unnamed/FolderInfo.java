/*
 * A plain mutable record with public fields and no behaviour.
 */
package unnamed;

/**
 * A folder with the number of items in it.
 */
public class FolderInfo {
    public String name;
    public String path;
    public int count;
}
