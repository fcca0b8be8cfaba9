/*
 * Generates a PDF report from a test resource with Rapport.generate and reopens it with iText's
 * PdfReader. Each test then checks the text extracted from each page and counts the image XObjects
 * on each page. The rapport helper must run first in every test, because it writes the rapport.pdf
 * that the reader opens; texte and nombreImages only read from that reader. The JPEG case expects
 * two pages, with file details on page 1 and the picture on page 2. The multi-frame DICOM case
 * expects four images spread over the pages after the first.
 */
package PDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RapportTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private static int nombreImages(PdfReader reader, int page) {
        // Assumes the page has a Resources dictionary with an XObject entry, because the loop
        // below dereferences it directly.
        PdfDictionary objets = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        int images = 0;
        for (PdfName nom : objets.getKeys()) {
            // Only XObjects whose Subtype is Image are counted, so form XObjects on the page do
            // not add to the total.
            if (PdfName.IMAGE.equals(objets.getAsStream(nom).get(PdfName.SUBTYPE))) {
                images++;
            }
        }
        return images;
    }

    /**
     * The third argument is passed through to generate unchanged: 0 for the JPEG and 1 for the
     * DICOM file.
     */
    private PdfReader rapport(String fichier, int un) throws Exception {
        File pdf = new File(dossier.getRoot(), "rapport.pdf");
        // Resource paths are relative to the working directory, so the tests must run from the
        // project root.
        new Rapport().generate(new File("src/test/resources/" + fichier), pdf, un);
        return new PdfReader(pdf.getPath());
    }

    private static String texte(PdfReader reader, int page) throws IOException {
        return PdfTextExtractor.getTextFromPage(reader, page);
    }

    @Test
    public void rapportDUnJpeg() throws Exception {
        PdfReader reader = rapport("photo.jpg", 0);

        assertEquals(2, reader.getNumberOfPages());
        String premiere = texte(reader, 1);
        assertTrue(premiere, premiere.contains("photo.jpg"));
        assertTrue(premiere, premiere.contains("Extension du fichier:.jpg"));
        assertTrue(premiere, premiere.contains("Taille du fichier en octet:2ko"));
        assertTrue(premiere, premiere.contains("Date/Time Original - 2021:03:07 09:05:04"));
        assertTrue(premiere, premiere.contains("Page 1 de 2"));
        assertTrue(premiere, premiere.contains("Imprimé le"));
        // Page 2 carries only the footer text and the single embedded photo.
        assertTrue(texte(reader, 2).contains("Page 2 de 2"));
        assertEquals(1, nombreImages(reader, 2));
    }

    @Test
    public void rapportDUnDicomMultiFrame() throws Exception {
        PdfReader reader = rapport("mf.dcm", 1);

        int pages = reader.getNumberOfPages();
        String premiere = texte(reader, 1);
        assertTrue(premiere, premiere.contains("Patient's Name: DUPONT^JEAN"));
        assertTrue(premiere, premiere.contains("Image Date: 20191210"));
        // The total page count is not fixed here, so the footer only has to agree with whatever
        // total the reader reports.
        assertTrue(premiere, premiere.contains("Page 1 de " + pages));
        int images = 0;
        // Images are summed from page 2 on, so any split of the four frames across the later pages
        // passes.
        for (int page = 2; page <= pages; page++) {
            images += nombreImages(reader, page);
        }
        assertEquals(4, images);
    }
}
