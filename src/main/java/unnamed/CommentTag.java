/*
 * Immutable pair of a description and a text, one kind of entry TagMetadata can hold.
 */
package unnamed;

/**
 * A comment frame.
 */
public final class CommentTag implements TagMetadata.Entry {
    public final String description;
    public final String text;

    public CommentTag(String description, String text) {
        this.description = description;
        this.text = text;
    }
}
