/*
 * Sorts DICOM files with trieImage into patient name/series number/file name folders under the
 * output directory, copying each file byte for byte. The constructor does the work and accepts
 * either a directory or a single file. An anonymised file whose name is blank lands under
 * "inconnu".
 */
package org.dicom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrieImageTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void rangeParPatientPuisSerie() throws Exception {
        File out = dossier.getRoot();
        new trieImage(new File("src/test/resources/dcmdir"), out);

        // DUPONT^JEAN appears with series 3 and 4, so one patient can own several series folders.
        File copie = new File(out, "DUPONT^JEAN/3/IM0001");
        assertTrue(copie.isFile());
        assertTrue(new File(out, "DUPONT^JEAN/4/IM0003.dcm").isFile());
        assertTrue(new File(out, "MARTIN^ANNE/5/IM0002.dcm").isFile());
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/dcmdir/IM0001").toPath()),
                Files.readAllBytes(copie.toPath()));
    }

    @Test
    public void unFichierSeulSansNomDePatientVaDansInconnu() throws Exception {
        File anonymes = new File(dossier.getRoot(), "anonymes");
        // Anomysed runs first to produce a copy with the patient name blanked; only that single
        // file is sorted.
        new Anomysed(new File("src/test/resources/dcmdir"), anonymes);
        File out = new File(dossier.getRoot(), "tri");
        new trieImage(new File(anonymes, "IM0002.dcm"), out);

        assertTrue(new File(out, "inconnu/5/IM0002.dcm").isFile());
    }
}
