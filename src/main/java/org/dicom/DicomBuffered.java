package org.dicom;

import ij.ImagePlus;
import ij.plugin.DICOM;
import ij.process.ImageProcessor;
import ij.process.ShortProcessor;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import quadator.FiltreExtension;

/**
 * Lecture des frames d'un fichier DICOM par ImageJ. Le dernier fichier lu est gardé, car le slider
 * des frames relit le même fichier à chaque déplacement.
 */
public class DicomBuffered {

    private File fichier;
    private long modification;
    private ImagePlus dicom;

    ///////////////////////////////////////////////////////////////////////////
    // Ouverture du fichier (toutes ses frames en pile), ou reprise du dernier
    ///////////////////////////////////////////////////////////////////////////

    private ImagePlus ouvrir(File file) throws IOException {
        if (!file.equals(fichier) || file.lastModified() != modification) {
            DICOM lu = new DICOM();
            lu.open(file.getPath());
            if (lu.getWidth() == 0) {
                throw new IOException("Fichier DICOM illisible : " + file);
            }
            dicom = lu;
            fichier = file;
            modification = file.lastModified();
        }
        return dicom;
    }

    /** Nombre de frames du fichier (1 sans élément Number of Frames). */
    public int setNumberFrame(File file) throws IOException {
        return ouvrir(file).getStackSize();
    }

    /**
     * Frame numéro frame (à partir de 0) prête à afficher : gris 8 bits, ou RGB pour un fichier
     * couleur, avec la fenêtre (centre et largeur) du fichier, comme ImageJ l'affiche.
     */
    public BufferedImage chargeImageDicomBufferise(File file, int frame) throws IOException {
        ImagePlus image = ouvrir(file);
        image.setSliceWithoutUpdate(frame + 1);
        return image.getBufferedImage();
    }

    /** Valeurs des pixels de la frame telles qu'elles sont stockées (16 bits gardés). */
    public Raster rasterPicture(File file, int frame) throws IOException {
        ImageProcessor ip = ouvrir(file).getStack().getProcessor(frame + 1);
        if (ip instanceof ShortProcessor) {
            return ((ShortProcessor) ip).get16BitBufferedImage().getRaster();
        }
        return ip.getBufferedImage().getRaster();
    }

    /**
     * Fichiers DICOM du répertoire, ceux qu'acceptent les filtres DICOM de la fenêtre (sans
     * extension, .dcm, .dic, .dicm, .dicom), dans l'ordre du slider 1.
     */
    public static List<File> fichiersDicom(File repertoire) {
        FiltreExtension filtre = new FiltreExtension("Fichiers DICOM");
        for (String extension : new String[] {"", ".dcm", ".dic", ".dicm", ".dicom"}) {
            filtre.addExtension(extension);
        }
        List<File> fichiers = new ArrayList<File>();
        for (File f : repertoire.listFiles()) {
            if (f.isFile() && filtre.accept(f)) {
                fichiers.add(f);
            }
        }
        return fichiers;
    }
}
