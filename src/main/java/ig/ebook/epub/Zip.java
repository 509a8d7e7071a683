package ig.ebook.epub;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import net.sf.jazzlib.CRC32;
import net.sf.jazzlib.ZipEntry;
import net.sf.jazzlib.ZipOutputStream;

public class Zip extends ContentType {

	private static final int COMPRESSION_LEVEL = 8;
	private static final int BUFFER_SIZE = 1024 * 20;

	public static void zip(String sourcePath, String output) throws Exception {
		File sourceFile = new File(sourcePath);
		if (!sourceFile.isFile() && !sourceFile.isDirectory()) {
			throw new Exception("압축 대상의 파일을 찾을 수가 없습니다.");
		}
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		try {
			fos = new FileOutputStream(output);
			zos = new ZipOutputStream(fos);
			putEntry(sourceFile, sourcePath, zos);
			putEntry(new File(sourceFile.getPath() + "/" + "META-INF"), sourcePath, zos);
			putEntry(new File(sourceFile.getPath() + "/" + "OEBPS"), sourcePath, zos);
			putEntry(new File(sourceFile.getPath() + "/" + "OEBPS/images"), sourcePath, zos);
			
			zos.finish();
		}
		finally {
			if (zos != null) {
				zos.close();
			}
			
			if (fos != null) {
				fos.close();
 			}
		}
	}

	/**
	 * 디렉토리 바로 아래의 파일들을 ZIP 엔트리로 추가한다. (하위 디렉토리는 제외)
	 * 
	 * @param sourceFile 대상 디렉토리
	 * @param sourcePath 엔트리명 계산에 사용할 기본 경로
	 * @param zos
	 * @throws Exception
	 */
	private static void putEntry(File sourceFile, String sourcePath, ZipOutputStream zos) throws Exception {

		File fileArray[] = sourceFile.listFiles();

		File tgtFile = null;
		CRC32 crc = new CRC32(); // Checksum 생성을 위한 CRC32 객체
		for (int i = 0; i < fileArray.length; i++) {
			tgtFile = fileArray[i];
			if (tgtFile.isDirectory()) {
				continue;
			}
			
			// 파일일 경우,

			BufferedInputStream bis = null;
			ZipEntry ze = null;
			try {

				// 여기에서 비교하는 입력 기본 경로 문자열과 파일 절대경로 문자열의 구분자가 다른 경우 오류가 발생하므로, 여기서는 모두 '/'로 통일하도록 한다.
				String sFilePath = tgtFile.getPath();
				sFilePath = sFilePath.replaceAll("\\\\", "/");
				String ZipArchiveEntryName = sFilePath.substring(sourcePath.length(), sFilePath.length());

				
				// ZIP 엔트리를 생성한다.
				byte[] buffer = new byte[BUFFER_SIZE];
				int readBytes = 0;
				if (tgtFile.getName().equalsIgnoreCase("mimetype")) {
					// mimetype 은 압축하지 않고 저장한다.
					zos.setLevel(0);
					bis = new BufferedInputStream(new FileInputStream(tgtFile));
					crc.reset();
					while ((readBytes = bis.read(buffer)) != -1) {
						crc.update(buffer, 0, readBytes);
					}
					bis.close();

					ze = new ZipEntry(ZipArchiveEntryName);
					ze.setMethod(ZipEntry.STORED);
					ze.setCompressedSize(tgtFile.length());
					ze.setSize(tgtFile.length());
					ze.setCrc(crc.getValue());
				}
				else {
					zos.setLevel(COMPRESSION_LEVEL);
					ze = new ZipEntry(ZipArchiveEntryName);
				}

				ze.setTime(tgtFile.lastModified());
				zos.putNextEntry(ze);
				bis = new BufferedInputStream(new FileInputStream(tgtFile));
				crc.reset();
				while ((readBytes = bis.read(buffer)) != -1) {
					zos.write(buffer, 0, readBytes);
				}
				zos.closeEntry();
			}
			finally {
				if (bis != null) {
					bis.close();
				}
			}
		}

	}

}
