/*
 * Writes a PDF report about one image file: its name, extension, modification date and size, then
 * its metadata, then the image itself on a new page. generate sets up an A4 document with 50-point
 * margins and registers PageNumbersEventHelper for the footer before opening it. addTitlePage
 * writes the content, and mode decides whether the EXIF or the DICOM reader is used and how many
 * images are embedded. getFileExt and getFormatedSize format the file details shown in the first
 * section.
 */
package PDF;

import com.drew.imaging.ImageProcessingException;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import quadator.LireMetadata;
import quadator.LireMetadataDicom2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dicom.DicomBuffered;

public class Rapport {

    private static Font BOLD_UNDERLINED = new Font(Font.FontFamily.TIMES_ROMAN, 20, Font.BOLD | Font.UNDERLINE);
    
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.RED);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);

    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLDITALIC);

   


    /**
     * mode: 0 reads EXIF metadata and embeds one image, 1 reads DICOM metadata and
     * embeds every frame. Any other value yields only the file details and headings.
     */
    public void generate(File input, File fileOutput, int mode) throws DocumentException, IOException {
        Document document = new Document(PageSize.A4, 50, 50, 50, 50);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fileOutput.getPath()));
        PageNumbersEventHelper event = new PageNumbersEventHelper(this);
        // This must come before document.open, since the helper creates its font and template in
        // onOpenDocument.
        writer.setPageEvent(event);
        document.open();



        writer.setViewerPreferences(PdfWriter.PageLayoutSinglePage);
        Rectangle page = document.getPageSize();

        PdfPTable head = new PdfPTable(1);

        // head has no rows, so its total height is 0. On A4 (842 points high) with the 50-point
        // top margin, the table is therefore written at y = 842 - 50 + 0 + 20 = 812.
        head.setTotalWidth(page.getWidth());

        // position of the header
        head.writeSelectedRows(0, -1, 0, page.getHeight() - document.topMargin()
                + head.getTotalHeight() + 20, writer.getDirectContent());
        PdfContentByte cb = writer.getDirectContent();
        BaseFont bf = BaseFont.createFont();
        cb.beginText();
        cb.setFontAndSize(bf, 12);


        cb.endText();

        addMetaData(document);
        try {
            addTitlePage(document, input, mode);
        } finally {
            // Closed on failure too, so the pages already added are written and the file released.
            document.close();
        }
    }

    // iText allows to add metadata to the PDF which can be viewed in your Adobe
    // Reader
    // under File -> Properties
    public static void addMetaData(Document document) {
        document.addTitle("Rapport");
        document.addSubject("Using iText");
        document.addKeywords("PDF, iText");
        document.addAuthor("iText");
        document.addCreator("IHM dicom et EXIF");
    }

    public static void addTitlePage(Document document,File input, int mode)
            throws DocumentException, IOException {




        Paragraph preface = new Paragraph();

        preface.add(new Paragraph("Rapport de l'image avec l'aide du logiciel 'IHM dicom et EXIf", BOLD_UNDERLINED));
        preface.add(Chunk.NEWLINE);
        preface.add(new Paragraph(new Chunk("Information fichier", subFont)));
        preface.add(new Phrase("Nom du Fichier:", smallBold));
        preface.add(new Phrase(input.getName()));
        preface.add(Chunk.NEWLINE);

        preface.add(new Phrase("Extension du fichier:", smallBold));
        preface.add(new Phrase(getFileExt(input.getName())));
        preface.add(Chunk.NEWLINE);
        // lastModified returns 0 for a file that cannot be read, in which case the epoch date is
        // shown.
        Date d = new Date(input.lastModified());
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dat = dateFormat.format(d);
        preface.add(new Phrase("Date de modification du fichier:", smallBold));
        preface.add(new Phrase(dat));
        preface.add(Chunk.NEWLINE);
        preface.add(new Phrase("Taille du fichier en octet:", smallBold));
        preface.add(new Phrase(getFormatedSize(input)));
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        document.add(preface);

        Paragraph preface2 = new Paragraph();
        preface2.add(new Phrase("Les métadonnées", subFont));
        preface2.add(Chunk.NEWLINE);
        if (mode == 0) {
            LireMetadata metadataExif = new LireMetadata();
            try {
                // A failed EXIF read is logged, and the report continues without that content.
                preface2.add(metadataExif.LireMetadata(input));
            } catch (ImageProcessingException ex) {
                Logger.getLogger(Rapport.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (mode == 1) {
            LireMetadataDicom2 metadataDicom = new LireMetadataDicom2();
            // DICOM metadata comes from a separate reader; its exceptions are not caught here and
            // propagate to generate, where the finally block still closes the document.
            preface2.add(metadataDicom.lireMetadataDicom(input));
        }
        // Ajout des metadonees


        document.add(preface2);

        // The images always begin on a fresh page after the metadata section.
        document.newPage();

        Paragraph preface3 = new Paragraph();
        preface3.add(new Phrase("Les images", subFont));
        preface3.add(Chunk.NEWLINE);

        if (mode == 0) {
            document.add(preface3);
            try {
                // The image is scaled to 10% of its natural size with every other transform off,
                // so it flows centred in the text instead of sitting at an absolute position.
                Image image =Picture.implementationPicture(input, 0, true, 10f, false, 0f, 0f, false, 0f, false, 0, 0);
                // null when the file type is not supported
                if (image != null) {
                    image.setAlignment(Image.ALIGN_CENTER);
                    document.add(image);
                }
            } catch (BadElementException ex) {
                Logger.getLogger(Rapport.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Rapport.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (mode == 1) {
            DicomBuffered dicom = new DicomBuffered();
            // n drives the loop below: each frame from 0 to n - 1 is embedded at 40% of its
            // natural size, and an IOException from any frame ends the report.
            int n = dicom.setNumberFrame(input);
            preface3.add(new Phrase("Les images DICOMs sont affichés en ordre de la frame 1 à"+n,redFont));
            preface3.add(Chunk.NEWLINE);
            document.add(preface3);
            for (int i = 0; i < n; i++) {
                Image image = Picture.implementationPicture(input, i,true,40f,false,0f,0f,false, 0f, false, 0,0);

                if (image != null) {
                    image.setAlignment(Image.ALIGN_CENTER);
                    document.add(image);
                }
            }

        }


    }

    
    
    /**
     * Obtention de l'extension d'un fichier
     * 
     * @param filename
     *            nom du fichier
     * 
     * @return extension du fichier
     */
    public static String getFileExt(String filename) {
        // The result keeps the dot: "scan.jpg" gives ".jpg" and "a.b.dcm" gives ".dcm", while a
        // name with no dot, such as "IM0001", is returned whole.
        int pos = filename.lastIndexOf(".");
        if (pos > -1) {
            return filename.substring(pos);
        }
        return filename;
    }

    /**
     * Obtention de la taille du fichier
     * 
     * @param filename
     *            le fichier
     * 
     * @return taille c + "Mo" si taille>1024, c+"ko" sinon
     */
    public static String getFormatedSize(File filename) {
        // Integer division followed by + 1 always adds one, so 500 bytes gives 1ko and 2048 bytes
        // gives 3ko. Above 1024 the count is divided again: 2,000,000 bytes gives 1953 + 1 = 1954,
        // which becomes 1Mo.
        int c = (int) (filename.length() / 1024) + 1;
        if (c > 1024) {
            return c / 1024 + "Mo";
        }
        return c + "ko";
    }
}
