/*
 * Checks FiltreExtension, which matches the text after the last dot case-insensitively and lets an
 * empty extension match names with no dot. Directories are always accepted and a null file is
 * rejected.
 */
package quadator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;

public class FiltreExtensionTest {

    @Test
    public void accepteSelonLExtensionDuDernierPointSansCasse() {
        FiltreExtension filtre0 = new FiltreExtension("Fichier Dicom sans extension");
        // The empty extension matches IM0001, which has no dot, but not notes.txt.
        filtre0.addExtension("");
        FiltreExtension filtre1 = new FiltreExtension("Fichiers JPEG");
        filtre1.addExtension(".jpeg");
        filtre1.addExtension(".jpg");

        assertTrue(filtre0.accept(new File("IM0001")));
        assertFalse(filtre0.accept(new File("notes.txt")));
        assertTrue(filtre1.accept(new File("photo.JPG")));
        // Only the last dot counts, so photo.jpg.txt is treated as .txt.
        assertFalse(filtre1.accept(new File("photo.jpg.txt")));
        assertFalse(filtre1.accept(new File("IM0001")));
        // les répertoires sont acceptés pour naviguer dans la boîte de dialogue
        assertTrue(filtre1.accept(new File("src")));
    }

    @Test
    public void aucunFiltreNAccepteLeFichierDUneBoiteAnnulee() {
        FiltreExtension filtre0 = new FiltreExtension("Fichier Dicom sans extension");
        filtre0.addExtension("");
        // Ouvrir puis Annuler : getSelectedFile() vaut null
        assertFalse(filtre0.accept(null));
    }
}
