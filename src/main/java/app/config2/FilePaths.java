package app.config2;

/**
 * Holder under which some screens read the server addresses: FilePaths.ServerUrls is ServerUrls.
 */
public class FilePaths {
    public static class ServerUrls extends app.config2.ServerUrls {
    }
}
