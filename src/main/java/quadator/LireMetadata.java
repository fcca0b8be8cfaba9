/*
 * Turns all metadata that metadata-extractor reads from an image file into text, one line per tag,
 * in the order of its directories and their tags.
 */
package quadator;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import java.io.File;
import java.io.IOException;

/**
 * Métadonnées d'une image (EXIF, GPS, JPEG, PNG, GIF...) lues par metadata-extractor : une ligne
 * par tag, "[répertoire] tag - description".
 */
public class LireMetadata {

    public String LireMetadata(File file) throws ImageProcessingException, IOException {
        Metadata metadata = ImageMetadataReader.readMetadata(file);
        StringBuilder texte = new StringBuilder();
        for (Directory directory : metadata.getDirectories()) {
            for (Tag tag : directory.getTags()) {
                // A tag without a description appears as "null", since StringBuilder appends a
                // null string that way.
                texte.append("[").append(directory.getName()).append("] ").append(tag.getTagName())
                        .append(" - ").append(tag.getDescription()).append("\n");
            }
        }
        return texte.toString();
    }
}
