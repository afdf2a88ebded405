package support.utils.model;

/**
 * A sound to play, named by its raw resource, and how it repeats (null: once).
 */
public class SoundConfig {
    public final String name;
    public final RepeatConfig repeating;

    public SoundConfig(String name, RepeatConfig repeating) {
        this.name = name;
        this.repeating = repeating;
    }
}
