import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.application.MagApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BootTest {
  @Rule
  public TemporaryFolder pasta = new TemporaryFolder();

  /** Grava uma imagem DICOM mínima de 16 bits (explicit VR little endian), linha após linha. */
  static File dcm(final File f, final int w, final int h, final int... px) throws IOException {
    // The 174 bytes are the 128-byte preamble, 4 for DICM, three 10-byte US elements and a 12-byte
    // pixel data header; each pixel adds 2 more.
    ByteBuffer b = ByteBuffer.allocate(174 + 2 * px.length).order(ByteOrder.LITTLE_ENDIAN);
    b.position(128);
    b.put("DICM".getBytes());
    // These are rows (0028,0010), columns (0028,0011) and bits allocated (0028,0100), each with a
    // 2-byte value.
    for (int[] e : new int[][] {{0x10, h}, {0x11, w}, {0x100, 16}}) {
      b.putShort((short) 0x28).putShort((short) e[0]).put("US".getBytes());
      b.putShort((short) 2).putShort((short) e[1]);
    }
    // Pixel data (7FE0,0010) as OW takes 2 reserved bytes, then a 4-byte length.
    b.putShort((short) 0x7FE0).putShort((short) 0x10).put("OW".getBytes());
    b.putShort((short) 0).putInt(2 * px.length);
    for (int p : px) {
      b.putShort((short) p);
    }
    Files.write(f.toPath(), b.array());
    return f;
  }

  /** Roda o código e devolve o que ele imprimiu. */
  static String saida(final Runnable r) {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      r.run();
    } finally {
      // Restoring in finally leaves System.out as it was even when the run fails.
      System.setOut(out);
    }
    return buf.toString();
  }

  @Test
  public void hospedeiroMedeCadaDcmDoDiretorioBase() throws Exception {
    File dir = pasta.getRoot();
    File a = dcm(new File(dir, "a.dcm"), 3, 2, 0, 1, 2, 3, 4, 5);
    // Tons de 16 bits que passam de 32767, como os de uma TC lida pelo ImageJ.
    File b = dcm(new File(dir, "b.DCM"), 2, 2, 32767, 32768, 32769, 32770);
    String out = saida(() -> {
      try {
        MagApplication.main(new String[] {"Boot", dir.getPath()});
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    // The count includes b.DCM, so the extension match ignores case.
    assertTrue(out, out.contains("2 aquivos em "));
    // After subtracting the minimum 32767, b is 0 1 / 2 3, giving contrast 2 at 0 degrees, 9 from
    // (0,3), 8 at 90 and 1 from (1,2).
    assertArrayEquals(new float[] {2, 9, 8, 1}, new Boot(null).openTXT(b)[1], 0);
    // Contraste a 0, 45, 90 e 135 graus: pares (0,1)(1,2)(3,4)(4,5), (0,4)(1,5), (0,3)(1,4)(2,5)
    // e (3,1)(4,2).
    assertArrayEquals(new float[] {4, 32, 27, 8}, new Boot(null).openTXT(a)[1], 0);
  }

  @Test
  public void arquivoQueNaoEDicomNaoGeraTxt() throws Exception {
    File dir = pasta.getRoot();
    Files.write(new File(dir, "x.dcm").toPath(), "nada".getBytes());
    String out = saida(() -> new Boot(null).calculaMedidas(dir));
    assertTrue(out, out.contains("1 aquivos em "));
    assertFalse(new File(dir, "x.txt").exists());
  }

  @Test
  public void coMatrizUsaALarguraComoPassoEContaO135ComOVizinho() throws Exception {
    File txt = pasta.newFile("c.txt");
    // 0 1 / 2 3 / 4 5: duas colunas e três linhas.
    coMatriz.getMedidas(new short[] {0, 1, 2, 3, 4, 5}, 2, 3, txt);
    // With width 2 as the stride, three pairs at 0 degrees give 3, (0,3)(2,5) give 18, four
    // 90-degree pairs give 16 and (1,2)(3,4) give 2.
    assertArrayEquals(new float[] {3, 18, 16, 2}, new Boot(null).openTXT(txt)[1], 0);
  }

  @Test
  public void coMatrizContaMaisDe32767Pares() throws Exception {
    File txt = pasta.newFile("u.txt");
    coMatriz.getMedidas(new short[250 * 250], 250, 250, txt);
    float[][] med = new Boot(null).openTXT(txt);
    // 249 x 250 pares (0,0) a 0 graus.
    assertEquals(62250f * 62250f, med[0][0], 0);
    assertEquals(62250f, med[3][0], 0);
  }

  @Test
  public void comparaOrdenaPelosTotaisEIgnoraMedidasZeradasNosDois() throws Exception {
    File dir = pasta.getRoot();
    File a = new File(dir, "a.dcm");
    coMatriz.getMedidas(new short[] {0, 1, 2, 3, 4, 5}, 3, 2, new File(dir, "a.txt"));
    // a.dcm is empty, so its measures come from the a.txt written above.
    a.createNewFile();
    new File(dir, "z.dcm").createNewFile();
    Boot boot = new Boot(null);
    float[][] med = boot.openTXT(a);
    // Cada par aparece uma vez: o 2º momento angular é o número de pares e a entropia é 0.
    assertArrayEquals(new float[] {4, 2, 3, 2}, med[0], 0);
    assertArrayEquals(new float[] {0, 0, 0, 0}, med[2], 0);
    // Média ponderada dos tons: (0 + 1 + 3 + 4) / 4 = 2.
    assertEquals(10f, med[4][0], 0);
    ArrayList ordem = new ArrayList();
    // O termo em que as duas medidas são 0 soma 0; z, sem .txt, fica atrás.
    String out = saida(() -> ordem.addAll(boot.compara(med, dir)));
    assertEquals(a, ordem.get(0));
    assertTrue(out, out.startsWith("0.0"));
  }
}
