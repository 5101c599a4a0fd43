/*
 * Runs every SkinCase dialog check in the skin with tipid 1.
 */
package unnamed;

public class Skin1Test extends SkinCase {
    public Skin1Test() {
        super("1");
    }
}
