/*
 * Draws a two-part footer on every page of an iText PDF: "Page N de " plus the total page count at
 * the bottom left, and a print timestamp at the bottom right. onOpenDocument prepares the font,
 * the writer's direct content, an empty template and the creation time, and onEndPage reuses them
 * on each page. onCloseDocument writes the total into the shared template, so the total appears on
 * every page that already placed it. The helper must be registered with the writer before the
 * document is opened, so that onOpenDocument runs before any page ends.
 */
package PDF;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PageNumbersEventHelper extends PdfPageEventHelper {


    protected BaseFont baseFont;

    private float footerTextSize = 8;

    private BaseFont m_BaseFont;

    private int pageNumberAlignment = Element.ALIGN_CENTER;

    /**
     * An empty 50 by 50 point placeholder that is placed on every page and filled only at close,
     * once the total page count is known.
     */
    private PdfTemplate m_Template;
    private PdfContentByte directContent;
    private String dateTime;
    private Date creation;
    private float len;


    PageNumbersEventHelper(Rapport rapport) {
       

    }


    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            m_BaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            directContent = writer.getDirectContent();
            m_Template = directContent.createTemplate(50, 50);
            // Captured once when the document opens, so every page shows the same print time
            // rather than the time that page ended.
            creation = new Date();
        } catch (DocumentException ex) {
            Logger.getLogger(PageNumbersEventHelper.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(PageNumbersEventHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dat = dateFormat.format(creation);
        DateFormat df = DateFormat.getDateInstance();
        // format sets df's calendar to creation, which the get calls below read.
        df.format(creation);
        int hour = df.getCalendar().get(Calendar.HOUR_OF_DAY);

        int minutes = df.getCalendar().get(Calendar.MINUTE);
        int seconds = df.getCalendar().get(Calendar.SECOND);

        int page = writer.getPageNumber();
        String text = "Page " + page + " de ";


        Rectangle pageSize = document.getPageSize();

        // Width in points of the label at size 8, used to place the template directly after the
        // label's last character.
        len = m_BaseFont.getWidthPoint(text, footerTextSize);

        directContent.setRGBColorFill(100, 100, 100);


        directContent.beginText();
        directContent.setFontAndSize(this.m_BaseFont, footerTextSize);

        // The label starts 40 points in from the left edge and 30 points up from the bottom; the
        // timestamp below uses the same baseline.
        directContent.setTextMatrix(pageSize.getLeft(40), pageSize.getBottom(30));
        directContent.showText(text);
        directContent.endText();

        directContent.addTemplate(m_Template, pageSize.getLeft(40) + len, pageSize.getBottom(30));

        //nOUS MODIFIONS LA FOOTER

        directContent.beginText();


        directContent.setFontAndSize(this.m_BaseFont, footerTextSize);
        // Hour, minute and second are joined as plain numbers, so 9 h 05 min 03 s prints as 9:5:3.
        directContent.showTextAlignedKerned(Element.ALIGN_RIGHT, "Imprimé le :" + dat + " à " + hour + ":" + minutes + ":" + seconds,
                pageSize.getRight(40), pageSize.getBottom(30), 0);

        directContent.endText();

    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        m_Template.beginText();
        m_Template.setFontAndSize(m_BaseFont, footerTextSize);
        m_Template.setTextMatrix(0, 0);
        // When the document closes, the writer's page number is one past the last page written, so
        // subtracting one gives the total. For a 3-page report, the template shows 3 after "Page 1
        // de ", "Page 2 de " and "Page 3 de ".
        m_Template.showText("" + (writer.getPageNumber() - 1));
        m_Template.endText();
    }
}
