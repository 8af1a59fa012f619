package garnotix.couplephotosuit.editor.Activity;

/**
 * tsu holds the thumbnail drawable id and frame holds the full frame drawable id.
 */
public class Framemodel {
   public int tsu;
   public int frame;

    public Framemodel(int tsu, int frame) {
        this.tsu = tsu;
        this.frame = frame;
    }

    public int getTsu() {
        return tsu;
    }

    public void setTsu(int tsu) {
        this.tsu = tsu;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
