package Core;

/** A listener with one call (Viewport's end-of-list listener). */
public interface Callback {

    void invoke();
}
