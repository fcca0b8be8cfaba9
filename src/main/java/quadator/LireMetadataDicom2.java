package quadator;

import ij.plugin.DICOM;
import java.io.File;
import java.io.IOException;

/**
 * En-tête DICOM d'un fichier, un élément par ligne, tel qu'ImageJ le donne.
 */
public class LireMetadataDicom2 {

    public String lireMetadataDicom(File file) throws IOException {
        String info = new DICOM().getInfo(file.getPath());
        if (info == null || info.isEmpty()) {
            throw new IOException("Pas d'en-tête DICOM : " + file);
        }
        return info;
    }
}
