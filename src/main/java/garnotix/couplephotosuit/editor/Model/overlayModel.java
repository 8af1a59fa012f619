package garnotix.couplephotosuit.editor.Model;

/**
 * thumb is the drawable id shown in the overlay list and frame the overlay put over the picture.
 */
public class overlayModel {
    int thumb;
    int frame;

    public overlayModel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int thumb() {
        return thumb;
    }

    public int frame() {
        return frame;
    }
}
