/*
 * Calls LevelScene's private updateBullet through reflection on a level whose bullets and targets
 * lists are replaced by empty ones, so init never runs. A bullet Record keeps its generation in
 * frame, its position in 1/256 px, and its velocity in width and height. updateBullet returns true
 * when the bullet hits something and splits, and the children are appended to bullets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

public class LevelRulesTest {
    private LevelScene level;
    private ObjectList bullets;
    private ObjectList targets;

    @Before
    public void emptyLevel() throws Exception {
        level = new LevelScene();
        bullets = new ObjectList();
        targets = new ObjectList();
        Game.set(level, LevelScene.class, "bullets", bullets);
        Game.set(level, LevelScene.class, "targets", targets);
    }

    /** A 60x80 object drawn with its bottom centre at (500, 500). */
    private Record target(int health) {
        Record t = new Record();
        t.x = 500;
        t.y = 500;
        t.width = 60;
        t.height = 80;
        t.health = health;
        targets.add(t);
        return t;
    }

    /** A bullet of the given generation at (x, y) px moving (vx, vy) in 1/256 px per frame. */
    private boolean step(int generation, int x, int y, int vx, int vy) throws Exception {
        Record b = new Record();
        b.frame = generation;
        // Pixels are shifted left by 8 into 1/256 px: 480 px becomes 122880.
        b.x = x << 8;
        b.y = y << 8;
        b.width = vx;
        b.height = vy;
        Method update = LevelScene.class.getDeclaredMethod("updateBullet", Record.class);
        update.setAccessible(true);
        return (Boolean) update.invoke(level, b);
    }

    private Record child(int i) {
        return (Record) bullets.get(i);
    }

    @Test
    public void aHitDamagesByGenerationAndSplitsIntoThreeOfTheNext() throws Exception {
        Record t = target(100);
        // A generation 0 hit takes 100 down to 90 and leaves three generation 1 children.
        assertTrue(step(0, 480, 450, 0, 0));
        assertEquals(90, t.health);
        assertEquals(3, bullets.size());
        assertEquals(1, child(0).frame);
        // A generation 3 hit takes 4, from 90 to 86, and adds no children, so bullets stays at 3.
        assertTrue(step(3, 480, 450, 0, 0));
        assertEquals(86, t.health);
        assertEquals(3, bullets.size());
    }

    @Test
    public void theLastDamageDestroysTheTargetAndBulletsThenPassThrough() throws Exception {
        Record t = target(5);
        // 10 damage against 5 health leaves -1, the destroyed mark, and the next bullet at the
        // same spot misses.
        assertTrue(step(0, 480, 450, 0, 0));
        assertEquals(-1, t.health);
        assertFalse(step(0, 480, 450, 0, 0));
    }

    @Test
    public void obstaclesSplitBulletsButTakeNoDamage() throws Exception {
        // Health 0 marks an obstacle: it still splits the bullet but keeps its health.
        Record t = target(0);
        assertTrue(step(1, 520, 480, 0, 0));
        assertEquals(0, t.health);
        assertEquals(3, bullets.size());
    }

    @Test
    public void childrenFlyAwayFromTheQuarterThatWasHit() throws Exception {
        target(0);
        // upper left quarter: back and up
        assertTrue(step(0, 470, 430, 2560, 2048));
        for (int i = 0; i < 3; i++) {
            assertTrue(child(i).width <= 0 && child(i).height <= 0);
        }
        bullets.clear();
        // lower right quarter: on and down
        assertTrue(step(0, 500, 470, 2560, 2048));
        for (int i = 0; i < 3; i++) {
            assertTrue(child(i).width >= 0 && child(i).height >= 0);
        }
    }

    @Test
    public void theGroundSplitsABulletUpAndBack() throws Exception {
        // At x 100 a bullet at y 620 misses the ground and one at 625 hits it.
        assertFalse(step(0, 100, 620, 2560, 2048));
        assertTrue(step(0, 100, 625, 2560, 2048));
        assertEquals(3, bullets.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(child(i).width <= 0 && child(i).height <= 0);
        }
        bullets.clear();
        // flying left: back is right
        assertTrue(step(0, 600, 625, -2560, 2048));
        for (int i = 0; i < 3; i++) {
            assertTrue(child(i).width >= 0 && child(i).height <= 0);
        }
    }

    @Test
    public void holdingFireSpeedsShotsUpToDoubleAndReleaseResets() throws Exception {
        // Each fired tick adds one bullet 512 faster than the last, from 3072 up to a cap of 6144,
        // twice the start.
        int[] speeds = {3072, 3584, 4096, 4608, 5120, 5632, 6144, 6144};
        for (int i = 0; i < speeds.length; i++) {
            Game.set(level, LevelScene.class, "fired", true);
            level.tick();
            assertEquals(speeds[i], ((Record) bullets.get(i)).width);
        }
        // Eight fired ticks leave timeLeft at 192.
        assertEquals(192, Game.get(level, "timeLeft"));
        Game.set(level, LevelScene.class, "fired", false);
        level.tick();
        assertEquals(0, Game.get(level, "speedBonus"));
    }
}
