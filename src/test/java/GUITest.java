/*
 * Builds three 3x3 DICOM images in a temporary folder, opens the window on that folder, and checks
 * that clicking a thumbnail reorders the panel with the clicked image first and the rest by
 * similarity. The helpers read the panel's components directly, so they depend on each one being a
 * Mini whose label text is the file name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GUITest {
  @Rule
  public TemporaryFolder pasta = new TemporaryFolder();

  /** Nomes das miniaturas, na ordem em que aparecem; cada uma tem sua figura. */
  private static List<String> nomes(final GUI gui) {
    List<String> nomes = new ArrayList<>();
    for (Component c : gui.painel.getComponents()) {
      assertNotNull(((Mini) c).getLabel().getIcon());
      nomes.add(((Mini) c).getLabel().getText());
    }
    return nomes;
  }

  private static void clica(final GUI gui, final String nome) {
    for (Component c : gui.painel.getComponents()) {
      JLabel label = ((Mini) c).getLabel();
      if (label.getText().equals(nome)) {
        // dispatchEvent delivers the click synchronously on this thread, so the panel is already
        // rebuilt when the next assertion reads it.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      }
    }
  }

  @Test
  public void cliqueMostraAsImagensDaMaisParecidaAMenosParecida() throws Exception {
    File dir = pasta.getRoot();
    BootTest.dcm(new File(dir, "a.dcm"), 3, 3, 0, 1, 2, 3, 4, 5, 6, 7, 8);
    BootTest.dcm(new File(dir, "b.dcm"), 3, 3, 0, 1, 2, 3, 4, 5, 6, 7, 9);
    BootTest.dcm(new File(dir, "c.dcm"), 3, 3, 8, 0, 8, 0, 8, 0, 8, 0, 8);
    GUI gui = new GUI(dir);
    // Only the three .dcm files are shown, each with a figure, before any click.
    assertEquals(3, nomes(gui).size());
    // Totais de compara com b como consulta: b 0, a 1.15, c infinito; com a: a 0, b 0.97, c infinito.
    clica(gui, "b.dcm");
    assertEquals(Arrays.asList("b.dcm", "a.dcm", "c.dcm"), nomes(gui));
    clica(gui, "a.dcm");
    assertEquals(Arrays.asList("a.dcm", "b.dcm", "c.dcm"), nomes(gui));
    // Releases the window so later tests don't keep it open.
    gui.dispose();
  }
}
