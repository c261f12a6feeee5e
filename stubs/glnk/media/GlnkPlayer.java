// Stand-in for the Goolink SDK's player (glnk.media.GlnkPlayer, not served by any registry; its native player is not on this host).
// Its data sources only take it as a type (BaseDataSource.setPlayer); it plays nothing and has no members of its own.
package glnk.media;

public class GlnkPlayer {
}
