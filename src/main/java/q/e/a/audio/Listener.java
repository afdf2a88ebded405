package q.e.a.audio;

/** Consumer of the audio captured through an {@link AudioServiceConnector}. */
public interface Listener {
    
}
