package ir.obdemex.vitamin.view.tagview;

/**
 * One tag of a TagView.
 */
public class Tag {
    public final String text;

    public Tag(String text) {
        this.text = text;
    }
}
