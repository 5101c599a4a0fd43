package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image in ResourceLoader's cache and how many queued loads asked for it.
 */
public final class CacheEntry {
    public Image image;
    public int refCount;
}
