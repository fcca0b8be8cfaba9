/*
 * Builds iText Image objects from image files, DICOM frames or in-memory images, and writes small
 * PDFs that contain a titled or rotated image. implementationPicture chooses the source by
 * extension filters: JPEG, GIF and TIFF files are read straight from their path, while DICOM files
 * go through the shared DicomBuffered reader for frame i and are converted to an AWT image first.
 * Both implementationPicture and implementationPicture2 then apply the same optional transforms: a
 * percentage or absolute scale, a rotation and an absolute position, each switched on by its
 * boolean. The filter fields and the reader are static, so all callers share them.
 */
package PDF;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import quadator.FiltreExtension;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import org.dicom.DicomBuffered;

public class Picture {
	
	
	
	
	
/**
 * Reassigned on every call to implementationPicture, each time with a freshly filled list of
 * extensions.
 */
private static FiltreExtension filtre1;
private static FiltreExtension filtre2;
private static FiltreExtension filtre3;
private static FiltreExtension filtre4;
private static FiltreExtension filtre0;
/**
 * A single reader shared by every call; it supplies the DICOM frames requested by index.
 */
private static DicomBuffered buf = new DicomBuffered();
	
	
	/**
	 * Writes a PDF to fileOuput that holds the title paragraph followed by the image at its
	 * natural size; the output file is created or overwritten.
	 */
	public static void insererUnImage(String fileInput, String titreImage, File fileOuput ) throws DocumentException, MalformedURLException, IOException {
		Image image = Image.getInstance(fileInput);
		Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(fileOuput));
        document.open();
        document.add(new Paragraph(titreImage));
        document.add(image);
        document.close();
	}
	/**
	 * Writes a PDF that shows the image first as read, then the same Image object scaled to 20%
	 * and rotated 30 degrees, each under its own caption.
	 */
	public static void rotateImage(String fileInput, File fileOutput) throws DocumentException, MalformedURLException, IOException{
		Image image = Image.getInstance(fileInput);
		Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(fileOutput));
        document.open();
        document.add(new Paragraph("Original: "));
        document.add(image);
        image.scalePercent(20);
        image.setRotationDegrees(30);
        document.add(new Paragraph("After rotation"));
        document.add(image);
        document.close();
	}
	
	
	
	
	
	//Ajout des paramètres des images
	//i : numéro de la frame DICOM
	//cas1 / pourcentage : réduction en pourcentage
	//cas2 / s1, s2 : largeur et hauteur absolues
	//cas3 / s3 : rotation en degrés
	//cas4 / s4, s5 : position de l'image en x et en y
			
	
	public static Image implementationPicture(File file,int i,boolean cas1,float pourcentage,boolean cas2,float s1,float s2,boolean cas3, float s3, boolean cas4, float s4,float s5) throws BadElementException, MalformedURLException, IOException{
		
		// New filter objects on each call mean that extensions from a previous call never
		// accumulate in them.
		filtre0 = new FiltreExtension ("Fichier Dicom sans extension");
		filtre1 = new FiltreExtension ("Fichiers JPEG");
		filtre2 = new FiltreExtension ("Fichiers GIF");
		filtre3 = new FiltreExtension ("Fichiers TIFF");
		filtre4 = new FiltreExtension ("Fichiers DCM");
		
		
	    // filtre0 is registered with the empty extension only; files it accepts are handled as
	    // DICOM below.
	    filtre0.addExtension("");
		filtre1.addExtension(".jpeg");
		filtre1.addExtension(".jpg");
		filtre2.addExtension(".gif");
		filtre3.addExtension(".tiff");
		filtre4.addExtension(".dcm");
		filtre4.addExtension(".dic");
		filtre4.addExtension(".dicm");
		filtre4.addExtension(".dicom");
		// Standard formats are tested first, so a file accepted by one of these filters and also
		// by filtre0 or filtre4 is read as a plain image.
		if(filtre1.accept(file) || filtre2.accept(file) || filtre3.accept(file) ){
			// The path is handed to Image.getInstance, which reads and decodes the file itself.
			String nounFile = file.getPath();
			
			// cas1 takes precedence over cas2, so percentage and absolute scaling are never both
			// applied. Rotation (cas3) and position (cas4) are independent of both and of each
			// other. Example: pourcentage 40 gives 40% of the natural width and height.
			if(cas1){
				if(cas3){
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
				        monImg.scalePercent(pourcentage);
				        monImg.setRotationDegrees(s3);
				        monImg.setAbsolutePosition(s4, s5);
						return monImg;
					}
					else {
				
						Image monImg = Image.getInstance(nounFile);
				        monImg.scalePercent(pourcentage);
				        monImg.setRotationDegrees(s3);
				        return monImg;
				        }
					}
		
				else{
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
						monImg.scalePercent(pourcentage);
				        monImg.setAbsolutePosition(s4, s5);
				        return monImg;
				}
					else {
				
						Image monImg = Image.getInstance(nounFile);
				        monImg.scalePercent(pourcentage);
				        return monImg;
				        }
					}
			}else if(cas2){
				if(cas3){
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
				        monImg.setAbsolutePosition(s4, s5);
				        monImg.scaleAbsolute(s1, s2);
				        monImg.setRotationDegrees(s3);
						return monImg;
					}
					else {
				
					Image monImg = Image.getInstance(nounFile);
			        monImg.scaleAbsolute(s1, s2);
			        monImg.setRotationDegrees(s3);
			        return monImg; 
			        }
				   }
		
				else{
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
						monImg.setAbsolutePosition(s4, s5);
						monImg.scaleAbsolute(s1, s2);
				        return monImg;
						
						
				}       else {
						 Image monImg = Image.getInstance(nounFile);
			 			 monImg.scaleAbsolute(s1, s2);
			 			 return monImg;
			 			 } 	
				}
			}else{
				// With neither scale flag set, the image keeps its natural size, and pourcentage,
				// s1 and s2 are ignored.
				if(cas3){
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
				        monImg.setAbsolutePosition(s4, s5);
				        monImg.setRotationDegrees(s3);
						return monImg;
					}
					else {
				
					Image monImg = Image.getInstance(nounFile);
			        monImg.setRotationDegrees(s3);
			        return monImg; 
			        }
				   }
		
				else{
					if(cas4){
						Image monImg = Image.getInstance(nounFile);
						monImg.setAbsolutePosition(s4, s5);
				        return monImg;
						
						
				}       else {
						 Image monImg = Image.getInstance(nounFile);
			 			 // All four flags are false, so the image is returned exactly as read.
			 			 return monImg;
			 			 } 	
				}
			}	
		}else if (filtre0.accept(file) || filtre4.accept(file)){
			if(cas1){
				if(cas3){
					if(cas4){
						// i must be a frame index the reader accepts; Rapport passes 0 to n - 1,
						// with n taken from setNumberFrame.
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
				        monImg.setAbsolutePosition(s4, s5);
						monImg.scalePercent(pourcentage);
						monImg.setRotationDegrees(s3);
						return monImg;
					}
					else {
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.scalePercent(pourcentage);
				        monImg.setRotationDegrees(s3);
				        return monImg;
				        }
					}
		
				else{
					if(cas4){
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
				        monImg.setAbsolutePosition(s4, s5);
						monImg.scalePercent(pourcentage);
				        return monImg;
				}
					else {
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.scalePercent(pourcentage);
				        return monImg;
				        }
					}
			}else if(cas2){
				if(cas3){
					if(cas4){
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
				        monImg.setAbsolutePosition(s4, s5);
						monImg.scaleAbsolute(s1, s2);
				        monImg.setRotationDegrees(s3);
						return monImg;
					}
					else {
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.scaleAbsolute(s1, s2);
				        monImg.setRotationDegrees(s3);
				        return monImg; 
				        }
					   }
		
				else{
					if(cas4){
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.setAbsolutePosition(s4, s5);
						monImg.scaleAbsolute(s1, s2);
				        return monImg;
						
						
				}       else {
						 java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.scaleAbsolute(s1, s2);
						return monImg;
			 			 } 	
				}
			}else{
				if(cas3){
					if(cas4){
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
				        monImg.setAbsolutePosition(s4, s5);
				        monImg.setRotationDegrees(s3);
						return monImg;
					}
					else {
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
				        monImg.setRotationDegrees(s3);
				        return monImg; 
				        }
					   }
		
				else{
					if(cas4){
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
						monImg.setAbsolutePosition(s4, s5);
				        return monImg;
						
						
				}       else {
						java.awt.Image img = bufferdImageToImage(buf.chargeImageDicomBufferise(file, i));
			            Image monImg = Image.getInstance(img,null);
			            return monImg;
			 			 } 	
				}
			}
		}else{
			// A file that no filter accepts yields null, so callers must check the result before
			// adding it to a document.
			return null;
		}
	}
	
	/**
	 * Wraps the image's pixel producer in an AWT Image through the default Toolkit, so that the
	 * AWT-image overload of Image.getInstance can read it.
	 */
	public static java.awt.Image bufferdImageToImage (BufferedImage buf ){
		return Toolkit.getDefaultToolkit().createImage(buf.getSource());
	}
	/**
	 * Applies the same transform choices as implementationPicture to an image already in memory;
	 * there is no file filtering, so an unsupported type can never lead to a null result here.
	 */
	public static Image implementationPicture2(BufferedImage buf,int i,boolean cas1,float pourcentage,boolean cas2,float s1,float s2,boolean cas3, float s3, boolean cas4, float s4,float s5) throws BadElementException, MalformedURLException, IOException{
		if(cas1){
			if(cas3){
				if(cas4){
					// Passing null as the colour leaves transparent pixels as they are instead of
					// replacing them with a colour.
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
			        monImg.scalePercent(pourcentage);
			        monImg.setRotationDegrees(s3);
			        monImg.setAbsolutePosition(s4, s5);
					return monImg;
				}
				else {
			
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
			        monImg.scalePercent(pourcentage);
			        monImg.setRotationDegrees(s3);
			        return monImg;
			        }
				}
	
			else{
				if(cas4){
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
					monImg.scalePercent(pourcentage);
			        monImg.setAbsolutePosition(s4, s5);
			        return monImg;
			}
				else {
			
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
			        monImg.scalePercent(pourcentage);
			        return monImg;
			        }
				}
		}else if(cas2){
			if(cas3){
				if(cas4){
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
			        monImg.setAbsolutePosition(s4, s5);
			        monImg.scaleAbsolute(s1, s2);
			        monImg.setRotationDegrees(s3);
					return monImg;
				}
				else {
			
				Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
		        monImg.scaleAbsolute(s1, s2);
		        monImg.setRotationDegrees(s3);
		        return monImg; 
		        }
			   }
	
			else{
				if(cas4){
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
					monImg.setAbsolutePosition(s4, s5);
					monImg.scaleAbsolute(s1, s2);
			        return monImg;
					
					
			}       else {
					 Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
		 			 monImg.scaleAbsolute(s1, s2);
		 			 return monImg;
		 			 } 	
			}
		}else{
			if(cas3){
				if(cas4){
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
			        monImg.setAbsolutePosition(s4, s5);
			        monImg.setRotationDegrees(s3);
					return monImg;
				}
				else {
			
				Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
		        monImg.setRotationDegrees(s3);
		        return monImg; 
		        }
			   }
	
			else{
				if(cas4){
					Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
					monImg.setAbsolutePosition(s4, s5);
			        return monImg;
					
					
			}       else {
					 Image monImg = Image.getInstance(bufferdImageToImage(buf),null);
		 			 return monImg;
		 			 } 	
			}
		}
		
	}
}
