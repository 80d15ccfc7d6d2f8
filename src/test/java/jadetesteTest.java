/*
 * Starts a main container on the loopback address without message transports, sets the
 * ipMainContainer and ipLocal properties before constructing jadeteste, then reads its private ac
 * field by reflection to check it joined the same platform.
 */
import static org.junit.Assert.assertEquals;

import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.wrapper.AgentContainer;

import java.lang.reflect.Field;

import org.junit.Test;

public class jadetesteTest {
  @Test
  public void juntaUmContainerAoMainContainer() throws Exception {
    Profile p = new ProfileImpl();
    p.setParameter(Profile.MAIN_HOST, "127.0.0.1");
    p.setParameter(Profile.LOCAL_HOST, "127.0.0.1");
    p.setParameter(Profile.NO_MTP, "true");
    AgentContainer main = Runtime.instance().createMainContainer(p);
    System.setProperty("ipMainContainer", "127.0.0.1");
    System.setProperty("ipLocal", "127.0.0.1");
    Field ac = jadeteste.class.getDeclaredField("ac");
    ac.setAccessible(true);
    AgentContainer container = (AgentContainer) ac.get(new jadeteste());
    assertEquals(main.getPlatformName(), container.getPlatformName());
    // The joined container is killed before the main one.
    container.kill();
    main.kill();
  }
}
