import ij.process.ShortProcessor;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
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
    Mini.gui = gui;
    this.url = url;
    initComponents();
    setText(new File(url.getPath()).getName());
    try {
      DicomReader dcm = new DicomReader(url);
      setFigura(new ShortProcessor(dcm.getW(), dcm.getH(), dcm.getTIF(), null).createImage()
          .getScaledInstance(64, 64, Image.SCALE_SMOOTH));
    } catch (IOException e) {
    }
    
  }
  
  private void initComponents() {
    jLabel1 = new JLabel();
    jLabel1.setHorizontalTextPosition(JLabel.CENTER);
    jLabel1.setVerticalTextPosition(JLabel.BOTTOM);
    jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(final java.awt.event.MouseEvent evt) {
        jLabel1MouseClicked(evt);
      }
    });
    add(jLabel1);
  }
  
  private void jLabel1MouseClicked(final java.awt.event.MouseEvent evt) {
    gui.consulta(url);
  }
  
  public JLabel getLabel() {
    return jLabel1;
  }
  
  /**
   * Define a figura que dar? uma pista sobre a imagem.
   * @param figura Figura da imagem
   */
  public void setFigura(final Image figura) {
    jLabel1.setIcon(new ImageIcon(figura));
  }
  
  /**
   * Define o nome da imagem correspondente a esse objeto.
   * @param texto nome da imagem
   */
  public void setText(final String texto) {
    jLabel1.setText(texto);
  }
  
}
