/*
 * Stand-in for jazzlib's net.sf.jazzlib.ZipEntry, which no package registry serves.
 * It hands the work on to java.util.zip.ZipEntry (STORED, setMethod, setSize, setCrc, ...).
 */
package net.sf.jazzlib;

/**
 * Only the name constructor is here; jazzlib also copies an entry from another ZipEntry.
 */
public class ZipEntry extends java.util.zip.ZipEntry {

	public ZipEntry(String name) {
		super(name);
	}
}
