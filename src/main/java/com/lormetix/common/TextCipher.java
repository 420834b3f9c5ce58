/*
 * Transforms text byte by byte by moving each byte that appears in one of two lookup arrays
 * forward (encode) or backward (decode) by a fixed shift within that array. Positive bytes are
 * looked up in alphabet, the UTF-8 bytes of lowerTable. Zero and negative bytes, which include
 * every byte of a multi-byte UTF-8 character, are looked up in table, built from the odd-index
 * bytes of upperTable's UTF-8 encoding. encode and decode convert between String and UTF-8 bytes
 * around transform, and floorMod keeps the shifted index inside the array.
 */
package com.lormetix.common;

import java.nio.charset.Charset;

public class TextCipher
{
    private byte shift;
    
    private byte[] alphabet;
    private byte[] table;
    
    public TextCipher(String upperTable, String lowerTable, byte shift)
    {
        String str = upperTable;
        byte[] bnew = str.getBytes(Charset.forName("UTF-8"));
        
        // Only bytes at odd positions are kept, so a 6-byte encoding gives 3 entries (positions 1,
        // 3 and 5), and a 5-byte one gives 2.
        table = new byte[bnew.length / 2];
        
        for(int i = 1, z = 0; i < bnew.length; i += 2)
        {
            table[z++] = bnew[i];
        }

        str = lowerTable;        
        alphabet = str.getBytes(Charset.forName("UTF-8"));
        
        this.shift = shift;
    }

    public String encode(String inString)
    {
        byte[] inBytes = inString.getBytes(Charset.forName("UTF-8"));
        byte[] bnew = transform(inBytes, true);        
                
        String outString =
                new String(bnew, Charset.forName("UTF-8"));

        return outString;
    }

    public String decode(String inString)
    {
        byte[] inBytes = inString.getBytes(Charset.forName("UTF-8"));
        byte[] bnew = transform(inBytes, false);
                
        String outString =
                new String(bnew, Charset.forName("UTF-8"));

        return outString;
    }

    /**
     * With shift 3 and a 10-entry array, index 8 encodes to floorMod(11, 10) = 1 and decodes back
     * as floorMod(-2, 10) = 8. A byte found in neither array is copied unchanged.
     */
    public byte[] transform(byte[] inBytes, boolean encrypt)
    {
        int sizeAlphabet = alphabet.length;
        int sizeCipher   = table.length;

        byte[] bnew = new byte[inBytes.length];
        for(int i = 0; i < inBytes.length; i++)
        {
            int chIndex = indexOfByte(inBytes[i]);
            
            if(chIndex >= 0)
            {
                // Знак найден                
                if(!encrypt)
                {
                    // Декодирование
                    if(inBytes[i] > 0)
                        bnew[i] = alphabet[floorMod(chIndex - shift, sizeAlphabet)];
                    else
                        bnew[i] = table[floorMod(chIndex - shift, sizeCipher)];
                }
                else
                {
                    // Кодирование
                    if(inBytes[i] > 0)
                        bnew[i] = alphabet[floorMod(chIndex + shift, sizeAlphabet)];
                    else
                        bnew[i] = table[floorMod(chIndex + shift, sizeCipher)];
                }
            }
            else
            {
                // Нет такого знака
                bnew[i] = inBytes[i];
            }
        }
        
        return bnew;
    }

    /**
     * Returns the first match, so when a byte appears more than once only its earliest position is
     * used. Returns -1 when the byte is absent, which also covers an empty array, so transform
     * never takes a modulus by zero.
     */
    private int indexOfByte(byte ch)
    {
        int result = -1;
        
        if(ch > 0)
        {
            for(int i = 0; i < alphabet.length; i++)
            {
                if(alphabet[i] == ch)
                {
                    result = i;
                    break;
                }
            }
        }
        else
        {
            for(int i = 0; i < table.length; i++)
            {
                if(table[i] == ch)
                {
                    result = i;
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Unlike Java's %, the result is never negative for positive y: floorMod(-3, 10) gives -3 % 10
     * = -3, and adding 10 makes it 7.
     */
    public static int floorMod(int x, int y)
    {
        int mod = x % y;
        
        if(mod < 0)
            mod += y;
        
        return mod;
    }
}
