/*
 * Stand-in for jazzlib's net.sf.jazzlib.ZipOutputStream, which no package registry serves.
 * It hands the work on to java.util.zip.ZipOutputStream (setLevel, putNextEntry, write, closeEntry, finish).
 */
package net.sf.jazzlib;

import java.io.OutputStream;

public class ZipOutputStream extends java.util.zip.ZipOutputStream {

	public ZipOutputStream(OutputStream out) {
		super(out);
	}
}
