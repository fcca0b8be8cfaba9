package quadator;

import com.drew.imaging.ImageProcessingException;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Fenêtre Outils > Afficher Metadonnée : les métadonnées du fichier, son nom en titre. kind 0 (une
 * image) et 3 (image d'un répertoire) par LireMetadata ; kind 1 (un fichier DICOM) et 2 (fichier
 * d'un répertoire DICOM) par LireMetadataDicom2.
 */
public class IHMMedata extends JFrame {

    public IHMMedata(File file, int kind) {
        setTitle(file.getName());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        String texte;
        try {
            if (kind == 1 || kind == 2) {
                texte = new LireMetadataDicom2().lireMetadataDicom(file);
            } else {
                texte = new LireMetadata().LireMetadata(file);
            }
        } catch (ImageProcessingException ex) {
            Logger.getLogger(IHMMedata.class.getName()).log(Level.SEVERE, null, ex);
            texte = ex.toString();
        } catch (IOException ex) {
            Logger.getLogger(IHMMedata.class.getName()).log(Level.SEVERE, null, ex);
            texte = ex.toString();
        }
        JTextArea zone = new JTextArea(texte);
        zone.setEditable(false);
        getContentPane().add(new JScrollPane(zone));
        setSize(700, 500);
        setLocationRelativeTo(null);
    }
}
