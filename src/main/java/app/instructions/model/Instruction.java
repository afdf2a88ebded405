package app.instructions.model;

/**
 * Plain data for one instruction row: the icon resource, the text and where its highlight ends.
 */
public class Instruction {
    public int iconRes;
    public String text;
    // Index of the last character of the text that is shown in blue
    public int textLength;


    public Instruction(int iconRes, String text, int textLength) {
        this.iconRes = iconRes;
        this.text = text;
        this.textLength = textLength;
    }
}
