/*
 * A mutable text value that is never null: it starts empty, and null is stored as empty.
 */
package textinput;

/**
 * Holds the text of a form field while it is edited; null is kept as "".
 */
public class TextHolder {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
