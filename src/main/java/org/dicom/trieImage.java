package org.dicom;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

/**
 * Trie 2 : copie chaque fichier DICOM, inchangé et sous son nom, dans
 * out/nom du patient/numéro de série/ ; un dossier est nommé "inconnu" quand le fichier n'a pas la
 * valeur. input est un fichier DICOM ou un répertoire de fichiers DICOM.
 */
public class trieImage {

    /** (0010,0010) Patient's Name */
    private static final int PATIENT = 0x00100010;
    /** (0020,0011) Series Number */
    private static final int SERIE = 0x00200011;

    public trieImage(File input, File out) throws IOException {
        List<File> fichiers = input.isDirectory()
                ? DicomBuffered.fichiersDicom(input) : Collections.singletonList(input);
        for (File dicom : fichiers) {
            DisplayTag tag = new DisplayTag(dicom);
            File dossier = new File(new File(out, tag.dicomDate(PATIENT, true, "inconnu")),
                    tag.dicomDate(SERIE, true, "inconnu"));
            dossier.mkdirs();
            Files.copy(dicom.toPath(), new File(dossier, dicom.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
