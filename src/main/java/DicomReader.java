import ij.plugin.DICOM;
import ij.process.ImageProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Lê uma imagem DICOM com o ImageJ e entrega seus pixels, linha após linha.
 */
public class DicomReader {
  private short[] tif;
  private int w;
  private int h;
  
  /**
   * Lê a imagem da URL.
   * @throws IOException se o arquivo não puder ser lido ou não for DICOM
   */
  public DicomReader(final URL url) throws IOException {
    InputStream is = url.openStream();
    DICOM dcm = new DICOM(is);
    dcm.open(url.getFile());
    is.close();
    // ImageJ leaves no processor when it cannot read the data as DICOM, so that case becomes an
    // IOException, the same as a failed read.
    if (dcm.getProcessor() == null) {
      throw new IOException("Não é um arquivo DICOM: " + url);
    }
    w = dcm.getWidth();
    h = dcm.getHeight();
    // O ImageJ guarda 16 bits sem sinal (aos com sinal soma 32768) e o short do Java tem sinal:
    // subtrair o menor valor mantém a ordem dos tons.
    ImageProcessor ip = dcm.getProcessor().convertToShort(false);
    ip.subtract(ip.getStatistics().min);
    // The array holds getW() * getH() values, row after row, so getW() is the row stride.
    tif = (short[]) ip.getPixels();
  }
  
  public short[] getTIF() {
    return tif;
  }
  
  public int getW() {
    return w;
  }
  
  public int getH() {
    return h;
  }
}
