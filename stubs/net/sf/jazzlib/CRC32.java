/*
 * Stand-in for jazzlib's net.sf.jazzlib.CRC32, which no package registry serves.
 * It hands the work on to java.util.zip.CRC32 (reset, update, getValue).
 */
package net.sf.jazzlib;

public class CRC32 extends java.util.zip.CRC32 {
}
