package com.dd.community.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This interface specifies the basic operations of an encoder that writes its
 * result to an output stream.
 * 
 */
public interface Encoder {

	/**
	 * Encodes an array of bytes into an output stream.
	 * 
	 * @param pArray
	 *            Data to be encoded
	 * @param pOff
	 *            Offset to begin reading bytes in pArray
	 * @param pLen
	 *            Number of bytes in pArray to read after pOff
	 * @param pOutputStream
	 *            Stream that will receive encoded bytes
	 * @throws IOException
	 *             thrown if something bad happens
	 */
	public int encode(byte[] pArray, int pOff, int pLen, OutputStream pOutputStream) throws IOException;

	/**
	 * Decodes the whole string. Unlike the byte-array overload, it takes no offset or length.
	 */
	public int decode(String pArray, OutputStream pOutputStream) throws IOException;

	/**
	 * pOff and pLen select the bytes to decode, in the same way as for encode.
	 */
	public int decode(byte[] pArray, int pOff, int pLen, OutputStream pOutputStream) throws IOException;

}
