/*
 * Form-style URL encoder: ASCII letters, digits and - _ . * are copied as is, space becomes '+',
 * and every other character is converted to bytes in the chosen charset and written as uppercase
 * %XX escapes. A static table of safe characters drives the choice, and the charset falls back to
 * UTF-8 when the requested one cannot be used.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public final class UrlEncoder
{
    /**
     * Indexed by character code 0–255. Anything that is not marked true gets percent-encoded.
     */
    private static boolean[] safeChars;

    private static String defaultCharset = "";

static
    {
        safeChars = new boolean[256];

        // Marks lowercase 'a'–'z', then uppercase 'A'–'Z' and digits '0'–'9' in the next loops.
        for (int i = 0x61; i <= 0x7A; i++)
        {
            safeChars[i] = true;
        }

        for (int i = 0x41; i <= 0x5A; i++)
        {
            safeChars[i] = true;
        }

        for (int i = 0x30; i <= 0x39; i++)
        {
            safeChars[i] = true;
        }

        safeChars['-'] = true;
        safeChars['_'] = true;
        safeChars['.'] = true;
        safeChars['*'] = true;

        // Space is marked safe only so that it takes the copy branch, where it is turned into '+'.
        safeChars[' '] = true;

        // defaultCharset starts empty, so this always sets it to "UTF-8".
        if (defaultCharset == null || defaultCharset.trim().length() == 0)
        {
            defaultCharset = "UTF-8";
        }
    }

    private UrlEncoder()
    {
        super();
    }

    public static String encode(String inputString, String charsetName)
    {
        int i;
        char c;
        boolean needToConvert = false;

        StringBuffer outBuf = new StringBuffer(inputString.length());

        OutputStreamWriter writer = null;

        ByteArrayOutputStream outBytes = new ByteArrayOutputStream(10);

        boolean notEncoded = true;
        try
        {
            // If the requested charset is not supported, the default charset is used instead, and
            // charsetName is reassigned so that later writers use it too.
            writer = new OutputStreamWriter(outBytes, charsetName);
        }
        catch (UnsupportedEncodingException e)
        {
            try
            {
                writer = new OutputStreamWriter(outBytes, charsetName = defaultCharset);
            }
            catch (UnsupportedEncodingException e2)
            {
            }

        }

        for (i = 0; i < inputString.length(); i++)
        {
            // Checking c < 256 first keeps the lookup within the 256-entry table.
            if (((c = inputString.charAt(i)) < 256) && safeChars[c])
            {
                needToConvert = true;
                // A space turns into '+', which changes the output, so a result can no longer be
                // the input itself.
                notEncoded &= c != ' ';
                c = (c == ' ') ? '+' : c;
                outBuf.append(c);

                continue;
            }

            try
            {
                // A fresh writer is created after a run of safe characters
                if (needToConvert)
                {
                    needToConvert = false;

                    writer = new OutputStreamWriter(outBytes, charsetName);
                }

                if (writer != null)
                {
                    writer.write(c);
                }

                // Keep surrogate pairs together
                if (c >= 0xD800 && c <= 0xDBFF && i + 1 < inputString.length())
                {
                    char c2;

                    if ((c2 = inputString.charAt(i + 1)) >= 0xDC00 && c2 <= 0xDFFF)
                    {
                        writer.write(c2);
                        i++;
                    }
                }

                // Flushing pushes the encoded bytes into outBytes so they can be read just below.
                writer.flush();
            }
            catch (IOException ex)
            {
                // A character that fails to encode is dropped, and its partial bytes are cleared.
                outBytes.reset();

                continue;
            }

            // Each byte becomes %XX. For example, 'é' in UTF-8 is 0xC3 0xA9, which gives "%C3%A9".
            byte[] ba = outBytes.toByteArray();

            for (int j = 0; j < ba.length; j++)
            {
                outBuf.append('%');
                // hexDigit returns lowercase a–f, so subtracting 32 turns it into the uppercase
                // letter.
                char ch = UrlEncoder.hexDigit((ba[j] >> 4) & 0xF);

                if (isAsciiLetter(ch))
                {
                    ch = (char) (ch - 32);
                }

                outBuf.append(ch);
                ch = UrlEncoder.hexDigit(ba[j] & 0xF);

                if (isAsciiLetter(ch))
                {
                    ch = (char) (ch - 32);
                }

                outBuf.append(ch);
            }

            // Cleared so that the next escaped character starts with an empty byte buffer.
            outBytes.reset();
            notEncoded = false;
        }

        // If nothing was percent-encoded or turned into '+', the input comes back unchanged.
        return notEncoded ? inputString : outBuf.toString();
    }

    /**
     * Maps 0–9 to '0'–'9' and 10–15 to 'a'–'f'. Any value outside 0–15 gives '0'.
     */
    private static char hexDigit(int i)
    {
        if (i >= 16 || i < 0)
        {
            return '0';
        }

        if (i < 10)
        {
            return (char) ((int) '0' + i);
        }

        return (char) ((int) 'a' + i - 10);
    }

    /**
     * For hex digits this is true only for 'a'–'f', the ones that need uppercasing.
     */
    private static boolean isAsciiLetter(char c)
    {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }
}
