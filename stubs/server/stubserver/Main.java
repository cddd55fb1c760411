package stubserver;

/**
 * Runs the stand-in server by hand: starts it and waits until the process is stopped.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        StubServer.start();
        System.out.println("[stub] trust store: " + StubServer.trustStore() + " (password " + StubServer.STORE_PASSWORD + ")");
        Thread.currentThread().join();
    }
}
