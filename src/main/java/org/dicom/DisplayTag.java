package org.dicom;

import java.io.File;
import java.io.IOException;
import quadator.LireMetadataDicom2;

/**
 * Valeurs de l'en-tête d'un fichier DICOM. Un tag est donné en un entier, groupe et élément :
 * 524323 est 0x00080023 (Content Date).
 */
public class DisplayTag {

    private final String entete;

    public DisplayTag(File file) throws IOException {
        entete = new LireMetadataDicom2().lireMetadataDicom(file);
    }

    /** Valeur de l'élément, "" quand il manque (lignes "0008,0023  Image Date: 20191210"). */
    private String valeur(int tag) {
        String cle = String.format("%04X,%04X", tag >>> 16, tag & 0xFFFF);
        for (String ligne : entete.split("\n")) {
            int pos = ligne.indexOf(": ");
            if (ligne.startsWith(cle) && pos > -1) {
                return ligne.substring(pos + 2).trim();
            }
        }
        return "";
    }

    /**
     * Date 20191210 rendue 10/12/2019 ; brut à true rend la valeur telle qu'elle est dans le
     * fichier ; defaut est rendu quand l'élément manque ou est vide.
     */
    public String dicomDate(int tag, boolean brut, String defaut) {
        String date = valeur(tag);
        if (date.isEmpty()) {
            return defaut;
        }
        if (brut || date.length() < 8) {
            return date;
        }
        return date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + date.substring(0, 4);
    }

    /** Heure 101112.25 rendue 10:11:12 ; "" quand l'élément manque. */
    public String dicomTime(int tag) {
        String heure = valeur(tag);
        if (heure.length() < 6) {
            return heure;
        }
        return heure.substring(0, 2) + ":" + heure.substring(2, 4) + ":" + heure.substring(4, 6);
    }
}
