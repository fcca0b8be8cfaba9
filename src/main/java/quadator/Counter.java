package quadator;

/**
 * Positions des deux sliders de la fenêtre : count pour le slider 1 (fichier du répertoire),
 * count2 pour le slider 2 (frame du fichier DICOM).
 */
public class Counter {

    private int count = 0;
    private int count2 = 0;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getCount2() {
        return count2;
    }
}
