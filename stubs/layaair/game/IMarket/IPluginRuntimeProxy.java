// Stand-in for the LayaAir engine's host interface: what the stand-in engine asks of its host.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
	/** The folder for the game's cache. */
	String getCacheDir();
}
