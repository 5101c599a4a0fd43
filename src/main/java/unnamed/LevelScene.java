/*
 * Runs one level of a shooting game. The player turns and tilts, holding any key fires a stream of
 * projectiles, and a projectile that hits a target or the ground bursts into three smaller ones,
 * for up to three generations. The layout comes from tables indexed by the static currentLevel,
 * and init turns these into target records. The canvas calls update to read keys, render to draw
 * and also advance projectiles, and tick to fire, spend time and check for a win. Projectile
 * positions and velocities keep 8 fractional bits, so 256 units make one pixel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelScene implements Scene {
    /**
     * Indexes every per-level table, which has eight entries, so it must stay within 0 to 7.
     */
    public static int currentLevel = 0;
    
    private int playerX;
    private int playerY = 642;
    private int playerWidth = 145;
    private int playerHeight = 157;

    /**
     * The player's start x, start y and facing for each level. A true facing means the player
     * starts facing left.
     */
    private int[] levelStartX = {205, 205, 1100, 205, 126, 205, 205, 1126};
    private int[] levelStartY = {642, 642, 642, 642, 428, 642, 642, 470};
    private boolean[] levelFacing = {false, false, true, false, false, false, false, true};
    /**
     * For each level, one row per object: {image type, centre x, bottom y, flag}. A flag of 1
     * gives 100 health. A flag of 0 gives 0 health: a solid object that still stops projectiles
     * but is never damaged and does not count toward clearing the level.
     */
    private int[][][] levelObjects = {{{
            0, 1020, 630, 0}, {
            3, 1020, 523, 1}, {
            3, 873, 630, 1}}, {
            {0, 837, 632, 0}, {
            0, 837, 523, 0}, {
            2, 837, 415, 1}, {
            0, 1018, 632, 0}, {
            0, 1018, 523, 0}, {
            1, 1196, 625, 1}}, {
            {4, 333, 633, 0}, {
            4, 333, 504, 0}, {
            4, 333, 461, 0}, {
            4, 333, 418, 0}, {
            4, 289, 203, 0}, {
            4, 289, 461, 0}, {
            4, 245, 461, 0}, {
            4, 201, 461, 0}, {
            4, 157, 461, 0}, {
            4, 113, 461, 0}, {
            4, 69, 633, 0}, {
            4, 69, 590, 0}, {
            4, 69, 547, 0}, {
            4, 69, 504, 0}, {
            4, 69, 461, 0}, {
            4, 69, 418, 0}, {
            4, 69, 375, 0}, {
            4, 69, 332, 0}, {
            4, 69, 289, 0}, {
            4, 69, 246, 0}, {
            4, 69, 203, 0}, {
            4, 69, 160, 0}, {
            5, 178, 172, 0}, {
            1, 197, 632, 1}, {
            2, 197, 425, 1}}, {
            {4, 569, 647, 0}, {
            4, 569, 604, 0}, {
            4, 569, 561, 0}, {
            4, 569, 475, 0}, {
            4, 763, 647, 0}, {
            4, 763, 604, 0}, {
            4, 763, 561, 0}, {
            4, 763, 475, 0}, {
            6, 569, 437, 0}, {
            6, 763, 437, 0}, {
            0, 664, 421, 0}, {
            0, 664, 312, 0}, {
            2, 535, 424, 1}, {
            3, 786, 424, 1}}, {
            {4, 166, 636, 0}, {
            4, 166, 593, 0}, {
            4, 166, 550, 0}, {
            11, 104, 507, 0}, {
            4, 750, 247, 0}, {
            4, 750, 204, 0}, {
            4, 750, 161, 0}, {
            4, 750, 118, 0}, {
            4, 750, 75, 0}, {
            4, 750, 32, 0}, {
            0, 706, 635, 0}, {
            0, 827, 635, 0}, {
            2, 562, 632, 1}, {
            3, 967, 632, 1}}, {
            {4, 638, 633, 0}, {
            4, 638, 504, 0}, {
            4, 638, 461, 0}, {
            4, 638, 418, 0}, {
            4, 638, 246, 0}, {
            4, 1182, 633, 0}, {
            4, 1182, 590, 0}, {
            4, 1182, 547, 0}, {
            4, 1182, 504, 0}, {
            4, 1182, 461, 0}, {
            4, 1182, 418, 0}, {
            4, 1182, 375, 0}, {
            4, 1182, 332, 0}, {
            4, 1182, 289, 0}, {
            4, 1182, 246, 0}, {
            7, 944, 203, 0}, {
            6, 738, 398, 0}, {
            6, 1080, 398, 0}, {
            8, 1078, 380, 0}, {
            9, 909, 633, 0}, {
            1, 752, 380, 1}, {
            2, 770, 632, 1}, {
            3, 1022, 632, 1}}, {
            {4, 650, 632, 0}, {
            4, 650, 589, 0}, {
            4, 650, 546, 0}, {
            4, 650, 503, 0}, {
            4, 650, 460, 0}, {
            4, 650, 417, 0}, {
            7, 855, 245, 0}, {
            9, 970, 632, 0}, {
            2, 775, 632, 1}, {
            1, 1160, 632, 1}}, {
            {4, 614, 641, 0}, {
            4, 614, 598, 0}, {
            4, 614, 555, 0}, {
            4, 614, 512, 0}, {
            4, 614, 469, 0}, {
            4, 614, 426, 0}, {
            4, 614, 383, 0}, {
            4, 614, 340, 0}, {
            4, 614, 297, 0}, {
            4, 44, 641, 0}, {
            4, 44, 598, 0}, {
            4, 44, 555, 0}, {
            4, 44, 512, 0}, {
            4, 44, 469, 0}, {
            4, 44, 426, 0}, {
            4, 44, 383, 0}, {
            4, 44, 340, 0}, {
            4, 44, 297, 0}, {
            10, 150, 254, 0}, {
            11, 534, 254, 0}, {
            6, 145, 460, 0}, {
            6, 514, 400, 0}, {
            9, 1078, 632, 0}, {
            9, 1168, 632, 0}, {
            9, 1123, 543, 0}, {
            1, 190, 440, 1}, {
            2, 333, 635, 1}, {
            3, 932, 627, 1}}};
    /**
     * The projectile spawn point for each pose 0 to 7, as {x from the player's left edge, y from
     * the player's top}. The point rises as pose grows.
     */
    private int[][] poseOffsets = {{139, 116}, {140, 96}, {139, 77}, {133, 60}, {125, 42}, {113, 28}, {99, 15}, {84, 5}};
    private int pose;
    private boolean facingLeft;
    /**
     * Each projectile record uses x and y for position, width and height for velocity, frame for
     * its generation 0 to 3, and items for its trail.
     */
    private ObjectList bullets;
    private ObjectList targets;
    private String[] backgroundPaths = {"/new/back0", "/new/back1", "/new/back2", "/new/back3"};
    private boolean fired;
    /**
     * Shots left. It drops by one for each tick that fires, and it fills the bar drawn at the
     * bottom of the screen.
     */
    private int timeLeft = 200;
    /**
     * Extra horizontal speed for consecutive shots. It grows 512 per firing tick up to 3072, and
     * returns to 0 on any tick without fire.
     */
    private int speedBonus;

    /**
     * Bit flags that are OR-ed together to say which side of a target a projectile struck.
     */
    private static int HIT_NONE = 0;
    private static int HIT_ABOVE = 1;
    private static int HIT_BELOW = 2;
    private static int HIT_LEFT = 4;
    private static int HIT_RIGHT = 8;

    private boolean levelComplete;
    
    public final void init() {
        // The paths preloaded here are the ones requested later through ResourceLoader.getImage.
        GameCanvas.resources.preload(backgroundPaths);
        GameCanvas.resources.preload("/new/a", 12);
        GameCanvas.resources.preload("/new/e", 5);
        GameCanvas.resources.preload("/new/f", 4);
        GameCanvas.resources.preload("/new/q", 5);
        GameCanvas.resources.preload("/new/r", 8);
        GameCanvas.resources.preload("/new/w", 5);
        GameCanvas.resources.preload("/new/t", 5);
        GameCanvas.resources.startLoading();
        bullets = new ObjectList();
        targets = new ObjectList();
        playerX = levelStartX[currentLevel];
        playerY = levelStartY[currentLevel];
        facingLeft = levelFacing[currentLevel];
        pose = 3;
        for (int i = 0; i < levelObjects[currentLevel].length; i++) {
            Record t = new Record();
            t.type = levelObjects[currentLevel][i][0];
            t.x = levelObjects[currentLevel][i][1];
            t.y = levelObjects[currentLevel][i][2];
            // Health values mean: 100 is a live target, 0 is a solid object, and -1 is destroyed.
            // Destroyed objects are still drawn but are skipped by collision.
            t.health = levelObjects[currentLevel][i][3] * 100;
            if (t.health > 0) {
                // Live targets start their indicator animation at a random frame, so the
                // indicators do not blink in step.
                t.frame = Utils.randomRange(0, 3);
            }
            targets.add(t);
        }
    }
    
    public final void release() {
        bullets.clear();
        bullets = null;
        targets.clear();
        targets = null;
        ResourceLoader.releaseAll();
    }
    
    public final void update() {
        if (Keys.isMenuPressed()) {
            GameCanvas.setDialog(new ConfirmDialog(this, "确定离开？", new String[]{"离开", "取消"}, true, 0));
        }
        // Up/down turn the player around, left/right change the aiming pose
        if (Keys.isUpPressed()) {
            if (!facingLeft) {
                facingLeft = !facingLeft;
            }
        } else if (Keys.isDownPressed()) {
            if (facingLeft) {
                facingLeft = !facingLeft;
            }
        } else if (Keys.isLeftPressed()) {
            if (pose < 7) {
                pose++;
            }
        } else if (Keys.isRightPressed() && pose > 0) {
            pose--;
        }
        // Recomputed every update. While any key is down and the level is not complete, tick()
        // fires a bullet.
        fired = false;
        if (Keys.hasAnyKey() && !levelComplete) {
            fired = true;
        }
    }
    
    public final void render(Graphics g) {
        ResourceLoader.drawBackground(g, backgroundPaths);
        Record t = null;
        Image img = null;
        for (int i = 0; i < targets.size(); i++) {
            t = (Record) targets.get(i);
            img = ResourceLoader.getImage("/new/a" + t.type);
            // Size comes from the image on first draw, when width is still 0. Until then a target
            // has zero size, so updateBullet's strict bounds can never hit it.
            if (t.width == 0) {
                t.width = img.getWidth();
                t.height = img.getHeight();
            }
            g.drawImage(img, t.x, t.y, Graphics.HCENTER | Graphics.BOTTOM);
            if (t.health > 0) {
                // The indicator over a live target sits 30 px above its top and cycles through
                // frames 0 to 3, one per render.
                g.drawImage(ResourceLoader.getImage("/new/f" + t.frame), t.x, t.y - t.height - 30, Graphics.HCENTER | Graphics.TOP);
                if (++t.frame > 3) {
                    t.frame = 0;
                }
            }
        }
        img = ResourceLoader.getImage("/new/r" + pose);
        if (facingLeft) {
            g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, playerX, playerY, Graphics.HCENTER | Graphics.BOTTOM);
        } else {
            g.drawImage(img, playerX, playerY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        drawBullets(g);
        // The remaining-shots bar is 400 px wide, centred, and 80 px above the bottom of the
        // screen.
        ProgressBar.drawBar(g, (byte) 4, timeLeft, 200, 400, 20, (ScreenConfig.screenWidth >> 1) - 200, ScreenConfig.screenHeight - 80);
    }
    
    private void drawBullets(Graphics g) {
        Image img = null;
        for (int i = 0; i < bullets.size(); i++) {
            Record bullet;
            // The generation chooses the image set: t, w, e, then q, from largest to smallest.
            switch ((bullet = (Record) bullets.get(i)).frame) {
                case 0:
                    img = ResourceLoader.getImage("/new/t0");
                    break;
                case 1:
                    img = ResourceLoader.getImage("/new/w0");
                    break;
                case 2:
                    img = ResourceLoader.getImage("/new/e0");
                    break;
                case 3:
                    img = ResourceLoader.getImage("/new/q0");
                    break;
                default:
                    break;
            }
            if (bullet.speed == 0) {
                // Records the width of the head image on the projectile's first draw.
                bullet.speed = img.getWidth();
            }
            int[] offset;
            Image trailImg = null;
            // Trail entries are {x, y, stage} in fixed point. Each draw shows a stage's image and
            // ages it from 1 up to 4, so older entries show later images.
            for (int i1 = 0; i1 < bullet.items.size(); i1++) {
                offset = (int[]) bullet.items.get(i1);
                switch (bullet.frame) {
                    case 0:
                        trailImg = ResourceLoader.getImage("/new/t" + offset[2]);
                        break;
                    case 1:
                        trailImg = ResourceLoader.getImage("/new/w" + offset[2]);
                        break;
                    case 2:
                        trailImg = ResourceLoader.getImage("/new/e" + offset[2]);
                        break;
                    case 3:
                        trailImg = ResourceLoader.getImage("/new/q" + offset[2]);
                        break;
                    default:
                        break;
                }
                g.drawImage(trailImg, offset[0] >> 8, offset[1] >> 8, Graphics.HCENTER | Graphics.VCENTER);
                if (offset[2] < 4) {
                    offset[2]++;
                }
            }
            // The head is drawn before updateBullet moves it, so the screen shows the position
            // from the previous step.
            g.drawImage(img, bullet.x >> 8, bullet.y >> 8, Graphics.HCENTER | Graphics.VCENTER);
            if (updateBullet(bullet)) {
                bullet.items.clear();
                bullet.items = null;
                bullets.removeAt(i);
                // Removal shifts later projectiles down one index, so i steps back to avoid
                // skipping one. Children that spawnSplit adds are appended and drawn in this same
                // pass, since size() is read again each loop.
                i--;
            } else {
                bullet.items.add(new int[]{bullet.x, bullet.y, 1});
                // The trail holds at most four entries. The oldest one is dropped first.
                if (bullet.items.size() > 4) {
                    bullet.items.removeAt(0);
                }
            }
        }
    }
    
    private boolean updateBullet(Record bullet) {
        // Moves by the current velocity, then adds gravity of 512 units (2 px per step) to
        // vertical speed, capped at 7680 units (30 px per step).
        bullet.x += bullet.width;
        bullet.y += bullet.height;
        bullet.height += 512;
        if (bullet.height > 7680) {
            bullet.height = 7680;
        }
        for (int i = 0; i < targets.size(); i++) {
            Record target;
            if ((target = (Record) targets.get(i)).health != -1) {
                int x = bullet.x >> 8;
                int y = bullet.y >> 8;
                // The target box uses x as its horizontal centre and y as its bottom, for example
                // a 100×80 target at (1020, 630) spans x 970 to 1070 and y 550 to 630. A point at
                // (1000, 600) then sets HIT_LEFT and HIT_BELOW.
                int tx = target.x - target.width / 2;
                int ty = target.y - target.height;
                int tw = target.width;
                int th = target.height;
                int hit = HIT_NONE;
                // HIT_LEFT and HIT_RIGHT come from the horizontal half, HIT_ABOVE and HIT_BELOW
                // from the vertical half. The bounds are strict, so a point exactly on an edge or
                // centre line sets no flag on that axis.
                if (y > ty && y < ty + th) {
                    if (x < tx + tw / 2 && x > tx) {
                        hit |= HIT_LEFT;
                    } else if (x > tx + tw / 2 && x < tx + tw) {
                        hit |= HIT_RIGHT;
                    }
                }
                if (x > tx && x < tx + tw) {
                    if (y < ty + th / 2 && y > ty) {
                        hit |= HIT_ABOVE;
                    } else if (y > ty + th / 2 && y < ty + th) {
                        hit |= HIT_BELOW;
                    }
                }
                if (hit != HIT_NONE) {
                    if (target.health > 0) {
                        // Minus binds tighter than shift, so damage is (5 - generation) × 2. A
                        // first-generation hit does 10, so a 100-health target needs 10 such hits,
                        // and a third split does 4.
                        target.health -= 5 - bullet.frame << 1;
                        if (target.health <= 0) {
                            target.health = -1;
                        }
                    }
                    spawnSplit(bullet, hit, 2);
                    spawnSplit(bullet, hit, 3);
                    spawnSplit(bullet, hit, 4);
                    // Checking stops at the first struck object in list order. Solid objects
                    // remove the projectile and spawn children just as live targets do.
                    return true;
                }
            }
        }
        // The ground is at y 630 px. Children are sent up (HIT_ABOVE negates the falling speed) and
        // back against the travel direction.
        if (bullet.y >> 8 > 630) {
            int hits = HIT_ABOVE | (bullet.width > 0 ? HIT_LEFT : HIT_RIGHT);
            spawnSplit(bullet, hits, 2);
            spawnSplit(bullet, hits, 3);
            spawnSplit(bullet, hits, 4);
            return true;
        }
        return false;
    }
    
    private void spawnSplit(Record bullet, int hitDirection, int speedDivisor) {
        // Last-generation projectiles have no children, so every chain of splits ends.
        if (bullet.frame == 3) {
            return;
        }
        Record newBullet;
        (newBullet = new Record()).frame = bullet.frame + 1;
        newBullet.x = bullet.x;
        newBullet.y = bullet.y;
        newBullet.items = new ObjectList();
        if ((hitDirection & HIT_BELOW) != 0) {
            // On each flagged axis, the child's speed is random up to the parent's speed on that
            // axis divided by speedDivisor. For example, a horizontal speed of 3072 with divisor 2
            // allows up to 1536, which is 6 px per step. An axis with no flag leaves the child
            // with no speed on that axis.
            newBullet.height = Utils.randomUpTo(bullet.height / speedDivisor);
        }
        if ((hitDirection & HIT_ABOVE) != 0) {
            newBullet.height = -Utils.randomUpTo(bullet.height / speedDivisor);
        }
        if ((hitDirection & HIT_RIGHT) != 0) {
            newBullet.width = Utils.randomUpTo(bullet.width / speedDivisor);
        }
        // For a projectile moving right, this flag gives a leftward child, back the way it came.
        if ((hitDirection & HIT_LEFT) != 0) {
            newBullet.width = -Utils.randomUpTo(bullet.width / speedDivisor);
        }
        // The child takes one step at once, so it starts away from the contact point.
        newBullet.x += newBullet.width;
        newBullet.y += newBullet.height;
        bullets.add(newBullet);
    }
    
    public final void tick() {
        if (fired) {
            timeLeft--;
            // This tick still fires its shot. Because run() skips tick while a dialog is open, the
            // failure dialog is set only once.
            if (timeLeft <= 0) {
                timeLeft = 0;
                GameCanvas.setDialog(new ChoiceDialog(this, "很遗憾失败了！", new String[]{"重试", "离开"}, true, 2));
            }
            Record bullet = new Record();
            // Facing left mirrors the spawn point about the player's width. For example, pose 3 at
            // x 205 gives 205 - 72 + 133 = 266 facing right and 205 - 72 - 133 + 145 = 145 facing
            // left, before the shift to fixed point.
            bullet.x = (facingLeft ? playerX - playerWidth / 2 - poseOffsets[pose][0] + playerWidth : playerX - playerWidth / 2 + poseOffsets[pose][0]) << 8;
            // The shift applies to the whole sum. Pose 3 at y 642 gives 642 - 157 + 60 = 545 px.
            bullet.y = playerY - playerHeight + poseOffsets[pose][1] << 8;
            // Base speed is 3072 units (12 px per step). With the full bonus it reaches 24 px per
            // step, and the sign follows the facing.
            bullet.width = 3072 + speedBonus;
            if (facingLeft) {
                bullet.width = -bullet.width;
            }
            // Higher poses launch steeper. Pose 0 rises 6 px per step and pose 7 rises 48 px per
            // step.
            bullet.height = -(pose + 1) * 6;
            bullet.height <<= 8;
            bullet.frame = 0;
            bullet.items = new ObjectList();
            bullets.add(bullet);
            speedBonus += 512;
            if (speedBonus > 3072) {
                speedBonus = 3072;
            }
        } else {
            speedBonus = 0;
        }
        // The level counts as complete when no record has health above 0. That also stops firing
        // in update, and the win dialog waits until every projectile is gone.
        levelComplete = true;
        for (int i = 0; i < targets.size(); i++) {
            Record target;
            if ((target = (Record) targets.get(i)).health > 0) {
                levelComplete = false;
            }
        }
        if (levelComplete && bullets.isEmpty()) {
            GameCanvas.setDialog(new LevelClearDialog(this, "恭喜过关！", new String[]{"下关", "离开"}, true, 1));
        }
    }
}
