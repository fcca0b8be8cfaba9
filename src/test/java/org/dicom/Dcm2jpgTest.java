/*
 * Converts DICOM to JPEG with Dcm2jpg, using Dcm2jpg(file, out) for a single multi-frame file and
 * Dcm2jpg2(dir, out) for a directory. It expects one JPEG per frame, named base_k.jpg with k
 * counting from 1. The directory case mixes one valid DICOM, a text file and a JPEG. Only the
 * DICOM frames may be written, and the run must still end with getFinish() true.
 */
package org.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Dcm2jpgTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void uneJpegParFrame() throws Exception {
        File out = new File(dossier.getRoot(), "jpg");
        Dcm2jpg jpg = new Dcm2jpg();
        // Dcm2jpg here is an instance method sharing the class name, called after construction.
        jpg.Dcm2jpg(new File("src/test/resources/mf.dcm"), out);

        assertTrue(jpg.getFinish());
        // mf.dcm has four frames, giving mf_1.jpg to mf_4.jpg.
        assertEquals(4, out.list().length);
        for (int k = 1; k <= 4; k++) {
            BufferedImage image = ImageIO.read(new File(out, "mf_" + k + ".jpg"));
            // 64 × 48 matches the frame size that DicomBufferedTest reads from the same file.
            assertEquals(64, image.getWidth());
            assertEquals(48, image.getHeight());
        }
    }

    @Test
    public void unRepertoireContinueApresUnFichierIllisible() throws Exception {
        File entree = dossier.newFolder("dcm");
        Files.copy(new File("src/test/resources/dcmdir/IM0002.dcm").toPath(), new File(entree, "IM0002.dcm").toPath());
        Files.write(new File(entree, "ABIME").toPath(), "pas un DICOM".getBytes());
        Files.copy(new File("src/test/resources/photo.jpg").toPath(), new File(entree, "photo.jpg").toPath());
        File out = new File(dossier.getRoot(), "jpg");
        Dcm2jpg jpg = new Dcm2jpg();
        jpg.Dcm2jpg2(entree, out);

        assertTrue(jpg.getFinish());
        assertTrue(new File(out, "IM0002_1.jpg").isFile());
        assertTrue(new File(out, "IM0002_2.jpg").isFile());
        // Exactly two files: the two frames of IM0002.dcm. ABIME and photo.jpg produce nothing.
        assertEquals(2, out.list().length);
    }
}
