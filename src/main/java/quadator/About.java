package quadator;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Fenêtre About > About : le nom du logiciel et ce qu'il fait. La fermer laisse le programme
 * ouvert.
 */
public class About extends JFrame {

    public About() {
        setTitle("About");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel panneau = new JPanel(new GridLayout(2, 1, 0, 10));
        panneau.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        panneau.add(new JLabel("IHM Dicom et EXIF"));
        panneau.add(new JLabel("Visualisation, métadonnées, conversion, tri et rapport PDF"
                + " d'images (JPEG, PNG, TIFF, GIF) et de fichiers DICOM."));
        getContentPane().add(panneau);
        pack();
        setLocationRelativeTo(null);
    }
}
