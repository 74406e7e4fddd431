package style;

/** The look a guide's options carry; no caller defines one yet. */
public interface GuideStyle {
}
