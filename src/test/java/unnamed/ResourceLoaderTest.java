/*
 * Checks ResourceLoader's shared static state: the image cache, the count of active loader threads
 * and the list of parked loaders. The tests read and set this state through reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The loader without a device: every path loads as a missing (null) image, which is still cached. */
public class ResourceLoaderTest {
    @Before
    public void empty() throws Exception {
        ResourceLoader.releaseAll();
        // Tests below set activeThreads by hand, so each one starts from zero slots in use.
        Game.set(null, ResourceLoader.class, "activeThreads", 0);
    }

    private static Object cached(String path) throws Exception {
        return ((OrderedMap) Game.get(null, ResourceLoader.class, "imageCache")).get(path);
    }

    @Test
    public void aCachedPathGainsAReferenceInsteadOfALoad() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        loader.enqueue("/x");
        loader.startLoading();
        Game.await(loader::isDone);
        assertEquals(1, ((CacheEntry) cached("/x")).refCount);
        // Enqueuing a path that is already cached adds a reference and leaves the loader done,
        // with no new load.
        loader.enqueue("/x");
        assertTrue(loader.isDone());
        assertEquals(2, ((CacheEntry) cached("/x")).refCount);
    }

    @Test
    public void aThirdLoaderIsParkedAtZeroPercentUntilASlotFrees() throws Exception {
        // With two threads counted as active, a third loader parks in waitingThreads and reports 0
        // percent.
        Game.set(null, ResourceLoader.class, "activeThreads", 2);
        ResourceLoader parked = new ResourceLoader();
        parked.preload(new String[]{"/a", "/b", "/c", "/d"});
        parked.startLoading();
        parked.updatePercent();
        assertEquals(0, Game.get(parked, "percent"));
        assertEquals(1, ((ObjectList) Game.get(null, ResourceLoader.class, "waitingThreads")).size());

        // With one slot free, starting another loader ends with the parked loader done as well.
        Game.set(null, ResourceLoader.class, "activeThreads", 1);
        ResourceLoader next = new ResourceLoader();
        // A count of 1 caches the path with 0 appended, /e0.
        next.preload("/e", 1);
        next.startLoading();
        Game.await(parked::isDone);
        parked.updatePercent();
        assertEquals(100, Game.get(parked, "percent"));
        assertTrue(cached("/d") != null && cached("/e0") != null);
    }

    @Test
    public void releaseAllDropsTheCacheTheParkedLoadersAndTheKeys() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        loader.enqueue("/x");
        loader.startLoading();
        Game.await(loader::isDone);
        Game.set(null, ResourceLoader.class, "activeThreads", 2);
        ResourceLoader parked = new ResourceLoader();
        parked.enqueue("/y");
        parked.startLoading();
        // Fire is held here so the test can check that releaseAll clears the keys along with the
        // cache and the parked loaders.
        Keys.press(-5);

        ResourceLoader.releaseAll();
        assertNull(cached("/x"));
        assertEquals(0, ((ObjectList) Game.get(null, ResourceLoader.class, "waitingThreads")).size());
        assertFalse(Keys.hasAnyKey());
    }
}
