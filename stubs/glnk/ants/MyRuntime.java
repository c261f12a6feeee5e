// Stand-in for the native layer of the Goolink P2P SDK (glnk.*, not served by any registry; its glnkio library is not on this host).
// Whether this runtime can run the SDK: it hands on to GlnkClient, which knows whether the native libraries loaded.
package glnk.ants;

import glnk.client.GlnkClient;

public class MyRuntime {
    public static boolean supported() {
        return GlnkClient.supported();
    }
}
