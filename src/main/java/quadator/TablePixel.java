package quadator;

import java.awt.image.Raster;
import java.util.Arrays;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

/**
 * Fenêtre Outils > Tableau Pixel : une ligne par ligne de l'image, une colonne par colonne, chaque
 * case la valeur du pixel (ses composantes pour une image couleur). Le tableau lit le raster au
 * fur et à mesure de l'affichage, sans le copier.
 */
public class TablePixel extends JFrame {

    public TablePixel(final Raster raster) {
        setTitle("Tableau Pixel");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JTable table = new JTable(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return raster.getHeight();
            }

            @Override
            public int getColumnCount() {
                return raster.getWidth();
            }

            @Override
            public String getColumnName(int colonne) {
                return String.valueOf(colonne);
            }

            @Override
            public Object getValueAt(int ligne, int colonne) {
                int[] valeurs = raster.getPixel(raster.getMinX() + colonne, raster.getMinY() + ligne, (int[]) null);
                return valeurs.length == 1 ? String.valueOf(valeurs[0]) : Arrays.toString(valeurs);
            }
        });
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getContentPane().add(new JScrollPane(table));
        setSize(800, 600);
        setLocationRelativeTo(null);
    }
}
