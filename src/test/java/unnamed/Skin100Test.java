/*
 * Runs every SkinCase dialog check in the skin with tipid 100.
 */
package unnamed;

public class Skin100Test extends SkinCase {
    public Skin100Test() {
        super("100");
    }
}
