/*
 * Static helper that adds a text message to one shared MessageQueue and starts the queue.
 */
package unnamed;

public final class Toast
{
    private Toast()
    {
    }
  
    public static void show(String text)
    {
    	messages.add(text, -1, 0);
        messages.start();
    }
    
    
    private static MessageQueue messages = new MessageQueue();
}
