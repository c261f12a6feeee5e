package probe;

public interface Probe {
    void prepare();
    boolean isReady();
}
