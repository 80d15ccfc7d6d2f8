import java.awt.GridLayout;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Janela principal: mostra uma miniatura de cada imagem DICOM de um diretório
 * e, quando uma é clicada, as ordena da mais parecida à menos parecida com ela.
 */
public class GUI extends JFrame {
  
  /** Diretório das imagens */
  private File dir;
  
  /** Calcula, lê e compara as medidas */
  private Boot boot = new Boot(null);
  
  /** Painel com as miniaturas */
  JPanel painel = new JPanel(new GridLayout(0, 4));
  
  /** Cria a janela e calcula as medidas das imagens do diretório */
  public GUI(final File dir) {
    super("Imagens de " + dir.getPath());
    this.dir = dir;
    // Measures are computed first, so each readable .dcm already has its .txt before a click
    // queries it.
    boot.calculaMedidas(dir);
    // The extension is compared ignoring case, so b.DCM is listed. A name without a dot is
    // compared whole.
    mostra(Arrays.asList(dir.listFiles(
        (d, nome) -> nome.substring(nome.lastIndexOf('.') + 1).equalsIgnoreCase("dcm"))));
    add(new JScrollPane(painel));
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(480, 360);
  }
  
  /**
   * Mostra uma miniatura de cada arquivo, na ordem da lista.
   */
  public void mostra(final List files) {
    painel.removeAll();
    // A bad URL ends the loop, and the thumbnails added before it stay.
    try {
      for (Object f : files) {
        painel.add(new Mini(this, ((File) f).toURL()));
      }
    } catch (MalformedURLException e) {
    }
    // This is needed after removeAll and add, so the grid lays out and repaints the new
    // thumbnails.
    painel.revalidate();
    painel.repaint();
  }
  
  /**
   * Toma a imagem como consulta e mostra as do diretório ordenadas por semelhança.
   */
  public void consulta(final URL url) {
    mostra(boot.compara(boot.openTXT(new File(url.getPath())), dir));
  }
  
  /**
   * @param args diretório das imagens
   */
  public static void main(final String[] args) {
    new GUI(new File(args[0])).setVisible(true);
  }
}
