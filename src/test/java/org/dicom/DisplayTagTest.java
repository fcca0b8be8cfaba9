/*
 * Reads elements of mf.dcm through DisplayTag. dicomDate turns a stored 20191210 into 10/12/2019
 * unless its raw flag is set, and dicomTime inserts colons. A missing element yields the supplied
 * default, or "" from dicomTime.
 */
package org.dicom;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Test;

public class DisplayTagTest {

    @Test
    public void dateEtHeureDuContenu() throws Exception {
        DisplayTag tag = new DisplayTag(new File("src/test/resources/mf.dcm"));

        assertEquals("10/12/2019", tag.dicomDate(524323, false, ""));
        assertEquals("10:11:12", tag.dicomTime(524339));
        // brut : la valeur telle qu'elle est dans le fichier
        assertEquals("20191210", tag.dicomDate(524323, true, ""));
        assertEquals("DUPONT^JEAN", tag.dicomDate(0x00100010, true, "inconnu"));
    }

    @Test
    public void elementAbsent() throws Exception {
        DisplayTag tag = new DisplayTag(new File("src/test/resources/mf.dcm"));

        // The third argument is what comes back when the element is absent from the file.
        assertEquals("inconnu", tag.dicomDate(0x00080020, false, "inconnu"));
        assertEquals("", tag.dicomTime(0x00080030));
    }
}
