import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.wrapper.AgentContainer;

public class jadeteste {
    private String ipMainContainer;
    private AgentContainer ac;
    
    
    
    /**
     * Creates an agent container that joins the main container at ipMainContainer, read from the
     * system property ipMainContainer; the property ipLocal gives the container's own address.
     */
    public jadeteste() {
        ipMainContainer = System.getProperty("ipMainContainer");
        Profile p = new ProfileImpl();
        p.setParameter(Profile.MAIN_HOST, ipMainContainer);
        p.setParameter(Profile.LOCAL_HOST, System.getProperty("ipLocal"));
        ac = Runtime.instance().createAgentContainer(p);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        new jadeteste();
    }
}
