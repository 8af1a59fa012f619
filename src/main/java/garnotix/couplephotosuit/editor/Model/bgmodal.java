package garnotix.couplephotosuit.editor.Model;

/**
 * thum is the thumbnail drawable id and frame the background drawable id.
 */
public class bgmodal {
    int thum;
    int frame;

    public bgmodal(int thum, int frame) {
        this.thum = thum;
        this.frame = frame;
    }

    public int getThum() {
        return thum;
    }

    public int getFrame() {
        return frame;
    }
}
