/*
 * Plays the images of a folder in a loop and saves them as an animated GIF. Images are loaded once
 * through ConversionGif.imagesRepertoire, and a Swing timer steps the shared index courant every
 * 200 ms, the same pace as the 20 hundredths of a second between frames of the written GIF. Saving
 * converts the folder again from disk, not the loaded list.
 */
package quadator;

import GifAnime.ConversionGif;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Fenêtre Gif animé > Conversion : joue en boucle les images GIF d'un répertoire, et les enregistre
 * en un GIF animé (bouton Enregistrer). La fermer arrête le timer.
 */
public class IHMGif extends JFrame {

    /**
     * Stays empty if loading fails, which the two isEmpty checks below handle.
     */
    private List<BufferedImage> images = new ArrayList<BufferedImage>();
    private final JPanelImageFrame jPanelImage = new JPanelImageFrame(null);
    private final Timer timer;
    private int courant = 0;

    public IHMGif(final File folder) {
        setTitle(folder.getName());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        try {
            images = ConversionGif.imagesRepertoire(folder);
        } catch (IOException ex) {
            Logger.getLogger(IHMGif.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (!images.isEmpty()) {
            jPanelImage.setImage(images.get(0), 0);
        }
        jPanelImage.setPreferredSize(new Dimension(400, 400));
        getContentPane().add(jPanelImage, BorderLayout.CENTER);

        // Image suivante, en boucle
        timer = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Wraps to 0 after the last image, so with 4 images courant goes 1, 2, 3, 0. The
                // timer starts only for a non-empty list, so size is never 0 here.
                courant = (courant + 1) % images.size();
                jPanelImage.setImage(images.get(courant), 0);
            }
        });

        JButton enregistrer = new JButton("Enregistrer");
        enregistrer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JFileChooser save = new JFileChooser();
                save.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                if (save.showSaveDialog(IHMGif.this) == JFileChooser.APPROVE_OPTION) {
                    try {
                        // A chosen directory receives the folder name plus ".gif", and any other
                        // choice becomes the GIF file itself. An empty folder throws and is only
                        // logged.
                        new ConversionGif().ConversionGif2(folder, save.getSelectedFile());
                    } catch (IOException ex) {
                        Logger.getLogger(IHMGif.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        });
        getContentPane().add(enregistrer, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                // DISPOSE_ON_CLOSE fires windowClosed; without this stop the timer would keep
                // repainting a disposed window.
                timer.stop();
            }
        });
        pack();
        setLocationRelativeTo(null);
        if (!images.isEmpty()) {
            timer.start();
        }
    }
}
