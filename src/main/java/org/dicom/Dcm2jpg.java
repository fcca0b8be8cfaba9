package org.dicom;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.imageio.ImageIO;

/**
 * Conversion DICOM vers JPEG : chaque frame devient un fichier "nom_k.jpg" (k à partir de 1) dans
 * le répertoire de sortie, créé s'il manque.
 */
public class Dcm2jpg {

    private final DicomBuffered buffered = new DicomBuffered();
    private boolean finish = false;

    public void Dcm2jpg(File dicom, File out) throws IOException {
        finish = false;
        out.mkdirs();
        String nom = dicom.getName().replaceFirst("\\.[^.]*$", "");
        int n = buffered.setNumberFrame(dicom);
        for (int i = 0; i < n; i++) {
            ImageIO.write(buffered.chargeImageDicomBufferise(dicom, i), "jpg",
                    new File(out, nom + "_" + (i + 1) + ".jpg"));
        }
        finish = true;
    }

    /** Tous les fichiers DICOM du répertoire ; un fichier en échec est noté et les autres suivent. */
    public void Dcm2jpg2(File folder, File out) {
        for (File dicom : DicomBuffered.fichiersDicom(folder)) {
            try {
                Dcm2jpg(dicom, out);
            } catch (IOException ex) {
                Logger.getLogger(Dcm2jpg.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        finish = true;
    }

    public boolean getFinish() {
        return finish;
    }
}
