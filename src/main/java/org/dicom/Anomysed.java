package org.dicom;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trie 1 : copie anonymisée des fichiers DICOM d'un répertoire. Dans chaque copie, de même nom, la
 * valeur de chaque élément du groupe 0010 (nom, ID, date de naissance, sexe du patient...) est
 * remplacée par des espaces de même longueur ; le reste du fichier, pixels compris, est inchangé.
 * ImageJ n'écrit pas de DICOM : les éléments sont parcourus ici, le groupe méta en VR explicite
 * little endian, puis le jeu de données en VR explicite ou implicite little endian selon son
 * Transfer Syntax UID, en passant les séquences et items de longueur non définie.
 */
public class Anomysed {

    private static final String VR_IMPLICITE = "1.2.840.10008.1.2";
    /** VR explicites dont la longueur tient sur 4 octets, après 2 octets réservés. */
    private static final List<String> VR_LONGS = Arrays.asList(
            "OB", "OD", "OF", "OL", "OV", "OW", "SQ", "SV", "UC", "UN", "UR", "UT", "UV");
    private static final int NON_DEFINIE = -1;

    private boolean finish = false;
    /** VR et longueur de l'élément dont l'en-tête vient d'être lu par entete(). */
    private String vr;
    private int longueur;

    public Anomysed(File folder, File out) {
        out.mkdirs();
        boolean toutes = true;
        for (File dicom : DicomBuffered.fichiersDicom(folder)) {
            try {
                byte[] octets = Files.readAllBytes(dicom.toPath());
                anonymiser(octets);
                Files.write(new File(out, dicom.getName()).toPath(), octets);
            } catch (IOException ex) {
                toutes = false;
                Logger.getLogger(Anomysed.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        finish = toutes;
    }

    public boolean getFinish() {
        return finish;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcours des éléments du fichier
    ///////////////////////////////////////////////////////////////////////////

    private void anonymiser(byte[] b) throws IOException {
        boolean dicm = b.length >= 132 && new String(b, 128, 4, StandardCharsets.US_ASCII).equals("DICM");
        int pos = dicm ? 132 : 0;
        String syntaxe = VR_IMPLICITE;
        // Groupe méta 0002, toujours en VR explicite
        while (pos + 8 <= b.length && u16(b, pos) == 0x0002) {
            int debut = entete(b, pos, false);
            if (u16(b, pos + 2) == 0x0010) {
                syntaxe = new String(b, debut, longueur, StandardCharsets.US_ASCII).trim();
            }
            pos = debut + longueur;
        }
        parcourir(b, pos, syntaxe.equals(VR_IMPLICITE), true);
    }

    /**
     * Parcourt les éléments depuis pos jusqu'à la fin du fichier, ou jusqu'au délimiteur qui
     * termine l'item en cours. Au premier niveau, les valeurs du groupe 0010 sont effacées et le
     * parcours s'arrête après ce groupe. Rend la position qui suit.
     */
    private int parcourir(byte[] b, int pos, boolean implicite, boolean racine) throws IOException {
        while (pos + 8 <= b.length) {
            int groupe = u16(b, pos);
            if (groupe == 0xFFFE) {
                return pos + 8;
            }
            if (racine && groupe > 0x0010) {
                return pos;
            }
            int debut = entete(b, pos, implicite);
            if (longueur == NON_DEFINIE) {
                // séquence de longueur non définie ; sous UN, son contenu est en VR implicite
                pos = sequence(b, debut, implicite || "UN".equals(vr));
            } else {
                if (racine && groupe == 0x0010 && u16(b, pos + 2) != 0 && !"SQ".equals(vr)) {
                    Arrays.fill(b, debut, debut + longueur, (byte) ' ');
                }
                pos = debut + longueur;
            }
        }
        return pos;
    }

    /** Items d'une séquence de longueur non définie, jusqu'à son délimiteur (FFFE,E0DD). */
    private int sequence(byte[] b, int pos, boolean implicite) throws IOException {
        while (pos + 8 <= b.length) {
            int element = u16(b, pos + 2);
            int taille = s32(b, pos + 4);
            pos += 8;
            if (element == 0xE0DD) {
                return pos;
            }
            pos = taille == NON_DEFINIE ? parcourir(b, pos, implicite, false) : pos + taille;
        }
        return pos;
    }

    /** Lit l'en-tête de l'élément à pos (vr, longueur) et rend la position de sa valeur. */
    private int entete(byte[] b, int pos, boolean implicite) throws IOException {
        int debut;
        if (implicite) {
            vr = null;
            longueur = s32(b, pos + 4);
            debut = pos + 8;
        } else {
            vr = new String(b, pos + 4, 2, StandardCharsets.US_ASCII);
            if (VR_LONGS.contains(vr)) {
                longueur = s32(b, pos + 8);
                debut = pos + 12;
            } else {
                longueur = u16(b, pos + 6);
                debut = pos + 8;
            }
        }
        if (longueur < NON_DEFINIE || debut + Math.max(longueur, 0) > b.length) {
            throw new IOException("Élément DICOM hors du fichier à l'octet " + pos);
        }
        return debut;
    }

    private static int u16(byte[] b, int pos) {
        return (b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8;
    }

    private static int s32(byte[] b, int pos) {
        return u16(b, pos) | u16(b, pos + 2) << 16;
    }
}
