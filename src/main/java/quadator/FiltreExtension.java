package quadator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.filechooser.FileFilter;

/**
 * Filtre de fichiers par extension pour les boîtes de dialogue et les répertoires. L'extension est
 * prise du dernier point du nom, point compris, sans tenir compte de la casse ; un nom sans point a
 * l'extension "". Les répertoires sont acceptés, pour pouvoir y naviguer ; un fichier null (boîte
 * de dialogue annulée) ne l'est par aucun filtre.
 */
public class FiltreExtension extends FileFilter {

    private final String description;
    private final List<String> extensions = new ArrayList<String>();

    public FiltreExtension(String description) {
        this.description = description;
    }

    public void addExtension(String extension) {
        extensions.add(extension.toLowerCase());
    }

    @Override
    public boolean accept(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String nom = file.getName();
        int pos = nom.lastIndexOf('.');
        String extension = pos > -1 ? nom.substring(pos).toLowerCase() : "";
        return extensions.contains(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
