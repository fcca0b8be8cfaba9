/*
 * Runs a Swing viewer that opens one JPEG/PNG/TIFF, GIF or DICOM file, or a folder of them. It
 * shows the current image in a tab, along with its path, name, creation date and creation time.
 * The open handlers set the mode field and the shared state (the two dialogs' selections, file, n,
 * nb, nbFrame, image) and enable the menus that fit that mode. The slider handlers and most menu
 * handlers branch on mode and read that state back. Slider 1 walks the folder's listFiles()
 * entries through listeRepertoire and setFile, and slider 2 walks the frames of a DICOM file
 * through DicomBuffered. Menu actions pass the current file or folder to helper classes for pixel
 * tables, metadata, sorting, DICOM-to-JPEG, GIF conversion and PDF reports.
 */
package quadator;

import GifAnime.ConversionGif;

import PDF.Rapport;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.itextpdf.text.DocumentException;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dicom.Anomysed;
import org.dicom.Dcm2jpg;
import org.dicom.DicomBuffered;
import org.dicom.DisplayTag;
import org.dicom.trieImage;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main window. It opens one image or DICOM file, or a whole folder, and shows it in the "Image"
 * tab. Slider 1 picks a file in the folder and slider 2 picks a frame in a DICOM file. The Tools,
 * Tries, Rapport and Gif animé menus act on whatever mode says is open.
 */
public class QuadaTor extends JFrame{
    
    ///////////////////////////////////////////////////////////////////////////
    //Déclaration des variables globales
    ///////////////////////////////////////////////////////////////////////////
    
    private JPanelImageFrame jPanelImage,jPanelImagetraite; 
    /**
     * Path of the file picked in the single-file dialog; an empty string when that dialog is
     * cancelled.
     */
    private String fichierCourant; 
    private String nounT=null;
    private double nounItem=0;
    /**
     * True while a DICOM file or folder is open and false for image opens; jSlider1StateChanged
     * takes its mode 1 branch only when this is also true.
     */
    private boolean valDicom=true;
    /**
     * Single-file dialog. In modes 0, 6 and 1 its selected file is the open file: the slider,
     * pixel table, metadata, conversion and report handlers read it back through
     * chooser.getSelectedFile().
     */
    private JFileChooser chooser=new JFileChooser();
    /**
     * Folder dialog. In modes 2, 3 and 31 its selected file is the open folder, which is passed to
     * listeRepertoire, to the folder-wide conversions and to sort 1.
     */
    private JFileChooser choix=new JFileChooser();
    /**
     * Loads DICOM frames, frame counts and rasters for both the single-file and the folder DICOM
     * modes.
     */
    private DicomBuffered buffered=new DicomBuffered();
    /**
     * Receives the slider positions: setCount gets the slider 1 entry index and setCount2 the
     * slider 2 frame index. The pixel table reads getCount2() back as the frame whose raster it
     * shows.
     */
    private Counter counter=new Counter();
    /**
     * Last file approved in the single-file dialog. On cancel it is put back into the dialog, so
     * the dialog's selection still names the open file.
     */
    private File selectedFile;  
    private JTable jTableTAG;
    private JScrollPane jScrollPane4;
    private JTable jTableTAG2;
    /**
     * Frame count of the open single file: 1 for an image or GIF, and the DicomBuffered count for
     * a DICOM file. In mode 1, slider 2 runs over 0..n-1 and jLabel4 shows position/n.
     */
    private int n;
    /**
     * Number of entries listed in the open folder. Slider 1 spans 0..nb-1, and getNumberFile()
     * returns this value for the "k/nb" label.
     */
    private int nb=0;
    /**
     * Frame count of the folder entry shown in mode 2; slider 2 spans 0..nbFrame-1.
     */
    private int nbFrame;
    /**
     * Mode code that every handler dispatches on. It is set by the open handlers: 0 single
     * JPEG/PNG/TIFF file, 6 single GIF file, 1 single DICOM file, 3 folder of JPEG/PNG/TIFF, 31
     * folder of GIF, 2 folder of DICOM. A new value must be added to each if-chain on mode, or that
     * handler falls into its last branch or does nothing.
     */
    private int mode=0;
    private int value=0;
    /**
     * One-based position written into the slider labels: slider value 2 gives value2 = 3, shown as
     * "3/...".
     */
    private int value2=0;
    private int value3=0;
    private int value4=0;
    private int value3b=0;
    private int value4b=0;
    private boolean number=false;
    private boolean valBool=true;
    /**
     * Extension filters for the single-file dialog. The open handlers also call their accept() to
     * choose the mode for a file, or for the first entry of a folder.
     */
    private FiltreExtension filtre1,filtre2,filtre3,filtre0,filtre4,filtre5;
    /**
     * Folder entry shown now. It is set only through setFile, mostly by listeRepertoire, and read
     * by every folder-mode handler through getFile().
     */
    private File file;
    /**
     * Image read by ImageIO when a single image is opened; the GIF conversion of modes 0 and 6
     * converts this field.
     */
    private BufferedImage image;
    private Object jLabelNameFile;
    
    ///////////////////////////////////////////////////////////////////////////
    // Construction des composants de l'interface graphique
    ///////////////////////////////////////////////////////////////////////////
    
    public QuadaTor() throws InterruptedException, InvocationTargetException { 
        
        // initComponents must run first, because the menu, dialog and tab code below works on the
        // components it creates.
        initComponents();
        
        ///////////////////////////////////////////////////////////////////////
        // Initialisation taille JFrame par rapport à la taille de l'écran
        ///////////////////////////////////////////////////////////////////////
        
        Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        int hauteur = (int)tailleEcran.getHeight();
        int largeur= (int)tailleEcran.getWidth();
        // The screen size in pixels, truncated to int, becomes the frame's preferred size.
        this.setPreferredSize(new java.awt.Dimension(largeur, hauteur));
        
        //Desative le Menu Outils au départ
        jMenuTools.setEnabled(false);
        // The Tools, Tries, DICOM-to-JPEG, metadata, report and animated-GIF entries stay disabled
        // until an open handler enables those that fit its mode. As a result, no mode-dependent
        // menu handler can run before mode and the file state are set.
        jMenuTries.setEnabled(false);
        jMenuItemDcmToJpeg.setEnabled(false);
        jMenuItemMetadonnée.setEnabled(false);
        jMenuItemRapport.setEnabled(false);
        jMenuGifAnime.setEnabled(false);
        
        //Initialisation jPanelImage
        jPanelImage=new JPanelImageFrame(null);
        
        //Init filtres
        chooser.getChoosableFileFilters();
        // Removes the dialog's current filter, which on a fresh JFileChooser is the accept-all
        // filter, so only the filters built below are offered.
        chooser.removeChoosableFileFilter(chooser.getFileFilter());
        filtre0   = new FiltreExtension("Fichier Dicom sans extension");    
        filtre1   = new FiltreExtension("Fichiers JPEG");
        filtre2   = new FiltreExtension("Fichiers GIF");
        filtre3   = new FiltreExtension("Fichiers DCM");
        filtre4   = new FiltreExtension("Fichiers PNG");
        filtre5   = new FiltreExtension("Fichiers TIFF");
        filtre0.addExtension(""); 
        // ".jpeg" and ".jpg" both map to the JPEG filter, and the DICOM filter below accepts four
        // extensions.
        filtre1.addExtension(".jpeg");
        filtre1.addExtension(".jpg");
        filtre2.addExtension(".gif");
        filtre4.addExtension(".png");
        filtre5.addExtension(".tiff");
        filtre3.addExtension(".dcm");
        filtre3.addExtension(".dic");
        filtre3.addExtension(".dicm");
        filtre3.addExtension(".dicom");	
        // Each setFileFilter call also adds that filter to the dialog's choosable list. The last
        // call, TIFF, leaves that filter active when the dialog first opens.
        chooser.setFileFilter(filtre0);
        chooser.setFileFilter(filtre1);
        chooser.setFileFilter(filtre2);
        chooser.setFileFilter(filtre3);
        chooser.setFileFilter(filtre4);
        chooser.setFileFilter(filtre5);

        // The "Image" tab holds jPanelImage, the panel that every handler draws into with
        // setImage(..., 0).
        jTabbedPane1.addTab("Image", jPanelImage);
 
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Mise en page des composants
    ///////////////////////////////////////////////////////////////////////////
    
    private void initComponents() {

        // Builds every widget and places jPanel3 and two spacer panels at absolute coordinates on
        // the content pane. It wires each slider and menu item to its handler method and ends with
        // pack().
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jSlider1 = new JSlider();
        jLabel2 = new JLabel();
        jSlider2 = new JSlider();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabelFinish = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuItemOpen = new JMenuItem();
        jMenuItemOpenFolder = new JMenuItem();
        jMenuTools = new JMenu();
        jMenuItemMattrice = new JMenuItem();
        jMenuItemMetadonnée = new JMenuItem();
        jMenuItemDcmToJpeg = new JMenuItem();
        jMenuItemGIF = new JMenuItem();
        jMenuTries = new JMenu();
        jMenuItemTrie1 = new JMenuItem();
        jMenuItemTrie2 = new JMenuItem();
        jMenuRapport = new JMenu();
        jMenuItemRapport = new JMenuItem();
        jMenuGifAnime = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuAbout = new JMenu();
        jMenuItemAbout = new JMenuItem();

        // Closing the window ends the application.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("IHM Dicom et EXIF");
        setLocationByPlatform(true);
        // The content pane uses absolute positions: each add below gives x and y, plus a fixed
        // width or height where the value is not -1.
        getContentPane().setLayout(new AbsoluteLayout());

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // jPanel1 and jPanel2 have empty layouts with zero-size gaps; they only take fixed spots
        // at x = 865, and jPanel2 is forced to 10 px wide.
        getContentPane().add(jPanel1, new AbsoluteConstraints(865, 421, -1, -1));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel2, new AbsoluteConstraints(865, 630, 10, -1));

        // Every value or range change on slider 1 runs jSlider1StateChanged, whether the user
        // drags the slider or a handler calls setValue, setMaximum or setMinimum.
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel2.setText("Sélection fichier");

        // Slider 2 works the same way: every value or range change, including those made by code,
        // runs jSlider2StateChanged.
        jSlider2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider2StateChanged(evt);
            }
        });

        jLabel3.setText("Sélection images");

        jLabel5.setText("Chemin du fichier");

        jLabel7.setText("Nom Fichier :");

        jLabel9.setText("Date de création :");

        jLabel11.setText("Heure de création :");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // (PREFERRED_SIZE, 657, PREFERRED_SIZE) fixes the tab pane at 657 px wide, and the
        // vertical group fixes it at 493 px high.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(67, 67, 67)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(78, 78, 78)
                                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(28, 28, 28)
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jSlider2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(138, 138, 138)
                                .addComponent(jLabel2)
                                .addGap(168, 168, 168)
                                .addComponent(jLabel3))))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 657, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel8))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel10))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel12))))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(91, 91, 91)
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabelFinish, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(41, 41, 41))
        );
        // Vertical order: the path row, then the tab pane beside the name/date/time rows, then
        // jLabelFinish, the slider captions, and finally the sliders with their "k/n" labels.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(34, 34, 34)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel7)
                            .addComponent(jLabel8))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel9)
                            .addComponent(jLabel10))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel11)
                            .addComponent(jLabel12))))
                .addGap(8, 8, 8)
                .addComponent(jLabelFinish)
                .addGap(19, 19, 19)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2))
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jSlider2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel1))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel6.getAccessibleContext().setAccessibleDescription("");

        jLabelFinish.getAccessibleContext().setAccessibleName("jLabelFinish");

        // jPanel3 holds the sliders, the tab pane and the info labels, and sits at (10, 11) at its
        // preferred size.
        getContentPane().add(jPanel3, new AbsoluteConstraints(10, 11, -1, -1));

        jMenuFile.setText("Fichier");
        jMenuFile.setToolTipText("");

        jMenuItemOpen.setText("Ouvrir ");
        jMenuItemOpen.setToolTipText("");
        // Each menu item forwards its action to a private handler. Those handlers count on the
        // enabled state that the open handlers set for the current mode.
        jMenuItemOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemOpenActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemOpen);
        jMenuItemOpen.getAccessibleContext().setAccessibleName("");

        jMenuItemOpenFolder.setText("Ouvrir répertoire");
        jMenuItemOpenFolder.setToolTipText("");
        jMenuItemOpenFolder.setSelected(true);
        jMenuItemOpenFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemOpenFolderActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemOpenFolder);
        jMenuItemOpenFolder.getAccessibleContext().setAccessibleName("jMenuItemOpenFolder");

        jMenuBar1.add(jMenuFile);

        jMenuTools.setText("Outils");
        jMenuTools.setActionCommand("jMenuTools");

        jMenuItemMattrice.setText("Tableau Pixel");
        jMenuItemMattrice.setToolTipText("");
        // The pixel-table item also forwards component-moved events to
        // jMenuItemMattriceComponentMoved, whose body is empty.
        jMenuItemMattrice.addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                jMenuItemMattriceComponentMoved(evt);
            }
        });
        jMenuItemMattrice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMattriceActionPerformed(evt);
            }
        });
        jMenuTools.add(jMenuItemMattrice);

        jMenuItemMetadonnée.setText("Afficher Metadonnée");
        jMenuItemMetadonnée.setToolTipText("");
        jMenuItemMetadonnée.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMetadonnéeActionPerformed(evt);
            }
        });
        jMenuTools.add(jMenuItemMetadonnée);

        jMenuItemDcmToJpeg.setText("DICOMToJpeg");
        jMenuItemDcmToJpeg.setToolTipText("");
        jMenuItemDcmToJpeg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemDcmToJpegActionPerformed(evt);
            }
        });
        jMenuTools.add(jMenuItemDcmToJpeg);

        jMenuItemGIF.setText("Conversion GIF");
        jMenuItemGIF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemGIFActionPerformed(evt);
            }
        });
        jMenuTools.add(jMenuItemGIF);

        jMenuBar1.add(jMenuTools);
        jMenuTools.getAccessibleContext().setAccessibleName("jMenuTools");

        jMenuTries.setText("Tries");

        jMenuItemTrie1.setText("Trie1");
        jMenuItemTrie1.setFocusTraversalPolicyProvider(true);
        jMenuItemTrie1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemTrie1ActionPerformed(evt);
            }
        });
        jMenuTries.add(jMenuItemTrie1);

        jMenuItemTrie2.setText("Trie 2");
        jMenuItemTrie2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemTrie2ActionPerformed(evt);
            }
        });
        jMenuTries.add(jMenuItemTrie2);

        jMenuBar1.add(jMenuTries);
        jMenuTries.getAccessibleContext().setAccessibleName("jMenuTries");

        jMenuRapport.setText("Rapport");

        jMenuItemRapport.setText("RAPPORT");
        jMenuItemRapport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemRapportActionPerformed(evt);
            }
        });
        jMenuRapport.add(jMenuItemRapport);

        jMenuBar1.add(jMenuRapport);
        jMenuRapport.getAccessibleContext().setAccessibleDescription("");

        jMenuGifAnime.setText("Gif animé");

        jMenuItem1.setText("Conversion ");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenuGifAnime.add(jMenuItem1);

        jMenuBar1.add(jMenuGifAnime);

        jMenuAbout.setText("About");

        jMenuItemAbout.setText("About");
        jMenuItemAbout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemAboutActionPerformed(evt);
            }
        });
        jMenuAbout.add(jMenuItemAbout);

        jMenuBar1.add(jMenuAbout);

        setJMenuBar(jMenuBar1);

        // pack() sizes the frame to the preferred sizes of the layout built above.
        pack();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Actions à effectuer lorsqu'on ouvre UN FICHIER
    ///////////////////////////////////////////////////////////////////////////

    private void jMenuItemOpenActionPerformed(ActionEvent evt){
        // Opens one file and picks the mode with the extension filters: JPEG/PNG/TIFF gives 0, GIF
        // gives 6, and DICOM with or without an extension gives 1. A file no filter accepts
        // changes neither mode nor display; it only causes a repaint. Each accepted branch enables
        // its menus, loads the first image or frame, fills the path, name, date and time labels,
        // and pins or sizes the sliders.
        int status = chooser.showOpenDialog (this);
        if (status == JFileChooser.APPROVE_OPTION) {
            fichierCourant = chooser.getSelectedFile().getPath();
        } else {fichierCourant = ""; chooser.setSelectedFile(selectedFile); return;}
        // Stores the approved file. On cancel, the else branch above has already put the previous
        // file back into the dialog, so chooser.getSelectedFile() still names the file that is
        // open.
        selectedFile = chooser.getSelectedFile();  

        // filtre1, filtre4 and filtre5 test for JPEG, PNG and TIFF. The GIF and DICOM checks run
        // only when all three reject the file.
        if(filtre1.accept(selectedFile)||filtre4.accept(selectedFile)||filtre5.accept(selectedFile)){
            try { 
                //Initialisation 
                mode=0;
                // mode is set before any slider change below, because those changes fire the
                // slider handlers, and the handlers dispatch on mode.
                jMenuTools.setEnabled(true);
                jMenuItemRapport.setEnabled(true);
                jMenuItemMetadonnée.setEnabled(true);
                jMenuItemGIF.setEnabled(true);
                // The animated-GIF menu stays off for single files; only a GIF folder (mode 31)
                // turns it on.
                jMenuGifAnime.setEnabled(false);
                valDicom=false; 
                n=1;
                // The image is read before the EXIF lookup, so a metadata failure caught below
                // does not stop the image from being shown.
                image=ImageIO.read(selectedFile);  

                // Récupération des metadonnées
                try {
                    // The EXIF sub-IFD original date-time is the only metadata used. A missing
                    // directory or tag leaves the date and time labels with their earlier text.
                    final Metadata metadata = ImageMetadataReader.readMetadata(selectedFile);
                    final ExifSubIFDDirectory directory = metadata.getDirectory(ExifSubIFDDirectory.class);
                    if (directory != null && directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL) != null) {
                        Date date = directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL);
                        DateFormat df = DateFormat.getDateInstance();
                        // format is called only for its side effect: it sets df's calendar to
                        // date, and the getCalendar() reads below use that calendar.
                        df.format(date);
                        final int year = df.getCalendar().get(Calendar.YEAR); 
                        // Calendar months count from 0, hence the +1: a calendar value of 2 is
                        // shown as 3.
                        final int month = df.getCalendar().get(Calendar.MONTH) + 1;
                        final int day = df.getCalendar().get(Calendar.DAY_OF_MONTH);
                        // Day/month/year with no zero padding: day 5 and month 3 give "5/3/"
                        // followed by the year.
                        String dateFile = String.valueOf(day)+"/"+String.valueOf(month)+"/"+String.valueOf(year);
                        jLabel10.setText(dateFile);
                        final int hour = df.getCalendar().get(Calendar.HOUR_OF_DAY);
                        final int minutes = df.getCalendar().get(Calendar.MINUTE);
                        final int seconds = df.getCalendar().get(Calendar.SECOND);
                        // The hour uses the 24-hour field, and nothing is padded, so 9 h 5 min 7 s
                        // shows as "9:5:7".
                        String heureFile = String.valueOf(hour)+":"+String.valueOf(minutes)+":"+String.valueOf(seconds);
                        jLabel12.setText(heureFile);
                    }
                    else {
                        System.out.println("EXIF is null");
                    }
                    this.validate();
                    // Centres the frame on the screen after the file loads.
                    this.setLocationRelativeTo(null);
                    this.repaint();
                } catch (final ImageProcessingException ex) {
                    // A metadata failure is logged and loading goes on, so the image and labels
                    // below are still set.
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }

                //Image de taille 1/1
                jLabel1.setText("1/1");
                // The panel shows the image. Both sliders are then pinned to 0..0, because a
                // single image has one entry and one frame, both labelled "1/1".
                jPanelImage.setImage(image,0);
                jSlider1.setMinimum(0);
                jLabel1.setText("1/1");
                jSlider1.setMaximum(0);
                jLabel4.setText("1/1");
                // Shrinking slider 2's range can fire its handler. In mode 0 or 6 that handler
                // takes its last branch and only writes "1/1".
                jSlider2.setMaximum(0);
                jSlider2.setMinimum(0);
                // jLabel6 gets the full path and jLabel8 the bare name; each handler that changes
                // the shown file rewrites both.
                jLabel6.setText(selectedFile.toString());
                jLabel8.setText(selectedFile.getName());
                this.validate();
                this.repaint();
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(filtre2.accept(selectedFile)){
            try {  
                // A GIF gets its own mode, 6, but otherwise follows mode 0, except that no EXIF
                // date is read, so the date and time labels keep their earlier text.
                mode=6;
                jMenuTools.setEnabled(true);
                jMenuItemMetadonnée.setEnabled(true);
                jMenuItemGIF.setEnabled(true);
                jMenuItemRapport.setEnabled(true);
                jMenuGifAnime.setEnabled(false);
                valDicom=false; 
                n=1;
                image=ImageIO.read(selectedFile);

                this.validate();
                this.setLocationRelativeTo(null);
                this.repaint();
                jLabel1.setText("1/1");
                jPanelImage.setImage(image,0);
                jSlider1.setMinimum(0);
                jLabel1.setText("1/1");
                jSlider1.setMaximum(0);
                jLabel4.setText("1/1");
                jSlider2.setMaximum(0);
                jSlider2.setMinimum(0);
                jLabel6.setText(selectedFile.toString());
                jLabel8.setText(selectedFile.getName());
                this.validate();
                this.repaint();
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }

        }else {
            // filtre0 and filtre3 select DICOM. valBool is true for a single DICOM file and false
            // for a DICOM folder.
            if (filtre0.accept(selectedFile)||filtre3.accept(selectedFile)){ 
                jMenuTools.setEnabled(true);
                jMenuItemMetadonnée.setEnabled(true);
                jMenuItemGIF.setEnabled(true);
                jMenuItemDcmToJpeg.setEnabled(true);
                jMenuItemRapport.setEnabled(true);
                jMenuGifAnime.setEnabled(false);
                valDicom=true;
                valBool=true;
                mode=1;
                try {  
                    //////////////////////////////////////////////////
                    // Appel fonction chargement DICOM et BUFFERISE
                    //////////////////////////////////////////////////
                    n=buffered.setNumberFrame(selectedFile);
                    // n now holds the frame count from setNumberFrame; the slider code after the
                    // try block sizes slider 2 from it.
                    jLabel6.setText(selectedFile.toString());
                    jLabel8.setText(selectedFile.getName());
                    // Frame indexes start at 0, so frame 0 is shown first.
                    BufferedImage img2=buffered.chargeImageDicomBufferise(selectedFile,0);
                    jPanelImage.setImage(img2,0);
                    
                    //////////////////////////////////////////////////
                    // Affichage date et heure
                    //////////////////////////////////////////////////
                    DisplayTag dicomMetadata = new DisplayTag(selectedFile);
                    // DisplayTag reads the tag with the number given, and the returned date and
                    // time strings go into the labels as they are.
                    String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                    jLabel10.setText(dateDicom);
                    String heureDicom=dicomMetadata.dicomTime(524339);
                    jLabel12.setText(heureDicom);
                 } catch (IOException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A one-frame file pins slider 2 to 0..0 and shows "1/1". Otherwise slider 2 spans
                // frames 0..n-1, so n = 12 gives the range 0..11 and the label "1/12". Slider 1 is
                // pinned to 0 in both cases, since a single file is one entry.
                if (n==1){
                    jSlider1.setMinimum(0);
                    jLabel1.setText("1/1");
                    jSlider1.setMaximum(0);
                    jLabel4.setText(n+"/"+n);
                    jSlider2.setMaximum(n-1);
                    jSlider2.setMinimum(n-1);
                }else{
                    jSlider1.setMinimum(0);
                    jLabel1.setText("1/1");
                    jSlider1.setMaximum(0);
                    jLabel4.setText("1/"+n);
                    jSlider2.setMaximum(n-1);
                    jSlider2.setMinimum(0);
                }
            }
            // Repaints after the DICOM branch, or after a file no filter accepted; the image
            // branches repaint on their own.
            repaint();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actions à effecutées lorsqu'on a sélectionné UN REPERTOIRE
    ///////////////////////////////////////////////////////////////////////////

    private void jMenuItemOpenFolderActionPerformed(ActionEvent evt){ 
        // Opens a folder and picks the mode from its first listed entry only: JPEG/PNG/TIFF gives
        // 3, GIF gives 31 and DICOM gives 2. Slider 1 then walks the nb entries, and in mode 2
        // slider 2 walks the frames of the entry shown. If no filter accepts the first entry, mode
        // keeps its previous value while file and nb already refer to the new folder.
        choix.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Saved before showOpenDialog replaces the selection, and put back below, so
        // choix.getSelectedFile() still names the folder that is open.
        File repertoireOuvert = choix.getSelectedFile();
        // A cancelled dialog, or an empty folder, keeps the folder already open.
        if (choix.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || nombreFichier(choix.getSelectedFile()) == 0) {
            choix.setSelectedFile(repertoireOuvert);
            return;
        }
        // The report item goes off for every folder open; only the single-file open handler turns
        // it back on.
        jMenuItemRapport.setEnabled(false);
        // Index 0: the first entry of listFiles() is the one shown first, and its type decides the
        // mode.
        listeRepertoire(choix.getSelectedFile(),0); 
        // nb is counted after the empty-folder check above, so it is at least 1 here.
        nb=nombreFichier(choix.getSelectedFile()); 
        if (filtre1.accept(this.getFile())||filtre4.accept(this.getFile())||filtre5.accept(this.getFile())){ 
            jMenuTools.setEnabled(true);
            jMenuItemMetadonnée.setEnabled(true);
            jMenuItemGIF.setEnabled(true);
            jMenuGifAnime.setEnabled(false);
            valDicom=false;
            // mode is set before the sliders are resized below, because each range change fires a
            // slider handler that dispatches on mode.
            mode=3;

            try {
                // Récupération des metadonnées
                try {
                    final Metadata metadata = ImageMetadataReader.readMetadata(this.getFile());
                    final ExifSubIFDDirectory directory = metadata.getDirectory(ExifSubIFDDirectory.class);
                    if (directory != null && directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL) != null) {
                        Date date = directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL);
                        DateFormat df = DateFormat.getDateInstance();
                        df.format(date);
                        final int year = df.getCalendar().get(Calendar.YEAR); 
                        final int month = df.getCalendar().get(Calendar.MONTH) + 1;
                        final int day = df.getCalendar().get(Calendar.DAY_OF_MONTH);
                        String dateFile = String.valueOf(day)+"/"+String.valueOf(month)+"/"+String.valueOf(year);
                        jLabel10.setText(dateFile);
                        final int hour = df.getCalendar().get(Calendar.HOUR_OF_DAY);
                        final int minutes = df.getCalendar().get(Calendar.MINUTE);
                        final int seconds = df.getCalendar().get(Calendar.SECOND);
                        String heureFile = String.valueOf(hour)+":"+String.valueOf(minutes)+":"+String.valueOf(seconds);
                        jLabel12.setText(heureFile);
                    }
                    else {
                        System.out.println("EXIF is null");
                    }
                } catch (final ImageProcessingException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }

                jLabel6.setText(this.getFile().toString());
                jLabel8.setText(this.getFile().getName());
                image=ImageIO.read(this.getFile());
                jPanelImage.setImage(image, 0);
                // Entry index 0 goes to the counter, matching the entry now shown.
                counter.setCount(0);
                // A one-entry folder pins slider 1 to 0..0 with the label "1/1". Otherwise slider
                // 1 spans 0..nb-1, so nb = 8 gives 0..7 and "1/8". Slider 2 stays at 0..0, since
                // these images count as one frame.
                if (nb==1){
                    jLabel1.setText(nb+"/"+nb);
                    jSlider1.setMaximum(nb-1);
                    jSlider1.setMinimum(0);
                    jLabel4.setText("1/1");
                    jSlider2.setMaximum(0);
                    jSlider2.setMinimum(0);
                }else{
                    jLabel1.setText("1/"+nb);
                    jSlider1.setMaximum(nb-1);
                    jSlider1.setMinimum(0);
                    jLabel4.setText("1/1");
                    jSlider2.setMaximum(0);
                    jSlider2.setMinimum(0);
                }
                this.validate();
                this.setLocationRelativeTo(null);
                this.repaint();
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if(filtre2.accept(this.getFile())){
            jMenuTools.setEnabled(true);
            // Mode 31 enables the animated-GIF menu and disables metadata and GIF conversion; the
            // pixel table stays available.
            jMenuGifAnime.setEnabled(true);
            jMenuItemMetadonnée.setEnabled(false);
            jMenuItemGIF.setEnabled(false);
            valDicom=false;
            mode=31;    

            // GIF folders skip the EXIF lookup, so the date and time labels keep their earlier
            // text.
            jLabel6.setText(this.getFile().toString());
            jLabel8.setText(this.getFile().getName());
            try {
                image=ImageIO.read(this.getFile());
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
            jPanelImage.setImage(image, 0);
            // The counter is reset to entry 0, in step with the first entry shown.
            counter.setCount(0);
            if (nb==1){
                jLabel1.setText(nb+"/"+nb);
                jSlider1.setMaximum(nb-1);
                jSlider1.setMinimum(0);
                jLabel4.setText("1/1");
                jSlider2.setMaximum(0);
                jSlider2.setMinimum(0);
            }else{
                jLabel1.setText("1/"+nb);
                jSlider1.setMaximum(nb-1);
                jSlider1.setMinimum(0);
                jLabel4.setText("1/1");
                jSlider2.setMaximum(0);
                jSlider2.setMinimum(0);
            }
            this.validate();
            this.setLocationRelativeTo(null);
            this.repaint();

        }else {
            if (filtre0.accept(this.getFile())||filtre3.accept(this.getFile())){  
                jMenuTools.setEnabled(true);
                // Only this branch enables the Tries menu.
                jMenuTries.setEnabled(true);
                jMenuItemMetadonnée.setEnabled(true);
                jMenuItemGIF.setEnabled(true);
                jMenuItemDcmToJpeg.setEnabled(true);
                jMenuGifAnime.setEnabled(false);
                valDicom=true;
                valBool=false;
                // mode is set before the slider ranges change below, so the handlers those changes
                // fire take their mode 2 branches.
                mode=2; 
                
                try {  
                    //////////////////////////////////////////////////
                    // Appel fonction chargement DICOM et BUFFERISE
                    //////////////////////////////////////////////////
                    jLabel6.setText(this.getFile().toString());
                    jLabel8.setText(this.getFile().getName());
                    
                    //////////////////////////////////////////////////
                    // Affichage date et heure
                    //////////////////////////////////////////////////
                    DisplayTag dicomMetadata = new DisplayTag(this.getFile());
                    // The date and time tags come from the first entry before its frame is loaded.
                    String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                    jLabel10.setText(dateDicom);
                    String heureDicom=dicomMetadata.dicomTime(524339);
                    jLabel12.setText(heureDicom);
                    
                    //////////////////////////////////////////////////
                    // Chargement premiere frame buffer du fichier
                    //////////////////////////////////////////////////
                    BufferedImage image=buffered.chargeImageDicomBufferise(this.getFile(),0);                
                    // The local image declared just above shadows the field, so the field image is
                    // left unchanged in mode 2. nbFrame is the frame count of this first entry.
                    nbFrame=buffered.setNumberFrame(this.getFile());
                    jPanelImage.setImage(image,0);
                    
                    // The first branch gives slider 1 the range 0..nb-1 and slider 2 the range
                    // 0..nbFrame-1, so 4 entries of 10 frames show "1/4" and "1/10". The else
                    // branch runs only when n is 1 and nbFrame is 0.
                    if (n!=1 || nbFrame!=0){ 
                        jLabel1.setText("1/"+nb);
                        jSlider1.setMaximum(nb-1);
                        jSlider1.setMinimum(0);
                        jLabel4.setText("1/" +nbFrame);
                        jSlider2.setMaximum(nbFrame-1);
                        jSlider2.setMinimum(0);
                    }else{
                        jLabel1.setText(nb+"/"+nb);
                        jSlider1.setMaximum(nb-1);
                        jSlider1.setMinimum(nb-1);
                        jLabel4.setText("1/1");
                        // In this branch nbFrame is 0, so slider 2 is pinned to 1..1, and slider 1
                        // is pinned to nb-1.
                        jSlider2.setMaximum(nbFrame+1);
                        jSlider2.setMinimum(nbFrame+1);
                    }   
                    this.validate();
               } catch (IOException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            repaint();
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //Action a effectué lorsqu'on deplace l'aiguille du slider n°2
    ///////////////////////////////////////////////////////////////////////////

    private void jSlider2StateChanged(ChangeEvent evt){ 
        // Shows the frame picked on slider 2. Mode 1 reads it from the single-file dialog's
        // selection and mode 2 from the current folder entry. Both reload the date and time tags,
        // load frame jSlider2.getValue(), store that index in the counter for the pixel table, and
        // write "k/total". Other modes only repaint and write "1/1".
        if (mode==1){
            try {
                jLabel6.setText(chooser.getSelectedFile().toString());
                jLabel8.setText(chooser.getSelectedFile().getName());
                
                DisplayTag dicomMetadata = new DisplayTag(chooser.getSelectedFile());
                String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                jLabel10.setText(dateDicom);
                String heureDicom=dicomMetadata.dicomTime(524339);
                jLabel12.setText(heureDicom);
                
                // The slider value is the zero-based frame index: value 4 loads the fifth frame,
                // and the label below reads "5/n".
                BufferedImage img2=buffered.chargeImageDicomBufferise(chooser.getSelectedFile(),jSlider2.getValue()); 
                this.update(); 
                counter.setCount2(jSlider2.getValue()); 
                jPanelImage.setImage(img2,0);
                // JSlider fires a change event only when its value actually changes, so writing
                // back the value it already holds does not re-enter this handler.
                jSlider2.setValue(counter.getCount2());  
                value2=jSlider2.getValue()+1;
                jLabel4.setText(value2+"/"+n); 
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (mode==2){ 
            try {    
                jLabel6.setText(this.getFile().toString());
                jLabel8.setText(this.getFile().getName());
             
                DisplayTag dicomMetadata = new DisplayTag(this.getFile());
                String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                jLabel10.setText(dateDicom);
                String heureDicom=dicomMetadata.dicomTime(524339);
                jLabel12.setText(heureDicom);
                
                BufferedImage img2=buffered.chargeImageDicomBufferise(this.getFile(),jSlider2.getValue()); 
                // The frame count is re-read for the current entry on every move, and the range
                // below is reset to 0..nbFrame-1.
                nbFrame=buffered.setNumberFrame(this.getFile());
                counter.setCount2(jSlider2.getValue());

                jPanelImage.setImage(img2,0);
                this.update();
                jSlider2.setValue(counter.getCount2());
                value2=jSlider2.getValue()+1;
                jLabel4.setText(value2+"/"+nbFrame);
                // Lowering the maximum also clamps the value when it exceeds the new maximum, and
                // that clamp fires this handler again.
                jSlider2.setMaximum(nbFrame-1);
                jSlider2.setMinimum(0);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else {
            // Image modes have one frame, so the frame label stays "1/1".
            this.update();
            jLabel4.setText("1/1");
        }    
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Actions à effectuee lorsqu'on déplace l'aiguille du slider n°1
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void jSlider1StateChanged(ChangeEvent evt){ 
        // Shows the folder entry picked on slider 1. In mode 1 it reloads the frame of the single
        // DICOM file at slider 1's value, which can only be 0. Modes 2, 3 and 31 call
        // listeRepertoire to make entry jSlider1.getValue() the current file, then load and label
        // it. Other modes only write "1/1".
        if (mode==1 && valDicom){ 
            try {
                jLabel6.setText(chooser.getSelectedFile().toString());
                jLabel8.setText(chooser.getSelectedFile().getName());
                //Date
                DisplayTag dicomMetadata = new DisplayTag(chooser.getSelectedFile());
                String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                jLabel10.setText(dateDicom);
                String heureDicom=dicomMetadata.dicomTime(524339);
                jLabel12.setText(heureDicom);
                BufferedImage img2=buffered.chargeImageDicomBufferise(chooser.getSelectedFile(),jSlider1.getValue());
                this.update(); 
                counter.setCount(jSlider1.getValue());
                jPanelImage.setImage(img2,0);
                // Resets slider 1 to 0, its only value in mode 1.
                jSlider1.setValue(0);
                jLabel1.setText("1/1");
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (mode==2){   
            try {
                // listeRepertoire must run first: every line below reads this.getFile(), and so
                // does the slider 2 handler fired further down.
                listeRepertoire(choix.getSelectedFile(),jSlider1.getValue());
                //Date
                DisplayTag dicomMetadata = new DisplayTag(this.getFile());
                String dateDicom=dicomMetadata.dicomDate(524323,false,"");
                jLabel10.setText(dateDicom);
                String heureDicom=dicomMetadata.dicomTime(524339);
                jLabel12.setText(heureDicom);
                
                jLabel6.setText(this.getFile().toString());
                jLabel8.setText(this.getFile().getName());
                BufferedImage img2=buffered.chargeImageDicomBufferise(this.getFile(),0);
                jPanelImage.setImage(img2,0);
                // Value 0 is set before the new maximum, so a shorter file never leaves slider 2
                // past its last frame. When slider 2 was not already at 0, this fires the mode 2
                // branch of jSlider2StateChanged, which reloads frame 0.
                jSlider2.setValue(0);
                // The range becomes 0..frames-1 of the new entry: a file of 6 frames gives a
                // maximum of 5.
                jSlider2.setMaximum(buffered.setNumberFrame(this.getFile())-1);
                this.update();
                counter.setCount(jSlider1.getValue());           
                jSlider1.setValue(counter.getCount());
                value2=jSlider1.getValue()+1;
                // The label total comes from nb through getNumberFile(): entry index 3 of a
                // 10-entry folder shows "4/10".
                jLabel1.setText(value2+"/"+this.getNumberFile());
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (mode==3){  
            try {
                // Makes entry jSlider1.getValue() current before its EXIF date and its image are
                // read.
                listeRepertoire(choix.getSelectedFile(),jSlider1.getValue());
                try {
                    final Metadata metadata = ImageMetadataReader.readMetadata(this.getFile());
                    final ExifSubIFDDirectory directory = metadata.getDirectory(ExifSubIFDDirectory.class);
                    if (directory != null && directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL) != null) {
                        Date date = directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL);
                        DateFormat df = DateFormat.getDateInstance();
                        df.format(date);
                        final int year = df.getCalendar().get(Calendar.YEAR); 
                        final int month = df.getCalendar().get(Calendar.MONTH) + 1;
                        final int day = df.getCalendar().get(Calendar.DAY_OF_MONTH);
                        String dateFile = String.valueOf(day)+"/"+String.valueOf(month)+"/"+String.valueOf(year);
                        jLabel10.setText(dateFile);
                        final int hour = df.getCalendar().get(Calendar.HOUR_OF_DAY);
                        final int minutes = df.getCalendar().get(Calendar.MINUTE);
                        final int seconds = df.getCalendar().get(Calendar.SECOND);
                        String heureFile = String.valueOf(hour)+":"+String.valueOf(minutes)+":"+String.valueOf(seconds);
                        jLabel12.setText(heureFile);
                    }
                    else {
                        System.out.println("EXIF is null");
                    }
                } catch (final ImageProcessingException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }
                jLabel6.setText(this.getFile().toString());
                jLabel8.setText(this.getFile().getName());
                // Each move reads the image from disk into a local variable, so the field image is
                // not updated in mode 3.
                BufferedImage img2=ImageIO.read(this.getFile());
                counter.setCount(jSlider1.getValue());
                jPanelImage.setImage(img2,0);
                this.update();
                jSlider1.setValue(counter.getCount());
                value2=jSlider1.getValue()+1;
                jLabel1.setText(value2+"/"+this.getNumberFile());
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (mode==31){ 
            // In mode 31 the entry's image is shown with no EXIF lookup, so the date and time
            // labels keep their earlier text.
            listeRepertoire(choix.getSelectedFile(),jSlider1.getValue());
            jLabel6.setText(this.getFile().toString());
            jLabel8.setText(this.getFile().getName());
            try {
                BufferedImage img2=ImageIO.read(this.getFile()); 
                jPanelImage.setImage(img2,0);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
            counter.setCount(jSlider1.getValue());
            this.update(); 
            jSlider1.setValue(counter.getCount());
            value2=jSlider1.getValue()+1;
            jLabel1.setText(value2+"/"+this.getNumberFile());
        }else{ 
            this.update();
            jLabel1.setText("1/1");
        }      
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //Afficher la matrice de pixel de l'image
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void jMenuItemMattriceActionPerformed(ActionEvent evt) {
        // Opens a TablePixel window on the raster of what is shown. Modes 0 and 6 read the single
        // file again into the field image. Modes 1 and 2 take the raster of frame
        // counter.getCount2() from DicomBuffered. Modes 3 and 31 read the current folder entry
        // again. Other modes open nothing.
        try { 
            if (mode==0||mode==6){
            // Reading the file again replaces the field image with that file's image.
            image=ImageIO.read(selectedFile);
            Raster raster =image.getData();
            new TablePixel(raster).setVisible(true);
            }else if (mode==1){
                // The frame index comes from the counter, which the slider 2 handler fills, so the
                // table matches the frame last picked there.
                Raster raster=buffered.rasterPicture(chooser.getSelectedFile(),counter.getCount2());              
                new TablePixel(raster).setVisible(true);
            }else if (mode==2){
                Raster raster=buffered.rasterPicture(this.getFile(),counter.getCount2());
                new TablePixel(raster).setVisible(true);
            }else if (mode==3||mode==31){
                image=ImageIO.read(this.getFile());
                Raster raster =image.getData();
                new TablePixel(raster).setVisible(true);
            }
        } catch (IOException ex) {
            Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }                                    

    private void jMenuItemMattriceComponentMoved(ComponentEvent evt) {                                                  

    }                                                  

    //////////////////////////////////////////////////////////////////////////////////////
    //Afficher les metadonnées à partir de l'IHM
    //////////////////////////////////////////////////////////////////////////////////////

    private void jMenuItemMetadonnéeActionPerformed(ActionEvent evt) {
        // A single GIF (mode 6) is read like mode 0. Any mode other than 0, 6, 1 and 2 falls to the
        // last branch, which passes the current folder entry with kind 3.
        if (mode==0||mode==6){                    
            new IHMMedata(selectedFile,0).setVisible(true); //Fichier formater JPG avec metadonnée GPS/EXIF
        } else if (mode==1){
            new IHMMedata(chooser.getSelectedFile(),1).setVisible(true); // Ficher Dicom
        } else if (mode==2){
            new IHMMedata(this.getFile(),2).setVisible(true); // Repertoire Dicom
        } else {
            new IHMMedata(this.getFile(), 3).setVisible(true); // Repertoire JPG/GIF/PNG/TIFF - GPS/EXIF
        }
    }

    private void jMenuItemAboutActionPerformed(ActionEvent evt) {          
        // Opens the About window in any mode.
        new About().setVisible(true); 
    }                                         

    //////////////////////////////////////////////////////////////////////////////////////
    //Action du TRIE N°1
    //////////////////////////////////////////////////////////////////////////////////////
    
    private void jMenuItemTrie1ActionPerformed(ActionEvent evt) {                                               
        // Asks for an output location, then runs Anomysed on the open folder (the folder dialog's
        // selection) into it. jLabelFinish reports the getFinish() result. A cancelled dialog
        // stops the action before anything runs.
        JFileChooser saveDicom=new JFileChooser();
        saveDicom.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES); 
        saveDicom.setMultiSelectionEnabled(false);    
        if (saveDicom.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
        File fileOutput = saveDicom.getSelectedFile();
        Anomysed anomyme=new Anomysed(choix.getSelectedFile(),fileOutput);
        if (anomyme.getFinish())
            jLabelFinish.setText("Trie 1 finie");
        else
            jLabelFinish.setText("Encours du Trie 1 finie");
    }                                              

    //////////////////////////////////////////////////////////////////////////////////////
    //Action du TRIE N°2 
    //////////////////////////////////////////////////////////////////////////////////////
    
    private void jMenuItemTrie2ActionPerformed(ActionEvent evt) {                                               
        // This local dialog shadows the field choix, so the input for sort 2 is picked anew here
        // and the open folder is not used.
        JFileChooser choix=new JFileChooser();
        choix.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        final int retour = choix.showOpenDialog(null);
        // A cancelled dialog skips the sort.
        if (retour==JFileChooser.APPROVE_OPTION){
            File fileInput = choix.getSelectedFile(); 
            JFileChooser saveDicom=new JFileChooser();
            // Cancelling the output dialog stops sort 2 as well.
            if (saveDicom.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
            File fileOutput = saveDicom.getSelectedFile();
            try {
                // Only the constructor call is made; the instance is not kept.
                new trieImage(fileInput,fileOutput);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                                              

    //////////////////////////////////////////////////////////////////////////////////////
    //Convertion Dicom To JPEG
    //////////////////////////////////////////////////////////////////////////////////////

    private void jMenuItemDcmToJpegActionPerformed(ActionEvent evt) {  
        // Asks for a destination, then converts: mode 1 passes the single DICOM file to Dcm2jpg,
        // and mode 2 passes the whole open folder to Dcm2jpg2. jLabelFinish shows the getFinish()
        // result. In other modes the dialog is shown and nothing is converted.
        JFileChooser saveDicom=new JFileChooser();
        saveDicom.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES); 
        saveDicom.setMultiSelectionEnabled(false);    
        if (saveDicom.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
        File fileOutput = saveDicom.getSelectedFile(); // definir la destination
        Dcm2jpg jpg=new Dcm2jpg();
        if (mode==1){
            try {
                jpg.Dcm2jpg(chooser.getSelectedFile(),fileOutput);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (jpg.getFinish())
                jLabelFinish.setText("Finie conversion");
            else 
                jLabelFinish.setText("Encours ");
        }else if (mode==2){ 
            // The whole folder is passed, not just the entry shown, so every file in it goes
            // through Dcm2jpg2.
            jpg.Dcm2jpg2(choix.getSelectedFile(),fileOutput);
            if (jpg.getFinish())
                jLabelFinish.setText("Finie conversion");
            else 
                jLabelFinish.setText("Encours");
        }
    }   

    //////////////////////////////////////////////////////////////////////////////////////
    // Génération du rapport PDF
    //////////////////////////////////////////////////////////////////////////////////////

    private void jMenuItemRapportActionPerformed(ActionEvent evt) {
        // Writes a PDF report for the open single file: kind 0 for modes 0 and 6, kind 1 for mode
        // 1. Folder opens disable this item, and other modes write nothing.
        JFileChooser save=new JFileChooser();
        save.setFileSelectionMode(JFileChooser.FILES_ONLY); //Rapport en PDF
        save.setMultiSelectionEnabled(false);           //Selection d'url d'un seul fichier
        if (save.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return; //Ouvrir la fenêtre de selection
        // ".pdf" is appended to the chosen name, so choosing "report" writes "report.pdf".
        File fileOutput = new File(save.getSelectedFile()+".pdf"); //definir le fichier arrivee
        Rapport rapport=new Rapport();   
        if (mode==0||mode==6){
            try {
                // In these modes the single-file dialog's selection is the open file.
                rapport.generate(chooser.getSelectedFile(), fileOutput, 0);
            } catch (DocumentException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            } 
        }else if (mode==1){
            try {
                rapport.generate(chooser.getSelectedFile(), fileOutput, 1);
            } catch (DocumentException ex) {
               Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            } 
        }
    } 

    ///////////////////////////////////////////////////////////////////////////////////////
    // Convertion Image To GIF
    ///////////////////////////////////////////////////////////////////////////////////////
    
    private void jMenuItemGIFActionPerformed(ActionEvent evt) { 
        // Converts to GIF by mode: the field image in modes 0 and 6, the open DICOM file in mode
        // 1, and the whole open folder in modes 2 and 3. Other modes do nothing. Each branch asks
        // for an output location first and stops if that dialog is cancelled.
        if (mode==0||mode==6){
            try {
                JFileChooser save=new JFileChooser();
                save.setFileSelectionMode(JFileChooser.FILES_ONLY);
                save.setMultiSelectionEnabled(false);
                if (save.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
                //Fichier arrivee
                File fileOutput = new File(save.getSelectedFile()+".gif");
                ImageIO.read(chooser.getSelectedFile());
                ConversionGif gif=new ConversionGif();
                // ConversionGif gets the field image, which was loaded when the file was opened or
                // later replaced through setImage or the pixel table action, and an output path
                // with ".gif" appended.
                gif.ConversionGif(image,fileOutput); 
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (mode==1){
            JFileChooser save=new JFileChooser();
            save.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            save.setMultiSelectionEnabled(false);
            if (save.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
            ConversionGif gif=new ConversionGif();
            try {
                // The DICOM and folder conversions get the chosen path as it is, with no extension
                // added.
                gif.ConversionGifDicom(chooser.getSelectedFile(),save.getSelectedFile());
            } catch (IOException ex) {
               Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (mode==2){
            JFileChooser save=new JFileChooser();
            save.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            save.setMultiSelectionEnabled(false);
            if (save.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
            ConversionGif gif=new ConversionGif();
            try {
                gif.ConversionGifDicom2(choix.getSelectedFile(),save.getSelectedFile());
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else if (mode==3){ 
            JFileChooser save=new JFileChooser();
            save.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            save.setMultiSelectionEnabled(false);
            if (save.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
            ConversionGif gif=new ConversionGif();
            try {
                gif.ConversionGif2(choix.getSelectedFile(),save.getSelectedFile());
            } catch (IOException ex) {
                Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                                         


    ///////////////////////////////////////////////////////////////////////////
    //Lecture d'une série d'image gif
    ///////////////////////////////////////////////////////////////////////////

    private void jMenuItem1ActionPerformed(ActionEvent evt) { 
        // Opens IHMGif on the open folder only in mode 31 with a GIF as the current entry. Every
        // other case shows the same warning that no GIF series is open.
        if (mode==31){
            if (filtre2.accept(this.getFile())){ 
                new IHMGif(choix.getSelectedFile()).setVisible(true);
            }else{
                JOptionPane.showMessageDialog(this,"Vous n'avez pas ouvert une série d'image gif","Nouveau message",JOptionPane.WARNING_MESSAGE);
            } 
        }else{
            JOptionPane.showMessageDialog(this,"Vous n'avez pas ouvert une série d'image gif","Nouveau message",JOptionPane.WARNING_MESSAGE);
        }                             
    }                                     

    ///////////////////////////////////////////////////////////////////////////////////////
    //Fonction pour lire l'ensemble des fichiers du répertoire choisit
    ///////////////////////////////////////////////////////////////////////////////////////

    public void listeRepertoire(final File repertoire, int i){  
        // Makes entry i of repertoire.listFiles() the current file through setFile. i comes from
        // slider 1, whose range 0..nb-1 was sized by nombreFichier from the same listing, so both
        // must see the same entry order. A non-directory is ignored, and a null listing only
        // prints an error and leaves the current file as it was.
        if (repertoire.isDirectory()) {  
            File[] list = repertoire.listFiles();
            if( list != null ) {  
                this.setFile(list[i]);
            }  
            else {
                System.err.println(repertoire + "error");
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //fonction pour calculer le nombre de fichiers de mon répertoire    
    ///////////////////////////////////////////////////////////////////////////////////////

    public static int nombreFichier(final File repertoire){ //prend en param le répertoire
        // Counts every entry that listFiles() returns, subfolders included. A non-directory or an
        // unreadable folder gives 0, which the folder handler treats as empty.
        int nb=0;
        if (repertoire.isDirectory()) { 
            File[] list = repertoire.listFiles();
            if( list != null ) { 
                nb=list.length;
                return nb;
            } else {
                System.err.println(repertoire + " : Erreur de lecture.");
            }               
        }
        return nb;
    }

    /**
     * Stores nb and returns the stored value.
     */
    public int setNumbFile(int nb){
        this.nb=nb;
        return this.nb;         
    }

    /**
     * The total shown after the slash in slider 1's label.
     */
    public int getNumberFile(){
        return this.nb;   
    }

    /**
     * Setter for the entry that the folder-mode handlers read back through getFile().
     */
    public void setFile(File file){
        this.file=file;
    }

    public File getFile(){
        return this.file;       
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Fonction pour forcer la JFrame à se rafraichir
    ///////////////////////////////////////////////////////////////////////////////////////////

    public void update(){
        // Only schedules a repaint of the frame; no layout is redone.
        this.repaint();
    }

    // Set une image buffer
    public void setImage(BufferedImage buf){
        // Replaces the field image, which the GIF conversion of modes 0 and 6 converts; the panel
        // display is not changed here.
        image=buf;
    }

    /**
     * @param args the command line arguments
     */

    public static void main(String[] args) {
        /* Set the Nimbus look and feel */
        try {
            // Installs Nimbus if it is installed. Otherwise the loop ends and the default look and
            // feel stays in place. Any failure while setting it is logged, and startup goes on.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                UIManager.setLookAndFeel(info.getClassName());
                break;
                }
            }   
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
        }
    
        // The frame is built and shown on the event dispatch thread, as Swing requires for its
        // components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The constructor declares InterruptedException and InvocationTargetException,
                    // so both are caught and logged here.
                    new QuadaTor().setVisible(true);
                } catch (InterruptedException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InvocationTargetException ex) {
                    Logger.getLogger(QuadaTor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
                    
    // Composants de l'IHM
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    /**
     * Shows the frame position "k/total" for slider 2.
     */
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    /**
     * Full path of the file shown.
     */
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    /**
     * Bare name of the file shown.
     */
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * Creation date from EXIF or from the DICOM tag.
     */
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    /**
     * Creation time from EXIF or from the DICOM tag.
     */
    private javax.swing.JLabel jLabel12;
    /**
     * Shows the finish text of sort 1 and of DICOM-to-JPEG.
     */
    private javax.swing.JLabel jLabelFinish;
    private javax.swing.JMenu jMenuAbout;
    private javax.swing.JMenu jMenuFile;
    /**
     * Enabled only by a GIF folder open (mode 31).
     */
    private javax.swing.JMenu jMenuGifAnime;
    private javax.swing.JMenu jMenuRapport;
    private javax.swing.JMenu jMenuTools;
    /**
     * Enabled only by a DICOM folder open (mode 2).
     */
    private javax.swing.JMenu jMenuTries;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItemAbout;
    private javax.swing.JMenuItem jMenuItemDcmToJpeg;
    private javax.swing.JMenuItem jMenuItemGIF;
    private javax.swing.JMenuItem jMenuItemMattrice;
    private javax.swing.JMenuItem jMenuItemMetadonnée;
    private javax.swing.JMenuItem jMenuItemOpen;
    private javax.swing.JMenuItem jMenuItemOpenFolder;
    /**
     * Enabled by every single-file open and disabled by every folder open.
     */
    private javax.swing.JMenuItem jMenuItemRapport;
    private javax.swing.JMenuItem jMenuItemTrie1;
    private javax.swing.JMenuItem jMenuItemTrie2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    /**
     * Entry index in the open folder, with the range 0..nb-1.
     */
    private javax.swing.JSlider jSlider1;
    /**
     * Frame index in the open DICOM file, with the range 0..frames-1.
     */
    private javax.swing.JSlider jSlider2;
    private javax.swing.JTabbedPane jTabbedPane1;
}
