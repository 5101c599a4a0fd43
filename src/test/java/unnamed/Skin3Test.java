/*
 * Runs every SkinCase dialog check in the skin with tipid 3.
 */
package unnamed;

public class Skin3Test extends SkinCase {
    public Skin3Test() {
        super("3");
    }
}
