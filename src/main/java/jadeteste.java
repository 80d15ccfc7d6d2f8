import jade.wrapper.AgentContainer;

public class jadeteste {
    private String ipMainContainer;
    private AgentContainer ac;
    
    
    
    /**
     * Always throws; no instance can be created.
     */
    public jadeteste() {
        throw new Error("Unresolved compilation problem: \n\tThe import subsubapplication cannot be resolved\n");
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        throw new Error("Unresolved compilation problem: \n");
    }
}
