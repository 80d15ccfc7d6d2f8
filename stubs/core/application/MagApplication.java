/*
 * Stand-in: a plain replacement for the base class of the grid middleware's applications. The
 * middleware, which hosts the application and calls run() on a base directory, can't be had; its
 * main does the host's part here: MagApplication <application class> <directory>.
 */
package core.application;

import java.io.File;

public abstract class MagApplication {
  /** Diretório base em que a aplicação trabalha. */
  protected File baseDir;

  public abstract void run();

  public static void main(final String[] args) throws Exception {
    MagApplication app = (MagApplication) Class.forName(args[0])
        .getConstructor(String[].class).newInstance((Object) args);
    app.baseDir = new File(args[1]);
    app.run();
  }
}
