/*
 * Runs every SkinCase dialog check in the skin with tipid 2.
 */
package unnamed;

public class Skin2Test extends SkinCase {
    public Skin2Test() {
        super("2");
    }
}
