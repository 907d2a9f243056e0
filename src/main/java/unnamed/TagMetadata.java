/*
 * Holds decoded tag entries in the varargs array itself, without copying it.
 */
package unnamed;

/**
 * The decoded frames of a media tag.
 */
public final class TagMetadata {
    public final Entry[] entries;

    public TagMetadata(Entry... entries) {
        this.entries = entries;
    }

    public interface Entry {
    }
}
