/*
 * Checks FileEntry's size and date text and its eight comparators on a mix of files and
 * directories built through the two setters. Sorting runs the stable List.sort on a copy of the
 * given entries and joins the resulting names with spaces.
 */
package com.norritec.fm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FileEntryTest {

    private static FileEntry file(String name, long size, long date) {
        FileEntry e = new FileEntry();
        e.setFileInfo(name, date, size);
        return e;
    }

    private static FileEntry dir(String name, long date) {
        FileEntry e = new FileEntry();
        e.setDirectoryInfo(name, date, 3);
        return e;
    }

    private static String sorted(Comparator comparator, FileEntry... entries) {
        List<FileEntry> list = new ArrayList<>(Arrays.asList(entries));
        list.sort(comparator);
        StringBuilder sb = new StringBuilder();
        for (FileEntry e : list) sb.append(e.name).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void formatSizeInEachRangeAndDate() {
        Locale saved = Locale.getDefault();
        // The locale is pinned to US so sizes use a dot as decimal point, and the finally block
        // restores it for other tests.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("512 B", file("a", 512, 0).formatSize());
            // Sizes step by 1024, so 1536 / 1024 = 1.5 shows with one decimal.
            assertEquals("1.5 kB", file("a", 1536, 0).formatSize());
            assertEquals("2.0 MB", file("a", 2L * 1024 * 1024, 0).formatSize());
            assertEquals("3.0 GB", file("a", 3L * 1024 * 1024 * 1024, 0).formatSize());
            assertEquals(DateFormat.getDateTimeInstance().format(1000000L), file("a", 1, 1000000L).formatDate());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void comparatorsSortDirectoriesFirstBothWays() {
        FileEntry b = file("b.txt", 300, 1), a = file("A.zip", 100, 3), c = file("c.md", 200, 2);
        FileEntry d1 = dir("docs", 5), d2 = dir("Apps", 4);
        // Name order ignores case, putting A.zip before b.txt and Apps before docs; directories
        // lead in every order below, the descending ones included.
        assertEquals("Apps docs A.zip b.txt c.md", sorted(new FileEntry.NameComparator(), b, d1, a, c, d2));
        assertEquals("docs Apps c.md b.txt A.zip", sorted(new FileEntry.NameDescComparator(), b, d1, a, c, d2));
        // Both directories get the same third argument and here keep the order they were passed
        // in, docs before Apps.
        assertEquals("docs Apps A.zip c.md b.txt", sorted(new FileEntry.SizeComparator(), b, d1, a, c, d2));
        assertEquals("docs Apps b.txt c.md A.zip", sorted(new FileEntry.SizeDescComparator(), b, d1, a, c, d2));
        assertEquals("Apps docs b.txt c.md A.zip", sorted(new FileEntry.DateComparator(), b, d1, a, c, d2));
        assertEquals("docs Apps A.zip c.md b.txt", sorted(new FileEntry.DateDescComparator(), b, d1, a, c, d2));
        // Extensions sort md, txt, zip, so c.md leads the files.
        assertEquals("Apps docs c.md b.txt A.zip", sorted(new FileEntry.ExtensionComparator(), b, d1, a, c, d2));
        assertEquals("docs Apps A.zip b.txt c.md", sorted(new FileEntry.ExtensionDescComparator(), b, d1, a, c, d2));
    }
}
