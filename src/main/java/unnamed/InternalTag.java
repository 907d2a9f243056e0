/*
 * An immutable value of three strings, set once in the constructor and exposed as final public
 * fields.
 */
package unnamed;

/**
 * An internal frame: a value under a domain and a description.
 */
public final class InternalTag implements TagMetadata.Entry {
    public final String domain;
    public final String description;
    public final String text;

    public InternalTag(String domain, String description, String text) {
        this.domain = domain;
        this.description = description;
        this.text = text;
    }
}
