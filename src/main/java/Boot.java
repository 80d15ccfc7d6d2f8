/*
 * Computes texture measures for every .dcm file in a directory and compares them. calculaMedidas
 * reads each image with DicomReader and hands its pixels, width, height and a .txt File of the
 * same base name to coMatriz.getMedidas. openTXT parses such a .txt back into a 5x4 array, and
 * compara builds that array for every .dcm in a directory, scores each against a reference array
 * and returns the files in ascending score order. compara reads the .txt files, so it assumes they
 * already exist, for example from an earlier calculaMedidas run. run starts calculaMedidas on
 * baseDir.
 */
import core.application.MagApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Aplica??o que calcula as medidas das imagens DICOM de um diret?rio
 * e as compara.
 */
public class Boot extends MagApplication {
  /**
   * Only controls whether calculaMedidas prints the file count and elapsed time.
   */
  private boolean DEBUG = true;
  
  /** Cria uma nova inst?ncia de Boot
   * @param args Par?metros passados pro m?todo main(). N?o s?o usados.
   */
  public Boot(final String[] args) {
    System.out.println("qualquer coisa");
  }

  /**
   * Calcula as medidas de cada arquivo .dcm do diret?rio e as grava
   * num arquivo .txt de mesmo nome.
   */
  public void calculaMedidas(final File dir) {
    String name = " ";
    long inicial = System.currentTimeMillis();
    // Counts only the files whose extension matched, not every entry in the directory.
    int arq = 0;
    File[] files = dir.listFiles();
    try {
      for (int i = 0; i < files.length; i++) {
        if (!files[i].isDirectory()) {
          name = files[i].getName();
          // Takes the text after the last dot, so "scan.DCM" gives "DCM", which matches because
          // the comparison ignores case; a name with no dot yields the whole name.
          String suffix = name.substring(name.lastIndexOf('.') + 1);
          
          if (suffix.compareToIgnoreCase("dcm") == 0) {
            
            arq ++;
            URL url = files[i].toURL();
            name = files[i].getPath();
            // Replaces the extension, so "exames/img.dcm" becomes "exames/img.txt".
            name = name.substring(0, name.lastIndexOf('.')) + ".txt";
            File nome = new File(name);
            DicomReader dcm = new DicomReader(url);
            coMatriz.getMedidas(dcm.getTIF(), dcm.getW(), dcm.getH(), nome);
          }
        }
      }
      
    } catch (MalformedURLException e) {
      
    } catch (IOException e) {
      
    }
    // The catches above are empty, so an exception ends the loop early, skips the remaining files
    // and still reaches this timing code.
    long tfinal = System.currentTimeMillis();
    tfinal -= inicial;
    if (DEBUG) {
      System.out.println(arq + " aquivos em " + tfinal + " ms");
    }
  }
  
  /**
   * L? as medidas gravadas no .txt correspondente ao arquivo.
   * Linhas: medida; colunas: dire??o (0, 45, 90 e 135 graus).
   */
  float[][] openTXT(final File f) {
    String name = f.getPath();
    name = name.substring(0, name.lastIndexOf('.')) + ".txt";
    File f2 = new File(name);
    String linha = " ";
    String numero = " ";
    int dir = 0;
    // Rows hold the five measures in the order matched below; columns hold the direction index.
    float[][] med = new float[5][4];
    try {
      BufferedReader br = new BufferedReader(new FileReader(f2));
      while (br.ready()) {
        linha = br.readLine();
        if (linha.lastIndexOf("\t") >= 0) {
          // A line without a tab keeps the number from an earlier line.
          numero = linha.substring(linha.lastIndexOf("\t") + 1);
        }
        if (linha.lastIndexOf("Dire") >= 0) {
          // Maps the angle to a column: 0 to 0, 45 to 1, 90 to 2, 135 to 3; later lines fill that
          // column until the next direction line.
          dir = Integer.parseInt(numero) / 45;
        } else {
          if (linha.lastIndexOf("Momento Angular") >= 0) {
            med[0][dir] = Float.parseFloat(numero);
          } else {
            if (linha.lastIndexOf("Contraste") >= 0) {
              med[1][dir] = Float.parseFloat(numero);
            } else {
              if (linha.lastIndexOf("Entropia") >= 0) {
                med[2][dir] = Float.parseFloat(numero);
              } else {
                if (linha.lastIndexOf("Homogeneidade") >= 0) {
                  med[3][dir] = Float.parseFloat(numero);
                } else {
                  if (linha.lastIndexOf("Vari") >= 0) {
                    med[4][dir] = Float.parseFloat(numero);
                  }
                }
              }
            }
          }
        }
      }
      br.close();
    } catch (IOException e) {
    }
    // If reading fails, the cells not yet filled stay 0.
    return med;
  }
  
  /**
   * Compara as medidas com as dos arquivos .dcm do diret?rio e devolve
   * os arquivos ordenados do mais parecido ao menos parecido.
   */
  public ArrayList compara(final float[][] med, final File dir) {
    File[] files = dir.listFiles();
    ArrayList aMed = new ArrayList();
    ArrayList auxF = new ArrayList();
    for (int i = 0; i < files.length; i++) {
      String name = files[i].getName();
      name = name.substring(name.lastIndexOf('.') + 1);
      if (name.compareToIgnoreCase("dcm") == 0) {
        aMed.add(this.openTXT(files[i]));
        auxF.add(files[i]);
      }
    }
    
    float[] totais = new float[aMed.size()];
    for (int i = 0; i < aMed.size(); i++) {
      float total = 0;
      float[][] med2 = (float[][]) aMed.get(i);
      for (int lin = 0; lin < 5; lin++) {
        for (int col = 0; col < 4; col++) {
          // Two zero cells add 0; otherwise the cell adds its relative difference, e.g. 2 against
          // 4 adds |0.5 - 1| = 0.5.
          if ((med[lin][col] == 0) && (med2[lin][col] == 0)) {
            total += Math.abs(med[lin][col] - med2[lin][col]);
          } else {
            total += Math.abs((med[lin][col] / med2[lin][col]) - 1);
          }
        }
      }
      totais[i] = total;
    }
    // Bubble sort on the scores that swaps auxF in step, so auxF.get(i) stays paired with
    // totais[i]; e.g. totals [3, 1] swap to [1, 3].
    for (int i = 0; i < aMed.size() - 1; i++) {
      for (int j = 0; j < aMed.size() - i - 1; j++) {
        if (totais[j] > totais[j + 1]) {
          float aux = totais[j + 1];
          totais[j + 1] = totais[j];
          totais[j] = aux;
          File fAux = (File) auxF.get(j + 1);
          auxF.set((j + 1), auxF.get(j));
          auxF.set(j, fAux);
          
        }
      }
    }
    for (int i = 0; i < totais.length; i++) {
      
      System.out.println(totais[i]);
    }
    // Most similar file first; identical measures score 0.
    return auxF;
  }
  
  /**
   * Calcula as medidas dos arquivos do diret?rio base.
   */
  public void run() {
    try {
      // Resolves baseDir to its canonical path before scanning.
      File f = new File(baseDir.getCanonicalPath());
      System.out.println("O local dos arquivos ??" + baseDir.getCanonicalPath());
      this.calculaMedidas(f);
      
    } catch (FileNotFoundException fnfe) {
      System.err.println("N??o encontrei o arquivo: arquivo.txt");
    } catch (IOException ioe) {
      System.err.println("Erro de entrada/saida do arquivo: arquivo.txt");
    }
  }
}
