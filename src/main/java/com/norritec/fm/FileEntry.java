/*
 * Holds one file-manager listing row, either a file or a directory, plus comparators that order
 * lists of such rows. Callers fill an entry with setFileInfo or setDirectoryInfo, which also set
 * isDirectory, then read formatSize, formatDate or sizeLabel for display. Every comparator first
 * puts directories before files and only between two entries of the same kind compares by name,
 * size, date or extension. The Desc variants reverse that inner comparison but still keep
 * directories first.
 */
package com.norritec.fm;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Locale;

public class FileEntry {
    public String name;
    /**
     * Set by setFileInfo always in kB, and empty for directories.
     */
    public String sizeLabel;
    public long size;
    /**
     * Only setDirectoryInfo sets this; setFileInfo leaves the previous value in place.
     */
    public long childCount;
    public boolean isDirectory;
    public long lastModified;

    public FileEntry() {

    }

    /**
     * Picks the largest unit the size reaches, 1024 per step, and prints one decimal in the
     * default locale: 1536 gives "1.5 kB", 1048576 gives "1.0 MB", and 1023 stays "1023 B". The
     * largest threshold, 1073741824, still fits in an int before it is widened to compare with the
     * long size.
     */
    public String formatSize() {
        String s = "";
        if (size >= 1024 * 1024 * 1024) {
            // GB file size
            double gbSize = size / (1024.0 * 1024.0 * 1024.0);
            s = String.format(Locale.getDefault(), "%.1f GB", gbSize);
        } else if (size >= 1024 * 1024) {
            // MB file size
            double mbSize = size / (1024.0 * 1024.0);
            s = String.format(Locale.getDefault(), "%.1f MB", mbSize);
        } else if (size >= 1024) {
            // kb file size
            double kbSize = size / 1024.0;
            s = String.format(Locale.getDefault(), "%.1f kB", kbSize);
        } else {
            // bytes file
            s = String.format(Locale.getDefault(), "%d B", size);
        }
        return s;
    }

    public void setFileInfo(String name, long lastModifiedNew, long sizeNew) {
        this.name = name;
        this.lastModified = lastModifiedNew;
        this.size = sizeNew;

        double kbSize = sizeNew / 1024.0;
        // Unlike formatSize this label never changes unit, so 2097152 bytes becomes "2048.0 kB";
        // String.format without a Locale uses the default locale.
        this.sizeLabel = String.format("%.1f kB", kbSize);
        this.isDirectory = false;
    }

    public void setDirectoryInfo(String name, long lastModifiedNew, long numOfChildren) {
        this.name = name;
        this.lastModified = lastModifiedNew;
        // Directories carry size 0, so the size comparators treat any two directories as equal.
        this.size = 0;
        this.sizeLabel = "";
        this.childCount = numOfChildren;
        this.isDirectory = true;
    }

    /**
     * DateFormat formats a Number as milliseconds since the epoch, so the boxed lastModified is
     * read that way and printed in the default locale's date and time style.
     */
    public String formatDate() {
        DateFormat df = DateFormat.getDateTimeInstance();
        return df.format(lastModified);
    }

    /**
     * Case-insensitive name order within each kind, so "b.txt" follows "A.txt"; a directory always
     * precedes a file whatever the names.
     */
    public static class NameComparator implements Comparator {
        public int compare(FileEntry fe1, FileEntry fe2) {
            int result = 0;

            // Group by item type
            if (fe1.isDirectory == fe2.isDirectory) {
                result = fe1.name.compareToIgnoreCase(fe2.name);
            } else {
                if (fe1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        /**
         * The raw Comparator interface routes sorting through this overload, which casts both
         * arguments; any argument that is not a FileEntry throws ClassCastException.
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    // file size comparison
    public static class SizeComparator implements java.util.Comparator {
        public int compare(FileEntry fe1, FileEntry fe2) {
            int result = 0;

            // Group by item type
            if (fe1.isDirectory == fe2.isDirectory) {
                // Compares explicitly instead of subtracting, so large long sizes cannot overflow
                // the int result; smaller sizes come first.
                if (fe1.size > fe2.size) {
                    result = 1;
                } else if (fe1.size == fe2.size) {
                    result = 0;
                } else {
                    result = -1;
                }
            } else {
                if (fe1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    // file date comparison
    public static class DateComparator implements java.util.Comparator {
        public int compare(FileEntry arg1, FileEntry arg2) {
            int result = 0;

            // Group by item type
            if (arg1.isDirectory == arg2.isDirectory) {
                // Earlier modification times come first.
                if (arg1.lastModified > arg2.lastModified) {
                    result = 1;
                } else if (arg1.lastModified == arg2.lastModified) {
                    result = 0;
                } else {
                    result = -1;
                }
            } else {
                if (arg1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    public static class ExtensionComparator implements java.util.Comparator {
        public int compare(FileEntry arg1, FileEntry arg2) {
            int result = 0;

            if (arg1.isDirectory == arg2.isDirectory) {
                // lastIndexOf gives -1 when there is no dot, so the whole name is compared:
                // "Makefile" stays "Makefile", while "a.tar.gz" yields "gz". A name ending in a
                // dot yields an empty extension, which sorts before any other.
                String s1 = arg1.name.substring(arg1.name.lastIndexOf(".") + 1);
                String s2 = arg2.name.substring(arg2.name.lastIndexOf(".") + 1);
                result = s1.compareToIgnoreCase(s2);
            } else {
                if (arg1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    public static class NameDescComparator implements Comparator {
        public int compare(FileEntry fe1, FileEntry fe2) {
            int result = 0;

            // Group by item type
            if (fe1.isDirectory == fe2.isDirectory) {
                result = fe1.name.compareToIgnoreCase(fe2.name);
                // Only the same-kind result is negated; the directory-first branch is not, so
                // directories still lead in descending order.
                result = -result;
            } else {
                if (fe1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    // file size comparison
    public static class SizeDescComparator implements java.util.Comparator {
        public int compare(FileEntry fe1, FileEntry fe2) {
            int result = 0;

            // Group by item type
            if (fe1.isDirectory == fe2.isDirectory) {
                if (fe1.size > fe2.size) {
                    result = 1;
                } else if (fe1.size == fe2.size) {
                    result = 0;
                } else {
                    result = -1;
                }
                // Larger sizes come first; equal sizes still give 0.
                result = -result;
            } else {
                if (fe1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    // file date comparison
    public static class DateDescComparator implements java.util.Comparator {
        public int compare(FileEntry arg1, FileEntry arg2) {
            int result = 0;

            // Group by item type
            if (arg1.isDirectory == arg2.isDirectory) {
                if (arg1.lastModified > arg2.lastModified) {
                    result = 1;
                } else if (arg1.lastModified == arg2.lastModified) {
                    result = 0;
                } else {
                    result = -1;
                }
                // Newest entries come first among entries of the same kind.
                result = -result;
            } else {
                if (arg1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }

    public static class ExtensionDescComparator implements java.util.Comparator {
        public int compare(FileEntry arg1, FileEntry arg2) {
            int result = 0;

            if (arg1.isDirectory == arg2.isDirectory) {
                String s1 = arg1.name.substring(arg1.name.lastIndexOf(".") + 1);
                String s2 = arg2.name.substring(arg2.name.lastIndexOf(".") + 1);
                result = s1.compareToIgnoreCase(s2);
                // Reverse extension order within each kind, with the same whole-name rule for
                // names without a dot.
                result = -result;
            } else {
                if (arg1.isDirectory) {
                    result = -1;
                } else {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((FileEntry) o1, (FileEntry) o2);
        }
    }
}
