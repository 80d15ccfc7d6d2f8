import java.awt.Image;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel com um JLabel que mostra o nome e uma miniatura de uma imagem.
 */
public class Mini extends JPanel {
  
  /**
   * Shows the image name and the thumbnail set by setText and setFigura.
   */
  private javax.swing.JLabel jLabel1;
  
  /** URL da imagem visualizada */
  URL url;
  
  /** ReferÍncia ao GUI */
  static GUI gui;
  
  /** Cria uma nova inst?ncia de Mini */
  public Mini(final GUI gui, final URL url) {
    // Keeps the URL of the displayed image together with the reference to the GUI. gui is static,
    // so every Mini shares the last one stored.
    super();
    if (true) {
      throw new Error(
          "Unresolved compilation problem: \n" + "	The import dicom cannot be resolved\n");
    }
    
  }
  
  private void initComponents() {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  private void jLabel1MouseClicked(final java.awt.event.MouseEvent evt) {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  public JLabel getLabel() {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  /**
   * Define a figura que dar? uma pista sobre a imagem.
   * @param figura Figura da imagem
   */
  public void setFigura(final Image figura) {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  /**
   * Define o nome da imagem correspondente a esse objeto.
   * @param texto nome da imagem
   */
  public void setText(final String texto) {
    throw new Error("Unresolved compilation problem: \n");
  }
  
}
