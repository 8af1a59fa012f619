package garnotix.couplephotosuit.editor.Activity;

/**
 * thumb holds the thumbnail drawable id and frame holds the full frame drawable id.
 */
public class Framemodel {
   public int thumb;
   public int frame;

    public Framemodel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
