/*
 * Exercises DicomBuffered on the fixture files and compares pixels with stockee, the formula the
 * fixtures were written with. setNumberFrame returns the frame count and throws IOException for a
 * non-DICOM file. chargeImageDicomBufferise returns an 8-bit TYPE_BYTE_GRAY image of one
 * zero-based frame. rasterPicture returns the stored 16-bit values unchanged.
 */
package org.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import org.junit.Test;

public class DicomBufferedTest {

    private final DicomBuffered buffered = new DicomBuffered();
    private final File multiFrame = new File("src/test/resources/mf.dcm");

    /** Valeur écrite par le générateur des fichiers de test. */
    private static int stockee(int x, int y, int frame) {
        // Example: stockee(63, 47, 2) = (2520 + 470 + 1400) % 4096 = 4390 % 4096 = 294, so stored
        // values wrap below 4096.
        return (x * 40 + y * 10 + frame * 700) % 4096;
    }

    @Test
    public void lesFramesDUnFichierMultiFrame() throws IOException {
        assertEquals(4, buffered.setNumberFrame(multiFrame));
        // Frame indexes start at 0, so 0 and 3 are the first and last of four frames.
        BufferedImage premiere = buffered.chargeImageDicomBufferise(multiFrame, 0);
        BufferedImage derniere = buffered.chargeImageDicomBufferise(multiFrame, 3);
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, premiere.getType());
        assertEquals(64, premiere.getWidth());
        assertEquals(48, premiere.getHeight());
        // The stored values at (5, 5) are 250 in frame 0 and 2350 in frame 3, so the grey images
        // must differ there too.
        assertNotEquals(premiere.getRaster().getSample(5, 5, 0), derniere.getRaster().getSample(5, 5, 0));
    }

    @Test
    public void rasterPictureGardeLesValeursStockeesSur16Bits() throws IOException {
        Raster raster = buffered.rasterPicture(multiFrame, 2);
        // stockee(5, 5, 2) = 40·5 + 10·5 + 700·2 = 1650, which only survives if the samples keep
        // 16 bits.
        assertEquals(stockee(5, 5, 2), raster.getSample(5, 5, 0));
        assertEquals(stockee(63, 47, 2), raster.getSample(63, 47, 0));
    }

    @Test
    public void ouvreLesFichiersEnVrImpliciteEtSansNombreDeFrames() throws IOException {
        assertEquals(2, buffered.setNumberFrame(new File("src/test/resources/dcmdir/IM0002.dcm")));
        // IM0001 has no frame count, and it must still report one frame.
        assertEquals(1, buffered.setNumberFrame(new File("src/test/resources/dcmdir/IM0001")));
        // Frame 1 of the implicit-VR file: 120 + 40 + 700 = 860.
        assertEquals(stockee(3, 4, 1), buffered.rasterPicture(new File("src/test/resources/dcmdir/IM0002.dcm"), 1).getSample(3, 4, 0));
    }

    @Test(expected = IOException.class)
    public void unFichierQuiNEstPasDicomEstRefuse() throws IOException {
        buffered.setNumberFrame(new File("src/test/resources/photo.jpg"));
    }
}
