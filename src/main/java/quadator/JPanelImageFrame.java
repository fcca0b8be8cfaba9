package quadator;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;

/**
 * Panneau qui affiche une image mise à l'échelle du panneau, proportions gardées. Sans image
 * (null), le panneau reste vide.
 */
public class JPanelImageFrame extends JPanel {

    private BufferedImage image;
    /** Décalage à gauche, en pixels, auquel l'image est dessinée. */
    private int x = 0;

    public JPanelImageFrame(BufferedImage image) {
        this.image = image;
    }

    public void setImage(BufferedImage image, int x) {
        this.image = image;
        this.x = x;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image == null) {
            return;
        }
        double echelle = Math.min((double) (getWidth() - x) / image.getWidth(),
                (double) getHeight() / image.getHeight());
        g.drawImage(image, x, 0, (int) (image.getWidth() * echelle),
                (int) (image.getHeight() * echelle), null);
    }
}
