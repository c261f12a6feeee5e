/*
 * Packs a directory tree into a block archive marked with the YITAR magic, and extracts it back
 * out. The archive starts with a 256-byte magic block. Each directory or file then gets a 256-byte
 * header holding version, name, decimal size and a type digit, and a file's bytes follow its
 * header directly. A zero-filled trailer block ends the archive. packTar sets the static basePath
 * and basePrefixLength so entry names are stored relative to the packed folder's parent, and every
 * write method reuses one static buffer, so packing calls must not overlap. extractPackage and
 * extractAndRename wrap extractYitar, a state machine over the same layout, and openOutputFile and
 * makeDir refuse entries that resolve outside the target folder.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class YitarUtils {
    public static final String TAG = "YitarUtils";
    public static final String VERSION = "01";
    public static final String MAGIC = "YITAR";
    /**
     * Size of every magic, header and trailer block. File content is written unpadded, so it need
     * not fill whole blocks.
     */
    public static final int BLOCK_SIZE = 256;
    public static final int TYPE_DIR = 1;
    public static final int TYPE_FILE = 2;
    /**
     * packTar sets this prefix, and writeDirHeader and writeFileEntry cut it off the front of each
     * entry name.
     */
    public static String basePath = "";
    public static int basePrefixLength = 0;
    /**
     * Shared scratch block for the write methods; each one zero-fills it before building a header.
     */
    public final static byte[] buffer = new byte[BLOCK_SIZE];


    /**
     * When force is false and dirpath already exists, returns true without extracting anything.
     * With force, dirpath is deleted first, and the result is true only if extractAndRename
     * returns 0.
     */
    public static boolean extractPackage(String tarpath, String dirpath, boolean force) {
        if (TextUtils.isEmpty(tarpath) || TextUtils.isEmpty(dirpath)) {
            System.out.println("extractPackage: tarpath or dirpath is null");
            return false;
        }
        File tarFile = new File(tarpath);
        if (!tarFile.exists()) {
            System.out.println("extractPackage: local tar file is not available");
            return false;
        }
        File folderFile = new File(dirpath);
        if (force) {
            if (folderFile.exists()) FileUtils.delete(folderFile);
        } else if (folderFile.exists()) return true;
        try {
            int ret = extractAndRename(tarpath, dirpath);
            return ret == 0;
        } catch (Exception e) {
            System.out.println("extractPackage: has exception :");
            e.printStackTrace();
        }
        return false;
    }

    // 先解压到同级的临时目录，再把其中第一个条目重命名为targetPath
    public static int extractAndRename(String yitarFileName, String targetPath) {
        File targetFile = new File(targetPath);
        File targetParentDir = targetFile.getParentFile();
        // The temp folder sits beside the target, so the later rename stays inside one parent
        // directory.
        String tempDir = targetParentDir.getAbsolutePath() + "/" + UUID.randomUUID().toString() + "/";

        AntsLog.d("FaceTag_Log", "13-----extractYiTarAndRenameTo----tempdir = " + tempDir);
        AntsLog.d("FaceTag_Log", "14-----extractYiTarAndRenameTo----tarpath = " + yitarFileName);
        AntsLog.d("FaceTag_Log", "15-----extractYiTarAndRenameTo----targetFile.getPath() = " + targetFile.getPath());

        File tempDirFile =  new File(tempDir);
        // The target is cleared first so the extracted entry can be renamed onto its path.
        FileUtils.delete(targetFile);
        int ret = -1;
        try {
            ret = extractYitar(yitarFileName, tempDir);
            AntsLog.d("FaceTag_Log", "19-----result----result = " + ret);
            if (ret == 0) {
                // Names starting with a dot are skipped. If several top-level entries remain, the
                // first in listFiles order becomes the target.
                File[] subFiles = tempDirFile.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return !file.getName().startsWith(".");
                    }
                });
                if (subFiles != null && subFiles.length > 0 && subFiles[0].renameTo(targetFile)) {
                        AntsLog.d("FaceTag_Log", "18-----delete----tempDirFile.getPath() = " + tempDirFile.getPath());
                        FileUtils.delete(tempDirFile);
                        return 0;
                }
                // A failed rename still leaves an empty target directory, although -1 is returned.
                if(!targetFile.exists()) {
                    targetFile.mkdir();
                }
                FileUtils.delete(tempDirFile);
                Log.e("FaceTag_Log", "extractYiTarAndRenameTo: failed  targetPath +" + targetFile.exists());
                return -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileUtils.delete(tempDirFile);
        return -1;
    }

    /**
     * Reads the archive one block at a time in three states: metadata until a block starts with
     * the magic, file header for each entry, and content while a file's bytes remain. Returns -1
     * for null or missing paths, a third unparsable header, an entry outside the target folder, or
     * an archive that ends inside a file's content; otherwise returns 0. The finally block closes
     * the input and any output stream left open.
     */
    public static int extractYitar(String tarpath, String folderpath) throws IOException {

            AntsLog.d("FaceTag_Log", "16-----extractYitar----tarpath = " + tarpath);
            AntsLog.d("FaceTag_Log", "17-----extractYitar----folderpath = " + folderpath);
            if (tarpath == null || folderpath == null) {
                System.out.println("tarpath or folderpath cannot be null");
                return -1;
            }
            File tarFile = new File(tarpath);
            if (!tarFile.exists()) {
                System.out.println("tar file doesn't exists");
                return -1;
            }
            byte[] buffer = new byte[BLOCK_SIZE];
            int STATE = 1, STATE_METADATA = 1, STATE_FILE_HEADER = 2, STATE_CONTENT = 3;
            int cursor_read = 0;
            int total_read = 0;
            int length_read = buffer.length;
            int read_error_count = 0;
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(tarFile));
            FileOutputStream fos = null;
            try {

            // Runs while each read fills length_read bytes. The first short read ends extraction,
            // with 0 unless it falls inside a file's content.
            while ((cursor_read = bis.read(buffer, 0, length_read)) == length_read) {

                // Blocks before the magic are skipped. An existing non-directory at folderpath is
                // replaced by a directory.
                if (STATE == STATE_METADATA) {
                    if (isYitarHeader(buffer)) {
                        File sfolder = new File(folderpath);
                        if (!sfolder.exists()) sfolder.mkdirs();
                        else if (!sfolder.isDirectory()) {
                            FileUtils.delete(sfolder);
                            sfolder.mkdirs();
                        }

                        STATE = STATE_FILE_HEADER;
                        length_read = buffer.length;
                    }

                } else if (STATE == STATE_FILE_HEADER) {
                    // The zero trailer is passed over here: as the last full block, it leaves
                    // available() at 0 and never reaches parseHeader.
                    if (bis.available() == 0) continue; //TODO 最后一块不完整的block怎么处理？这里不处理。
                    TarEntryHeader header = parseHeader(buffer);
                    // The counter only grows here, so it counts unparsable headers over the whole
                    // archive, not in a row. The third one makes the method return -1.
                    if (header == null && ++read_error_count < 3) {
                        System.out.println("cannot parse file, parse next BUFFER_LENGTH char");
                    } else if (read_error_count >= 3) {
                        System.out.println("cannot parse file for 3 times ,quit process");
                        return -1;
                    } else {

                        // A type other than 1 or 2 is ignored, and the next block is read as a
                        // header.
                        switch (header.type) {
                            case TYPE_DIR:
                                String foldername = header.name;
                                makeDir(folderpath, foldername);
                                break;
                            case TYPE_FILE:
                                String filename = header.name;
                                int filesize = header.size;
                                total_read = filesize;
                                // For a 600-byte file the reads are 256, 256 and then 88. A
                                // zero-byte file sets length_read to 0; the next read returns 0,
                                // which still passes the loop test, and the content state closes
                                // the empty file.
                                length_read = BLOCK_SIZE > total_read ? total_read : BLOCK_SIZE;
                                fos = openOutputFile(folderpath, filename);
                                if (fos == null) {
                                    System.out.println("cannot create file output stream for file " + filename);
                                    return -1;
                                }
                                STATE = STATE_CONTENT;
                        }
                    }

                } else if (STATE == STATE_CONTENT) {

                    if (fos == null) {
                        System.out.println("cannot write to file");
                        return -1;
                    }
                    // cursor_read equals length_read here, which never exceeds the bytes still
                    // owed, so total_read reaches exactly 0 at the end of the file.
                    fos.write(buffer, 0, cursor_read);
                    total_read -= cursor_read;
                    if (total_read == 0) {
                        fos.flush();
                        fos.close();
                        STATE = STATE_FILE_HEADER;
                        length_read = buffer.length;
                    } else if (total_read > 0) {
                        length_read = total_read > BLOCK_SIZE ? BLOCK_SIZE : total_read;
                        //读取模式不变，
                    } else {
                        System.out.println("file to read size is negtive, abort");
                        return -1;
                    }
                } else {
                    System.out.println("unknown state to read");
                }
            }
            if (STATE == STATE_CONTENT) {
                System.out.println("archive ends inside file content, abort");
                return -1;
            }
            Log.i(TAG, "extractYitar: succes");
            return 0;
            } finally {
                try {
                    if (fos != null) fos.close();
                } finally {
                    bis.close();
                }
            }
        }


    /**
     * Returns null instead of throwing when the name resolves outside folderpath, as a name like
     * ../x would; extractYitar treats that null as failure. Missing parent folders are created
     * first.
     */
    public static FileOutputStream openOutputFile(String folderpath, String filename) throws FileNotFoundException {
        String pathname = folderpath + "/" + filename;
        File outputFile = new File(pathname);
        if (!isWithinFolder(folderpath, outputFile)) {
            System.out.println("entry path is outside of target folder: " + filename);
            return null;
        }
        if (!outputFile.getParentFile().exists()) outputFile.getParentFile().mkdirs();
        return new FileOutputStream(outputFile);
    }

    public static void main(String args[]) {
        try {
            extractYitar("/Users/devuser/PlayAround/C/Project/writeCustomFile/faces.bin", "/Users/devuser/PlayAround/Java/Project/JavaTest");
            packTar("/Users/devuser/PlayAround/Java/Project/JavaTest/faces", "/Users/devuser/PlayAround/Java/Project/JavaTest/faces1.bin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A directory entry that resolves outside folderpath is skipped without error, and extraction
     * continues.
     */
    public static void makeDir(String folderpath, String foldername) {
        File dir = new File(folderpath + "/" + foldername);
        if (!isWithinFolder(folderpath, dir)) {
            System.out.println("entry path is outside of target folder: " + foldername);
            return;
        }
        dir.mkdirs();
    }

    /**
     * Canonical paths resolve dot segments and symbolic links before the comparison. The appended
     * separator keeps a sibling such as /data/out2 from passing as inside /data/out. An
     * IOException counts as outside.
     */
    private static boolean isWithinFolder(String folderpath, File target) {
        try {
            String baseDir = new File(folderpath).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(baseDir) || targetPath.startsWith(baseDir + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    // 条目头：[0,2)版本, [2,102)名称, [102,110)大小, [110]类型
    public static TarEntryHeader parseHeader(byte[] buffer) {
        // trim strips NUL padding as well as spaces, so an all-zero size field becomes an empty
        // string and means size 0. Returns null when the size or type text is not a number. Bytes
        // are decoded with the platform charset.
        try {
            TarEntryHeader header = new TarEntryHeader();
            header.name = (new String(buffer, 2, 100)).trim();
            System.out.println(header.name);
            header.size = 0;
            String size = (new String(buffer, 102, 8)).trim();
            if (!size.isEmpty()) header.size = Integer.valueOf(size);
            header.type = Integer.valueOf(new String(buffer, 110, 1));
            return header;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks only the first five bytes, the length of MAGIC; the rest of the block is ignored.
     */
    public static boolean isYitarHeader(byte[] mbr) {
        String buffer = new String(mbr, 0, 5);
        if (buffer.startsWith(MAGIC)) return true;
        return false;
    }


    /**
     * The 100-character check runs on the full path before the prefix is cut, while writeFileEntry
     * checks byte length after cutting. The size field holds the text 0 and the type field holds
     * 1.
     */
    public static int writeDirHeader(String dirname, FileOutputStream fos) throws IOException {
        if (dirname == null || fos == null) {
            System.out.println("dirname or output must not be null\n");
            return -1;
        }
        if (dirname.length() > 100) {
            System.out.println("dirpath should less than 100\n");
            return -1;
        }
        Log.d(TAG, String.format("write_dir_info_to_tar dirname :%s\n", dirname));
        byte[] header_wrapper = buffer;
        Arrays.fill(header_wrapper, (byte) 0);
        System.arraycopy(VERSION.getBytes(), 0, header_wrapper, 0, VERSION.getBytes().length);
        // Cuts the parent prefix that packTar set: packing /a/b/faces stores this directory as
        // faces.
        dirname = dirname.substring(basePrefixLength);
        System.arraycopy(dirname.getBytes(), 0, header_wrapper, 2, dirname.getBytes().length);
        //directory entry has size 0
        System.arraycopy("0".getBytes(), 0, header_wrapper, 102, "0".getBytes().length);
        System.arraycopy(String.valueOf(TYPE_DIR).getBytes(), 0, header_wrapper, 110, String.valueOf(TYPE_DIR).getBytes().length);
        fos.write(header_wrapper, 0, BLOCK_SIZE);
        return 0;
    }

    /**
     * Writes this directory's header, then each non-hidden child in dir.list() order, recursing
     * into subfolders, so a folder's header comes before the entries inside it. Returns -1 at the
     * first failing child, and entries already written stay in the stream.
     */
    public static int writeDirTree(String dirname, FileOutputStream fos) {
        if (dirname == null || fos == null) {
            System.out.println("dir or file must not be null\n");
            return -1;
        }

        File dir = new File(dirname);
        if (!dir.exists()) {

            System.out.println(String.format("open dir %s failed \n", dirname));
            return -1;
        }
        Log.d(TAG, String.format("write_dir_to_tar dir path is %s\n", dirname));
        String names[] = dir.list();

        try {
            writeDirHeader(dirname, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        Log.d(TAG, String.format("write_dir_to_tar dir name is %s\n", dirname));
        for (String name : names) {
            if (name.startsWith(".")) continue;
            String fullpath = dirname + "/" + name;
            Log.d(TAG, String.format("write_dir_to_tar find file path: %s\n", fullpath));
            File file = new File(fullpath);
            if (file.isDirectory()) { if (writeDirTree(fullpath, fos) != 0) return -1; }
            else if (file.isFile()) {
                try {
                    writeFileEntry(fullpath, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }

            } else System.out.println("file type not support  \n");
        }

        return 0;
    }

    /**
     * Writes a header and then the raw file bytes with no padding, so the next header starts right
     * after the last content byte. The size field comes from available() on the freshly opened
     * stream, and extraction reads exactly that many bytes back.
     */
    public static int writeFileEntry(String filename, FileOutputStream fos) throws IOException {
        if (filename == null || fos == null) {
            System.out.println("filename or output must not be null\n");
        }
        Log.d(TAG, String.format("write_file_info_to_tar filename :%s\n", filename));
        File updatefile = new File(filename);
        if (!updatefile.exists()) {
            System.out.println(String.format("read file %s failed \n", filename));
            return -1;
        }
        FileInputStream fis = new FileInputStream(updatefile);
        long file_size = fis.available();

        byte[] header_wrapper = buffer;
        Arrays.fill(header_wrapper, (byte) 0);
        System.arraycopy(VERSION.getBytes(), 0, header_wrapper, 0, VERSION.getBytes().length);
        filename = filename.substring(basePrefixLength);
        // The name field spans offsets 2 to 101, so a longer name would run into the size field at
        // 102.
        if (filename.getBytes().length > 100) {
            fis.close();
            throw new IOException("filename should less than 100: " + filename);
        }
        System.arraycopy(filename.getBytes(), 0, header_wrapper, 2, filename.getBytes().length);
        System.arraycopy(String.valueOf(file_size).getBytes(), 0, header_wrapper, 102, String.valueOf(file_size).getBytes().length);
        System.arraycopy(String.valueOf(TYPE_FILE).getBytes(), 0, header_wrapper, 110, String.valueOf(TYPE_FILE).getBytes().length);
        fos.write(header_wrapper, 0, BLOCK_SIZE);

        // The header is already written, so the shared buffer now serves as the copy buffer for
        // the content.
        Arrays.fill(header_wrapper, (byte) 0);
        int len = 0;
        while ((len = fis.read(buffer, 0, buffer.length)) > 0) {
            Log.d(TAG, "read from file size " + len);
            fos.write(buffer, 0, len);
        }
        fis.close();

        return 0;
    }


    /**
     * MAGIC goes in the first five bytes and zeros fill the rest, which is what isYitarHeader
     * looks for.
     */
    public static int writeTarHeader(FileOutputStream fos) throws IOException {
        Log.d(TAG, "write_tar_file_header\n");
        byte[] header_wrapper = buffer;
        Arrays.fill(header_wrapper, (byte) 0);//fill with \0
        System.arraycopy(MAGIC.getBytes(), 0, header_wrapper, 0, MAGIC.getBytes().length);
        //write
        fos.write(header_wrapper, 0, BLOCK_SIZE);

        return 0;
    }

    /**
     * This all-zero closing block is skipped by extractYitar as the last full block.
     */
    public static int writeTarTrailer(FileOutputStream fos) throws IOException {
        Log.d(TAG, "write_tar_file_tailer\n");
        byte[] header_wrapper = buffer;
        Arrays.fill(header_wrapper, (byte) 0);
        //write
        fos.write(header_wrapper, 0, BLOCK_SIZE);
        return 0;
    }

    /**
     * Returns 0 once the header, the tree and the trailer are written to savedPath. Returns -1 for
     * null arguments, an output path that cannot be opened, or a failed tree. A trailing slash is
     * dropped first, so /a/b/faces/ and /a/b/faces pack the same way.
     */
    public static int packTar(String filename, String savedPath) throws IOException {
        if (filename == null) {
            System.out.println("file path must not be null\n");
            return -1;
        }
        if (savedPath == null) {
            System.out.println("tar path must not be null\n");
            return -1;
        }
        int index = filename.lastIndexOf('/');
        if (index == filename.length() - 1) {
            filename = filename.substring(0, filename.length() - 1);
            index = filename.lastIndexOf('/');
        }


        // 条目名称相对于filename的父目录
        if (index > 0) {
            // For /a/b/faces the prefix is /a/b/ (5 characters). A path whose only slash is at
            // index 0, such as /faces, cuts nothing and keeps its leading slash.
            basePath = filename.substring(0, index + 1);
            basePrefixLength = basePath.length();
        } else {
            basePath = "";
            basePrefixLength = 0;
        }

        FileOutputStream fos;

        try {
            fos = new FileOutputStream(new File(savedPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println(String.format("open tar path %s failed \n", savedPath));
            return -1;
        }
        writeTarHeader(fos);
        // On failure the partly written archive is left at savedPath.
        if (writeDirTree(filename, fos) != 0) {
            fos.close();
            return -1;
        }
        writeTarTrailer(fos);

        fos.flush();
        fos.close();

        return 0;
    }


    /**
     * Holds the decoded header fields; extraction acts only on entries whose type is TYPE_DIR or
     * TYPE_FILE.
     */
    public static class TarEntryHeader {
        public String name;
        public int size;
        public int type;
    }
}
