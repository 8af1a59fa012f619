/*
 * Declares a single callback with no arguments, removeBorder.
 */
package garnotix.couplephotosuit.editor.Touch;

public interface OnTouch {
    void removeBorder();
}
