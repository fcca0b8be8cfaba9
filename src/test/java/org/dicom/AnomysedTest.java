/*
 * Runs Anomysed over a directory of DICOM fixtures, or over a truncated copy, and inspects the
 * output directory. For the good files it expects DUPONT, MARTIN and 19700101 to be gone, with
 * every changed byte now a space. File lengths and the trailing pixel bytes must stay identical.
 * It then rereads each result through LireMetadataDicom2 and DisplayTag to confirm the header
 * still parses and the patient ID is gone. A broken input must leave the output empty and
 * getFinish() false.
 */
package org.dicom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import quadator.LireMetadataDicom2;

public class AnomysedTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Fixture directory, relative to the working directory; TrieImageTest shows it holds IM0001,
     * IM0002.dcm and IM0003.dcm.
     */
    private static final File DICOM = new File("src/test/resources/dcmdir");

    /**
     * IM0001 est en VR explicite, IM0002.dcm en VR implicite ; tous deux ont une séquence de
     * longueur non définie dans le groupe 0008, avant le patient.
     */
    @Test
    public void effaceLePatientEtGardeLeResteOctetPourOctet() throws Exception {
        File out = new File(dossier.getRoot(), "anonyme");
        // The constructor does all the work, so getFinish() is only read after it returns.
        Anomysed anomyme = new Anomysed(DICOM, out);

        assertTrue(anomyme.getFinish());
        assertEquals(3, out.list().length);
        for (String nom : new String[] {"IM0001", "IM0002.dcm"}) {
            byte[] avant = Files.readAllBytes(new File(DICOM, nom).toPath());
            byte[] apres = Files.readAllBytes(new File(out, nom).toPath());
            // Equal lengths mean values are overwritten in place. The offsets after the
            // undefined-length sequence that precedes the patient data therefore stay valid.
            assertEquals(avant.length, apres.length);
            // ISO-8859-1 maps every byte to exactly one char, so contains() scans the raw bytes.
            String texte = new String(apres, StandardCharsets.ISO_8859_1);
            assertFalse(texte.contains("DUPONT") || texte.contains("MARTIN"));
            assertFalse(texte.contains("19700101"));
            // seuls des octets devenus espaces diffèrent, et les pixels (en fin de fichier) sont identiques
            for (int i = 0; i < avant.length; i++) {
                assertTrue(avant[i] == apres[i] || apres[i] == ' ');
            }
            // 32 × 32 samples × 2 bytes = 2048, so the last 2048 bytes of each file are compared
            // unchanged.
            int pixels = 32 * 32 * 2;
            assertArrayEquals(Arrays.copyOfRange(avant, avant.length - pixels, avant.length),
                    Arrays.copyOfRange(apres, apres.length - pixels, apres.length));

            String entete = new LireMetadataDicom2().lireMetadataDicom(new File(out, nom));
            assertTrue(entete.contains("Series Number: "));
            assertFalse(entete.contains("Patient ID: 777") || entete.contains("Patient ID: 12345"));
            // The default is "", so either a blanked or an absent name element satisfies this
            // check.
            assertEquals("", new DisplayTag(new File(out, nom)).dicomDate(0x00100010, true, ""));
        }
    }

    @Test
    public void unFichierTronqueNEstPasCopie() throws Exception {
        File entree = dossier.newFolder("dcm");
        byte[] octets = Files.readAllBytes(new File(DICOM, "IM0001").toPath());
        // Only the first 400 bytes are kept, which cuts the file in the middle of its content.
        Files.write(new File(entree, "IM0001").toPath(), Arrays.copyOf(octets, 400));
        File out = new File(dossier.getRoot(), "anonyme");
        Anomysed anomyme = new Anomysed(entree, out);

        assertFalse(anomyme.getFinish());
        // out.list() must not be null here, so the output directory has to exist even when no file
        // is written.
        assertEquals(0, out.list().length);
    }
}
