/*
 * Abstract base for tasks built around a URL string, where subclasses supply run(). It offers
 * helpers for bounded random numbers, host extraction from plain http URLs, substring replacement,
 * and re-decoding text into a target charset. Charset conversion depends on detectCharset, which
 * picks the first candidate encoding whose encode/decode round trip gives back the same string.
 */
package unnamed;

import java.util.Random;

public abstract class NetworkTask {
	public NetworkTask(String url) {
		this.url = url;
	}
	
	public abstract void run();
	
	/**
	 * Returns a value from min to max inclusive by folding a signed remainder into 0..(max - min).
	 */
	protected final int nextRandom(int min, int max)
    {
        try
        {
            // The remainder keeps the sign of nextInt(), so it lies strictly between -(max - min +
            // 1) and max - min + 1. For min 1, max 6: -13 % 6 = -1, giving -(-1) + 1 = 2.
            int r = random.nextInt() % (max - min + 1);
            return (r < 0) ? -r + min: r + min;
        }
        catch (Exception e)
        {
            // Reached when max - min + 1 is 0 and the modulo throws ArithmeticException.
            return 1;
        }
    }
	
	protected static String extractHost(String url)
    {
        String result = "";
        if (url != null && url.startsWith("http://"))
        {
            String temp = url.substring(7);
            int index = temp.indexOf("/");
            result = index < 0 ? temp : temp.substring(0, index);
        }

        return result;
    }
	
	/**
	 * Encodes the text with its detected charset and decodes those bytes as targetCharset. Null or
	 * empty input yields "{}". When no charset is detected, or the conversion throws (for example
	 * on an unknown target name), the input is returned unchanged.
	 */
	protected final String convertCharset(String content, String targetCharset)
    {
        if (content == null || content.equals(""))
            return "{}";

        try
        {
            String sourceCharset = detectCharset(content);

            if (sourceCharset == null)
                return content;

            return new String(content.getBytes(sourceCharset), targetCharset);
        }
        catch (Exception e)
        {
            return content;
        }
    }
	
	/**
	 * Replaces every occurrence left to right, e.g. ("a-b-c", "-", "+") gives "a+b+c".
	 */
	protected static String replaceAll(String source, String subStr, String replacement)
    {
        int index = 0;
        String result = source;
        int subStrLen = subStr.length();

        // Stops once the remaining text from index is shorter than subStr, since no further match
        // can fit.
        while (index + subStrLen <= result.length())
        {
            index = result.indexOf(subStr, index);
            if (index == -1)
            {
                return result;
            }

            String prefix = result.substring(0, index);
            String suffix = result.substring(index + subStrLen, result.length());
            result = new StringBuffer().append(prefix).append(replacement).append(suffix).toString();

            // Skip past the inserted text so it is not matched again
            index += replacement.length();
        }
        return result;
    }
	
	/**
	 * Candidates are tried in fixed order GB2312, ISO-8859-1, UTF-8, GBK. Because the first
	 * round-trip match wins, plain ASCII text is always reported as GB2312. Returns null when none
	 * matches.
	 */
	private static String detectCharset(String content)
    {
        if (content == null || "".equals(content))
            return null;

        String result;

        String zh_CN = "GB2312";
        try
        {
            // An exception from an unsupported charset name is swallowed, so the next candidate is
            // tried.
            if (content.equals(new String(content.getBytes(zh_CN), zh_CN)))
            {
                return zh_CN;
            }
        }
        catch (Exception e)
        {

        }

        String latin1 = "ISO-8859-1";
        try
        {
            if (content.equals(new String(content.getBytes(latin1), latin1)))
            {
                return latin1;
            }
        }
        catch (Exception e)
        {

        }

        result = "UTF-8";
        try
        {
            if (content.equals(new String(content.getBytes(result), result)))
            {
                return result;
            }
        }
        catch (Exception e)
        {

        }

        result = "GBK";
        try
        {
            if (content.equals(new String(content.getBytes(result), result)))
            {
                return result;
            }
        }
        catch (Exception e)
        {
        }

        return null;
    }

	/**
	 * Set only by the constructor.
	 */
	protected String url;
	
	/**
	 * Each task has its own generator.
	 */
	private Random random = new Random();
}
