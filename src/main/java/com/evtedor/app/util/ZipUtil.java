package com.evtedor.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

/**
 * 解压缩文件的工具类
 */
final public class ZipUtil {

    private static final String TAG = "ZipUtil";

    private ZipUtil() {
    }

    /**
     * 获得压缩文件里面的文件数组
     *
     * @param strZipPath 绝对路径
     * @param bContainFolder 是否包含文件夹
     * @param bContainFile 是否包含文件
     * @return 文件或者文件夹列表
     * @throws Exception 异常
     */
    public static List<File> getFileList(String strZipPath, boolean bContainFolder, boolean bContainFile)
            throws Exception {
        List<File> fileList = new ArrayList<>();
        // Nothing closes this stream if an entry read throws; only the normal path reaches
        // close().
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(strZipPath));
        ZipEntry zipEntry = null;
        String szName = "";

        // Entries come back in archive order, and each name is wrapped as a relative File without
        // being resolved against any folder.
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            // isDirectory() is true only when the entry name ends with "/", so dropping the last
            // character leaves the bare folder name, e.g. "docs/img/" becomes "docs/img".
            if (zipEntry.isDirectory()) {
                // strip the trailing separator from the folder name
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(szName);
                if (bContainFolder) {
                    fileList.add(folder);
                }
            } else {
                File file = new File(szName);
                if (bContainFile) {
                    fileList.add(file);
                }
            }
        }
        inZip.close();
        return fileList;
    }

    /**
     * 返回zip文件里的某个文件的输入流
     *
     * @param strZipPath 文件的绝对路径
     * @param strEntryName zip文件里的文件相对路径
     * @return InputStream
     * @throws Exception 异常
     */
    public static InputStream upZip(String strZipPath, String strEntryName) throws Exception {
        // The ZipFile stays open while the returned stream is in use and closes with it; callers
        // must close that stream. getEntry returns null when no entry has this name, and the
        // ZipFile is closed before getInputStream's exception goes on.
        ZipFile zipFile = new ZipFile(strZipPath);
        try {
            ZipEntry zipEntry = zipFile.getEntry(strEntryName);

            return new FilterInputStream(zipFile.getInputStream(zipEntry)) {
                @Override
                public void close() throws IOException {
                    super.close();
                    zipFile.close();
                }
            };
        } catch (Exception e) {
            zipFile.close();
            throw e;
        }
    }

    /**
     * 解压缩一个文件
     *
     * @param inHandler InputStream
     * @param strOutPath 输出文件的路径
     * @throws Exception 异常
     */
    public static void unZipFolder(InputStream inHandler, String strOutPath) throws Exception {
        // Closing this wrapper at the end also closes the caller's stream.
        ZipInputStream inZip = new ZipInputStream(inHandler);
        ZipEntry zipEntry = null;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                // strip the trailing separator from the folder name
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(strOutPath + File.separator + szName);
                // Canonical-path check: an entry such as "../x/" resolves outside strOutPath and
                // is silently not created.
                if (isInsideDir(new File(strOutPath), folder)) {
                    folder.mkdirs();
                }
            } else {
                File file = new File(strOutPath + File.separator + szName);
                // skip entries that would be written outside the output folder
                if (!isInsideDir(new File(strOutPath), file)) {
                    continue;
                }
                // Zip archives may leave out directory entries, so missing parents are created
                // before each file.
                file.getParentFile().mkdirs();
                file.createNewFile();

                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // read() on the ZipInputStream returns -1 at the end of the current entry, not the
                // whole archive, so each file gets only its own bytes.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    /**
     * 解压文件到指定的文件夹
     *
     * @param strZipPath 压缩文件的路径
     * @param strOutPath 被解压的文件输出路径
     * @throws Exception 异常
     */
    public static void unZipFolder(String strZipPath, String strOutPath) throws Exception {
        InputStream is = new FileInputStream(strZipPath);
        unZipFolder(is, strOutPath);
    }

    public static void zipFolder(String srcFilePath, String zipFilePath) throws Exception {
        ZipOutputStream outZip = null;
        try {
            FileOutputStream outputStream = new FileOutputStream(zipFilePath);
            outZip = new ZipOutputStream(outputStream);

            File srcFile = new File(srcFilePath);
            // listFiles() returns null when srcFilePath is not a readable directory, and the loop
            // then throws NullPointerException. Subfolders are added with all they hold.
            File[] temp = srcFile.listFiles();

            Log.e(TAG, "Zip directory: " + srcFile.getName());
            for (int i = 0; i < temp.length; i++) {
                zipFile(temp[i], temp[i].getName(), outZip);
            }
        } finally {
            if (outZip != null) {
                outZip.close();
            }
            Log.e(TAG, "finally");
        }
    }

    private static void zipFile(File fileToZip, String entryName, ZipOutputStream zipOut) throws Exception {
        Log.e(TAG, "Adding file: " + fileToZip.getName());

        // a folder gets its own entry, so an empty one is kept, then each child under its path
        if (fileToZip.isDirectory()) {
            zipOut.putNextEntry(new ZipEntry(entryName + "/"));
            zipOut.closeEntry();
            for (File child : fileToZip.listFiles()) {
                zipFile(child, entryName + "/" + child.getName(), zipOut);
            }
            return;
        }

        final int BUF_SIZE = 4096; //buffer size

        byte[] readBuffer = new byte[BUF_SIZE];
        FileInputStream inFile = null;
        try {
            inFile = new FileInputStream(fileToZip);
            // The entry takes the file's path inside the source folder, e.g. "img/a.png".
            zipOut.putNextEntry(new ZipEntry(entryName));

            int len = 0;
            // The loop stops on read() <= 0, and a zero-byte file gives an empty entry.
            while ((len = inFile.read(readBuffer)) > 0) {
                zipOut.write(readBuffer, 0, len);
            }
            zipOut.closeEntry();
        } finally {
            try {
                if (inFile != null) {
                    inFile.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e);
            }
        }

    }

    /**
     * 解压gzip文件
     *
     * @param srcFile gzip文件
     * @param dstDir 目标文件夹
     */
    public static void untarGZip(File srcFile, File dstDir) {
        // mkdirs() also runs when dstDir exists as a regular file; that call fails, and every
        // later write then fails too.
        if (!dstDir.exists() || !dstDir.isDirectory()) {
            dstDir.mkdirs();
        }
        byte[] buf = new byte[1024];
        FileInputStream fis = null;
        GzipCompressorInputStream gis = null;
        TarArchiveInputStream tar = null;
        FileOutputStream dest = null;
        try {
            fis = new FileInputStream(srcFile);
            gis = new GzipCompressorInputStream(fis);
            tar = new TarArchiveInputStream(gis);
            TarArchiveEntry entry = null;
            int len;
            while ((entry = tar.getNextTarEntry()) != null) {
                // Every entry, including a directory entry, is checked against dstDir before
                // anything is created.
                File file = new File(dstDir + File.separator + entry.getName());
                // skip entries that would be written outside the target folder
                if (!isInsideDir(dstDir, file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parentFile = file.getParentFile();
                    // Tar archives may leave out directory entries, so missing parents are created
                    // before each file.
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    dest = new FileOutputStream(file);
                    while ((len = tar.read(buf)) != -1) {
                        dest.write(buf, 0, len);
                    }
                    dest.flush();
                    dest.close();
                }
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e);
        } catch (IOException e) {
            Log.e(TAG, e);
        } finally {
            CloseUtil.closeQuietly(dest);
            CloseUtil.closeQuietly(fis);
            CloseUtil.closeQuietly(tar);
            CloseUtil.closeQuietly(gis);
        }
    }

    /**
     * 判断文件是否位于指定文件夹内（或就是该文件夹）
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so that "/data/out" does not count "/data/outside" as inside
        // it.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }
}
