/*
 * Plain data holder of public int fields and one ObjectList, with no methods.
 */
package unnamed;

public final class Record
{

	public int level;

	public int x;

	public int y;

	public int width;

	public int height;

	public int frame;

	public ObjectList items;

	public int type;

	public int health;

	public int speed;

}
