/*
 * Reads photo.jpg with LireMetadata and checks that the returned text has one line per tag,
 * formatted as "[directory] name - value", covering the Exif SubIFD, GPS and IFD0 directories.
 */
package quadator;

import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;

public class LireMetadataTest {

    @Test
    public void listeLesTagsExifEtGpsDuJpeg() throws Exception {
        String texte = new LireMetadata().LireMetadata(new File("src/test/resources/photo.jpg"));

        assertTrue(texte, texte.contains("[Exif SubIFD] Date/Time Original - 2021:03:07 09:05:04"));
        assertTrue(texte, texte.contains("[GPS] GPS Latitude - 48° 51' 0\""));
        assertTrue(texte, texte.contains("[Exif IFD0] Make - TestCam"));
    }
}
