/*
 * Accepts a file only when its whole name matches the given pattern; with cpu[0-9]+ it takes cpu0
 * but rejects cpufreq.
 */
package util.threadpool;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

class CpuDeviceFilter implements FileFilter {
    final Pattern pattern;

    CpuDeviceFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file) {
        return this.pattern.matcher(file.getName()).matches();
    }
}
