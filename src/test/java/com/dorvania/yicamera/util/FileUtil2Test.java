package com.dorvania.yicamera.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Album files: a transcoded clip copied into the album, legacy folders moved, folders cleaned by suffix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtil2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void transcodedClipIsCopiedIntoTheAlbumWithoutTheTranscodeMark() throws Exception {
        File clip = write(tmp.newFolder("cache"), "clip_trancode.mp4", "video bytes");
        File album = new File(tmp.getRoot(), "album/user");

        String out = FileUtil2.copyFileAndGetPath(clip.getPath(), album.getPath());

        assertEquals(new File(album, "clip_.mp4").getAbsolutePath(), out);
        assertEquals("video bytes", read(new File(out)));
        assertTrue(clip.exists());
        assertEquals("", FileUtil2.copyFileAndGetPath(new File(tmp.getRoot(), "gone.mp4").getPath(), album.getPath()));
    }

    @Test
    public void movedFolderKeepsItsFilesAndTheOldOneIsEmptied() throws Exception {
        File old = tmp.newFolder("snapshot_old");
        write(old, "a.jpg", "A");
        write(new File(old, "cam1"), "b.jpg", "B");
        File target = new File(tmp.getRoot(), "cache/snapshot");

        FileUtil2.copyDirectory(old.getPath(), target.getPath());
        assertEquals("A", read(new File(target, "a.jpg")));
        assertEquals("B", read(new File(target, "cam1/b.jpg")));

        File flat = tmp.newFolder("usericon_old");
        write(flat, "me.png", "P");
        File icons = new File(tmp.getRoot(), "cache/usericon");
        FileUtil2.moveDirectory(flat.getPath(), icons.getPath());
        assertEquals("P", read(new File(icons, "me.png")));
        assertArrayEquals(new String[0], flat.list());
    }

    @Test
    public void moveThatCannotWriteTheTargetKeepsTheSource() throws Exception {
        File old = tmp.newFolder("snapshot_old");
        File a = write(old, "a.jpg", "A");
        File target = write(tmp.getRoot(), "cache", "a file, not a folder");

        FileUtil2.moveDirectory(old.getPath(), target.getPath());

        assertEquals("A", read(a));
    }

    @Test
    public void suffixFilterDeletesThroughSubfoldersAndKeepsFolders() throws Exception {
        File dir = tmp.newFolder("album");
        File keep = write(dir, "b.mp4", "v");
        File drop = write(dir, "a.jpg", "p");
        File nestedDrop = write(new File(dir, "2024"), "c.jpg", "p");

        FileUtil2.delete(dir.getPath(), ".mp4", false);

        assertTrue(keep.exists());
        assertFalse(drop.exists());
        assertFalse(nestedDrop.exists());
        assertTrue(new File(dir, "2024").isDirectory());
    }

    @Test
    public void createFileJoinsWithOneSlashAndCreatesFolders() throws Exception {
        String root = new File(tmp.getRoot(), "x/y").getPath();

        File a = FileUtil2.createFile(root, "a.txt");
        File b = FileUtil2.createFile(root + "/", "b.txt");

        assertEquals(new File(root, "a.txt").getPath(), a.getPath());
        assertEquals(new File(root, "b.txt").getPath(), b.getPath());
        assertTrue(a.isFile() && b.isFile());
        assertNull(FileUtil2.createFile(root, ""));
    }
}
