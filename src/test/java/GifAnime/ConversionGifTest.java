/*
 * Checks the multi-image conversions of ConversionGif by counting the frames of each GIF written
 * into a JUnit temporary folder.
 */
package GifAnime;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConversionGifTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * getNumImages(true) reads the whole stream, so the count is exact; the reader is disposed
     * even when reading fails.
     */
    private static int nombreImages(File gif) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream entree = ImageIO.createImageInputStream(gif)) {
            reader.setInput(entree);
            return reader.getNumImages(true);
        } finally {
            reader.dispose();
        }
    }

    @Test
    public void lesFramesDUnDicomDansUnRepertoireDeSortie() throws Exception {
        // The output is a directory, so the GIF is named after the source with its extension kept.
        new ConversionGif().ConversionGifDicom(new File("src/test/resources/mf.dcm"), dossier.getRoot());

        File gif = new File(dossier.getRoot(), "mf.dcm.gif");
        assertEquals(4, nombreImages(gif));
        assertEquals(64, ImageIO.read(gif).getWidth());
    }

    @Test
    public void lesImagesDUnRepertoireDansLeFichierDonne() throws Exception {
        File gif = new File(dossier.getRoot(), "anime.gif");
        // A path that is not a directory is written as the GIF itself.
        new ConversionGif().ConversionGif2(new File("src/test/resources/gifdir"), gif);

        assertEquals(4, nombreImages(gif));
        // les couleurs de la palette du premier GIF (ordre de listFiles) sont gardées
        assertEquals(ImageIO.read(new File("src/test/resources/gifdir").listFiles()[0]).getRGB(40, 10),
                ImageIO.read(gif).getRGB(40, 10));
    }

    @Test
    public void lesFichiersDicomDUnRepertoireALaSuite() throws Exception {
        File gif = new File(dossier.getRoot(), "serie.gif");
        // The frames of each file are added one after another into a single GIF written to the
        // path given.
        new ConversionGif().ConversionGifDicom2(new File("src/test/resources/dcmdir"), gif);

        // IM0001 et IM0003 : une frame, IM0002.dcm : deux
        assertEquals(4, nombreImages(gif));
    }
}
