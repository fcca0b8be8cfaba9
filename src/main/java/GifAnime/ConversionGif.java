package GifAnime;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import org.dicom.DicomBuffered;

/**
 * Conversion en GIF : une image, toutes les frames d'un fichier DICOM, les fichiers DICOM d'un
 * répertoire ou les images d'un répertoire. Plusieurs images donnent un GIF animé qui boucle.
 */
public class ConversionGif {

    /** Délai entre deux images du GIF animé, en centièmes de seconde. */
    private static final String DELAI = "20";

    private final DicomBuffered buffered = new DicomBuffered();

    public void ConversionGif(BufferedImage image, File fileOutput) throws IOException {
        ecrireGif(Collections.singletonList(image), fileOutput);
    }

    public void ConversionGifDicom(File dicom, File out) throws IOException {
        List<BufferedImage> images = new ArrayList<BufferedImage>();
        ajouterFrames(dicom, images);
        ecrireGif(images, sortie(dicom, out));
    }

    public void ConversionGifDicom2(File folder, File out) throws IOException {
        List<BufferedImage> images = new ArrayList<BufferedImage>();
        for (File dicom : DicomBuffered.fichiersDicom(folder)) {
            ajouterFrames(dicom, images);
        }
        ecrireGif(images, sortie(folder, out));
    }

    public void ConversionGif2(File folder, File out) throws IOException {
        ecrireGif(imagesRepertoire(folder), sortie(folder, out));
    }

    /** Les images du répertoire que ImageIO sait lire, dans l'ordre de listFiles. */
    public static List<BufferedImage> imagesRepertoire(File folder) throws IOException {
        List<BufferedImage> images = new ArrayList<BufferedImage>();
        for (File file : folder.listFiles()) {
            BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
            if (image != null) {
                images.add(image);
            }
        }
        return images;
    }

    private void ajouterFrames(File dicom, List<BufferedImage> images) throws IOException {
        int n = buffered.setNumberFrame(dicom);
        for (int i = 0; i < n; i++) {
            images.add(buffered.chargeImageDicomBufferise(dicom, i));
        }
    }

    /** out est le fichier GIF lui-même, ou un répertoire existant qui reçoit "source.gif". */
    private static File sortie(File source, File out) {
        return out.isDirectory() ? new File(out, source.getName() + ".gif") : out;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Écriture du GIF : une image, ou une animation qui boucle
    ///////////////////////////////////////////////////////////////////////////

    private static void ecrireGif(List<BufferedImage> images, File fileOutput) throws IOException {
        if (images.isEmpty()) {
            throw new IOException("Aucune image à écrire dans " + fileOutput);
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (OutputStream fichier = new FileOutputStream(fileOutput);
                ImageOutputStream sortie = ImageIO.createImageOutputStream(fichier)) {
            writer.setOutput(sortie);
            writer.prepareWriteSequence(null);
            for (int i = 0; i < images.size(); i++) {
                BufferedImage image = images.get(i);
                // Le writer GIF perd la palette d'une image indexée : elle est redessinée en RGB.
                if (image.getColorModel() instanceof IndexColorModel) {
                    BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                    rgb.createGraphics().drawImage(image, 0, 0, null);
                    image = rgb;
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(
                        ImageTypeSpecifier.createFromRenderedImage(image), null);
                if (images.size() > 1) {
                    animer(metadata, i == 0);
                }
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
    }

    /** Délai de l'image, et sur la première l'extension NETSCAPE2.0 qui fait boucler le GIF. */
    private static void animer(IIOMetadata metadata, boolean premiere) throws IOException {
        String format = metadata.getNativeMetadataFormatName();
        IIOMetadataNode racine = (IIOMetadataNode) metadata.getAsTree(format);
        IIOMetadataNode controle = noeud(racine, "GraphicControlExtension");
        controle.setAttribute("disposalMethod", "none");
        controle.setAttribute("userInputFlag", "FALSE");
        controle.setAttribute("transparentColorFlag", "FALSE");
        controle.setAttribute("delayTime", DELAI);
        controle.setAttribute("transparentColorIndex", "0");
        if (premiere) {
            IIOMetadataNode boucle = new IIOMetadataNode("ApplicationExtension");
            boucle.setAttribute("applicationID", "NETSCAPE");
            boucle.setAttribute("authenticationCode", "2.0");
            // sous-bloc 1 : nombre de boucles sur deux octets, 0 pour une boucle sans fin
            boucle.setUserObject(new byte[] {1, 0, 0});
            noeud(racine, "ApplicationExtensions").appendChild(boucle);
        }
        metadata.setFromTree(format, racine);
    }

    private static IIOMetadataNode noeud(IIOMetadataNode racine, String nom) {
        for (int i = 0; i < racine.getLength(); i++) {
            if (racine.item(i).getNodeName().equals(nom)) {
                return (IIOMetadataNode) racine.item(i);
            }
        }
        IIOMetadataNode noeud = new IIOMetadataNode(nom);
        racine.appendChild(noeud);
        return noeud;
    }
}
