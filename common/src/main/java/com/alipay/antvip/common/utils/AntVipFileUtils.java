/*
 * Reads and writes small UTF-8 text files whose first line may be a "//" timestamp header. The
 * store methods write that header to a temporary file, force it to disk, then move it over the
 * destination. The filter methods read a file back, dropping that first header and blank lines.
 * Read failures of any kind come back as AntVipException.
 */
package com.alipay.antvip.common.utils;

import com.alipay.antvip.common.exception.AntVipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

public class AntVipFileUtils {

    /**
     * Marks the timestamp header written by genDateTimeNoteLine. A line is treated as a note only
     * when it is the file's first line.
     */
    private static final String NOTE_PREFIX = "//";
    private static final String CHARSET_NAME = "UTF8";

    /**
     * Lines are trimmed, blank ones dropped, and the rest joined with one space each, including a
     * trailing space. For example, lines "//ts", "  {\"a\":1 ", "", "}" become "{\"a\":1 } ". The
     * stream is closed quietly in every case.
     */
    public static String filterJsonNote(File file) {
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            StringBuilder jsonBuilder = new StringBuilder();
            List<String> lines = IOUtils.readLines(input, CHARSET_NAME);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                line = StringUtils.trimToNull(line);
                // Only index 0 is checked, so a "//" line further down is kept as content.
                if (i == 0 && isNoteLine(line)) {
                    continue;
                }
                if (line == null) {
                    continue;
                }
                jsonBuilder.append(line).append(' ');
            }
            return jsonBuilder.toString();
        } catch (Throwable e) {
            throw new AntVipException(e);
        } finally {
            IOUtils.closeQuietly(input);
        }
    }

    /**
     * Same filtering as filterJsonNote, but returns the kept trimmed lines as a list instead of
     * joining them.
     */
    public static List<String> filterNote(File file) {
        List<String> values = new ArrayList<String>();
        InputStream input = null;
        try {
            input = new FileInputStream(file);

            List<String> lines = IOUtils.readLines(input, CHARSET_NAME);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                line = StringUtils.trimToNull(line);
                if (i == 0 && isNoteLine(line)) {
                    continue;
                }
                if (line == null) {
                    continue;
                }
                values.add(line);
            }

            return values;
        } catch (Throwable e) {
            throw new AntVipException(e);
        } finally {
            IOUtils.closeQuietly(input);
        }
    }

    /**
     * The content lands after the header with a line separator appended. force(true) flushes data
     * and metadata before the move, so the moved file is complete on disk.
     */
    public static void storeJsonFile(File fileParent, String tmpFileName, String desFileName,
                                     String fileContent) throws IOException {
        File tempFile = new File(fileParent, tmpFileName);

        File destFile = new File(fileParent, desFileName);

        // first store to a temporary file using force-sync
        FileOutputStream output = new FileOutputStream(tempFile);
        try {
            IOUtils.write(genDateTimeNoteLine(), output, CHARSET_NAME);

            IOUtils.write(fileContent + IOUtils.LINE_SEPARATOR, output, CHARSET_NAME);

            output.getChannel().force(true);
        } finally {
            output.close();
        }

        // and finally move file to new
        FileUtils.deleteQuietly(destFile);
        FileUtils.moveFile(tempFile, destFile);
    }

    public static void storeLines(File fileParent, String tmpFileName, String desFileName,
                                  List<String> lines) throws IOException {
        File tempFile = new File(fileParent, tmpFileName);

        File destFile = new File(fileParent, desFileName);

        // first store to a temporary file using force-sync
        FileOutputStream output = new FileOutputStream(tempFile);
        try {
            // Unlike the content, the header is written without an explicit charset, so it uses
            // the platform default.
            IOUtils.write(genDateTimeNoteLine(), output);

            IOUtils.writeLines(lines, IOUtils.LINE_SEPARATOR, output, CHARSET_NAME);

            output.getChannel().force(true);
        } finally {
            output.close();
        }

        // and finally move file to new
        FileUtils.deleteQuietly(destFile);
        FileUtils.moveFile(tempFile, destFile);
    }

    /**
     * Produces the prefix, then a local timestamp such as year-month-day
     * hour:minute:second,millis, then the line separator.
     */
    public static String genDateTimeNoteLine() {
        return NOTE_PREFIX + DateFormatUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss,SSS")
               + IOUtils.LINE_SEPARATOR;
    }

    private static boolean isNoteLine(String line) {
        return line != null && line.startsWith(NOTE_PREFIX);
    }
}
