/*
 * Builds ART profiles for a secondary dex file by running an external converter binary that is
 * extracted from assets into an app directory. ProfileChoreographer.prepareCompilation loads the
 * dex and writes its class descriptors to a list file. The converter turns that list into an
 * intermediate profile, which mergeProfiles folds into the reference profile, followed by the
 * runtime's current profile where one exists. Every converter call goes through install, which
 * extracts the binary once per process, and runCommand, which runs it through a shell. Helpers
 * check that lists and profiles exist and are non-empty, and log failures through Jato's listener.
 */
package com.bytedance.common.jato.dex;

import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.common.jato.Jato;

import dalvik.system.DexFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;

@Keep
public class DexImageLoader {

    public static final String VERSION_2 = "1";

    private static final String LOADER_DIR_NAME = "image_loader";

    private static final String BINARY_NAME = "converter";

    /**
     * Set once install finds the binary on disk; later calls then return its path without
     * extracting, chmodding or checking that it still exists.
     */
    private static boolean sInited;

    /**
     * Only API 26 keeps the profile next to the dex file, and it has no separate current profile.
     */
    private static boolean supportLegacySecondaryProfile() {
        return Build.VERSION.SDK_INT == 26;
    }

    public static boolean supportProfile() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean supportSecondaryProfile() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean deleteFile(File file) {
        // Returns false for directories and missing paths instead of deleting them.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static String[] getCompileOptions(String[] optimizationFilters) {
        if (optimizationFilters == null) {
            return null;
        }
        // An array with any null entry is returned unchanged; only arrays with no nulls are
        // converted by the native holder.
        for (int i = 0; i < optimizationFilters.length; i++) {
            if (optimizationFilters[i] == null) {
                return optimizationFilters;
            }
        }
        return DexTricksNativeHolder.getCompileOptions(optimizationFilters);
    }

    private static boolean ensureSecondaryProfile(File refeProfile) throws IOException {
        File parentDir = new File(refeProfile.getParent());
        // Creates just one directory level with mkdir, so a missing grandparent makes this throw.
        if (!refeProfile.exists() && !parentDir.exists()) {
            if (!parentDir.mkdir()) {
                throw new IOException("Could not create the profile directory: " + refeProfile);
            }
        }
        // Returns false when the profile already exists, which callers treat as fine since they
        // ignore the result.
        return refeProfile.createNewFile();
    }

    public static File getSecondaryCurrentProfile(String path) {
        if (!supportSecondaryProfile()) {
            return null;
        }

        if (supportLegacySecondaryProfile()) {
            return null;
        }

        File file = new File(path);
        // Example: for /d/a.dex this gives /d/oat/a.dex.cur.prof; null below API 26 and on API 26.
        File parentDir = new File(file.getParent(), "oat");

        return new File(parentDir, file.getName() + ".cur.prof");
    }

    private static boolean isListValid(File listFile) {
        if (listFile == null || !listFile.exists()) {
            Jato.getListener().onDebugInfo("invalid sortedlist:" + listFile);
            return false;
        }
        if (listFile.length() == 0L) {
            Jato.getListener().onDebugInfo("empty sortedlist:" + listFile);
            return false;
        }
        return true;
    }

    private static boolean isProfileValid(File profile) {
        if (profile == null || !profile.exists()) {
            Jato.getListener().onDebugInfo("invalid profile:" + profile);
            return false;
        }
        if (profile.length() == 0L) {
            Jato.getListener().onDebugInfo("empty profile:" + profile);
            return false;
        }
        return true;
    }

    /**
     * Legacy (API 26): profile next to the dex file; newer: in the "oat" subdirectory.
     */
    public static File getSecondaryProfile(String path) {
        // Below API 26 there is no secondary profile, so callers get null.
        if (!supportSecondaryProfile()) {
            return null;
        }

        if (supportLegacySecondaryProfile()) {
            return new File(path + ".prof");
        }

        File file = new File(path);
        File parentDir = new File(file.getParent(), "oat");

        return new File(parentDir, file.getName() + ".prof");
    }

    public static File install(Context context) {
        if (sInited) {
            // Fast path after a successful install: the same path is rebuilt without touching the
            // file.
            File loaderDir = context.getDir(LOADER_DIR_NAME, 0);
            return new File(loaderDir, BINARY_NAME);
        }

        File loaderDir = context.getDir(LOADER_DIR_NAME, 0);
        if (!loaderDir.exists()) {
            loaderDir.mkdir();
        }
        File binary = new File(loaderDir, BINARY_NAME);
        // An existing binary is reused, so extraction happens only when the file is missing.
        if (!binary.exists()) {
            // The asset name carries the SDK level, e.g. converter29 on API 29, so each platform
            // gets its own build, while the extracted file is always named converter.
            String fileName = BINARY_NAME + Build.VERSION.SDK_INT;
            String output = extractAssetsFile(context, fileName, binary);
            if (output == null) {
                Jato.getListener().onDebugInfo("extract failed.");
                return null;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Os.chmod(binary.getAbsolutePath(), 744);
            } catch (Throwable e) {
                // A failed chmod is logged and ignored; success is judged only by the file
                // existing.
                Jato.getListener().onDebugInfo("failed to chmod, go on anyway.");
            }
        }
        if (binary.exists()) {
            sInited = true;
            return binary;
        } else {
            return null;
        }
    }

    public static boolean registerDexProfileToJit(String filePath) {
        // Below API 26 nothing is registered and the method still reports success.
        if (supportSecondaryProfile()) {
            try {
                Class<?> reporterClz = Class.forName("android.app.DexLoadReporter");
                Method getInstance = reporterClz.getDeclaredMethod("getInstance");
                getInstance.setAccessible(true);
                // getInstance is static, so the receiver passed here is ignored.
                Object reporterIns = getInstance.invoke(reporterClz);
                Method registerSecondaryDexForProfiling = reporterClz.getDeclaredMethod("registerSecondaryDexForProfiling",
                                                                                        String.class, String[].class);
                registerSecondaryDexForProfiling.setAccessible(true);
                // The dex path goes in both as the single path and as the only entry of the array.
                registerSecondaryDexForProfiling.invoke(reporterIns, filePath, new String[]{filePath});
            } catch (Exception e) {
                Jato.getListener().onDebugInfo(e.toString());
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    // exit codes of the converter binary
    private static final int BIN_RETURN_CODE_COMPILE = 0;
    private static final int BIN_RETURN_CODE_SKIP_COMPILATION = 1;
    private static final int BIN_RETURN_CODE_BAD_PROFILES = 2;
    private static final int BIN_RETURN_CODE_ERROR_IO = 3;
    private static final int BIN_RETURN_CODE_ERROR_LOCKING = 4;


    private static int runCommand(String[] cmdarray) {
        // Stays -1 when exec or waitFor throws, which no exit code in the switch of mergeProfiles
        // matches.
        int returnCode = -1;
        try {
            Process p = Runtime.getRuntime().exec(cmdarray);
            // Blocks the calling thread until the shell and the converter finish.
            p.waitFor();
            returnCode = p.exitValue();
            StringBuilder sbcmd = new StringBuilder();
            // Logs only the first three elements, which every caller supplies as sh, -c and the
            // full command line.
            for (int i = 0; i < 3; i++) {
                sbcmd.append(cmdarray[i]);
                sbcmd.append(" ");
            }
            Jato.getListener().onDebugInfo("Return Code:" + returnCode + " cmd:" + sbcmd.toString());
        } catch (Exception e) {
            Jato.getListener().onDebugInfo(e.toString());
        }
        return returnCode;
    }

    public static String extractAssetsFile(Context context, String assetsFileName, File destFile) {
        InputStream inputS = null;
        FileOutputStream outS = null;
        try {
            inputS = context.getAssets().open(assetsFileName);
            outS = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read reports end of stream.
            while ((len = inputS.read(buffer)) > 0) {
                outS.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            destFile = null;
        } finally {
            try {
                if (outS != null) {
                    outS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                destFile = null;
            }
            try {
                if (inputS != null) {
                    inputS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                destFile = null;
            }
        }
        // Null means opening, copying or closing either stream threw an IOException.
        return destFile == null ? null : destFile.getAbsolutePath();
    }

    public static String getVersion() {
        return VERSION_2;
    }

    @Keep
    public static class ProfileChoreographer {

        /**
         * Turns dex entry names into type descriptors, e.g. com.example.Foo becomes
         * Lcom/example/Foo;, and returns an empty list for a null dex.
         */
        public static ArrayList dumpClassesFromDexFile(DexFile dexFile) {
            ArrayList result = new ArrayList<>();
            if (dexFile == null) {
                return result;
            }
            try {
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    String internalName = className.replace('.', '/');
                    result.add("L" + internalName + ";");
                }

            } catch (Exception e) {
                Jato.getListener().onDebugInfo("exception dumping classes.");
            }
            return result;
        }

        public static boolean prepareCompilation(Context context, String oatPath, String apkPath) {
            if (!createFinalProfile(context, oatPath, apkPath)) {
                return false;
            }
            return true;
        }

        /**
         * Returns true without any work below API 26; otherwise it fails when the dex can't be
         * loaded or the reference profile ends up missing or empty.
         */
        private static boolean createFinalProfile(Context context, String oatPath, String apkPath) {
            if (!supportSecondaryProfile()) {
                return true;
            }
            DexFile dexFile = null;
            try {
                // oatPath is loaded as the dex source and apkPath is where the optimized output
                // goes.
                dexFile = DexFile.loadDex(oatPath, apkPath, 0);
            } catch (IOException ex) {
                Jato.getListener().onDebugInfo("open dexfile failed.");
                return false;
            }
            ArrayList<String> classes = dumpClassesFromDexFile(dexFile);

            File referenceProfile = getSecondaryProfile(oatPath);
            // The descriptor list sits next to the dex with a .list suffix.
            File referenceList = new File(oatPath + ".list");
            if (classes.size() != 0) {
                FileWriter w = null;
                BufferedWriter bw = null;
                try {
                    w = new FileWriter(referenceList, false);
                    bw = new BufferedWriter(w);
                    for (int i = 0; i < classes.size(); i++) {
                        // Each descriptor is preceded by a line break, so the file begins with an
                        // empty line.
                        bw.newLine();
                        bw.write(classes.get(i));
                    }
                    bw.close();
                    w.close();
                    // The converter builds an intermediate profile from the list, which is merged
                    // into the reference profile only if it came out non-empty.
                    File bootImageProfile = createProfileFromList(context, oatPath, referenceList);
                    if (isProfileValid(bootImageProfile)) {
                        mergeProfiles(context, bootImageProfile, referenceProfile, false);
                    }
                } catch (Exception ex) {
                    Jato.getListener().onDebugInfo("error write list " + ex.toString());
                } finally {
                    try {
                        if (bw != null) {
                            bw.close();
                        }
                        if (w != null) {
                            w.close();
                        }
                    } catch (Exception e) {
                        ;
                    }
                }
            }
            // Checked after the list step so that an existing reference profile still counts when
            // the list or merge step failed.
            if (!isProfileValid(referenceProfile)) {
                return false;
            }

            // supportSecondaryProfile is already known to be true here, so this only excludes API
            // 26, whose current-profile path would be null.
            if (supportSecondaryProfile() && !supportLegacySecondaryProfile()) {
                File currentProfile = getSecondaryCurrentProfile(oatPath);
                mergeProfiles(context, currentProfile, referenceProfile, false);
            }

            return true;

        }

        /**
         * Returns the intermediate profile, or null when the list, dex location, binary or
         * produced file is missing or empty.
         */
        private static File createProfileFromList(Context context, String dexLocation, File listFile) {
            if (!isListValid(listFile)) {
                return null;
            }
            if (TextUtils.isEmpty(dexLocation)) {
                Jato.getListener().onDebugInfo("illegal dex location.");
                return null;
            }

            File apk = new File(dexLocation);
            if (!apk.exists()) {
                Jato.getListener().onDebugInfo("dex location does not exist.");
                return null;
            }
            // Written next to the dex, e.g. /d/a.dex.prof.intermediate.
            File profile = new File(dexLocation + ".prof.intermediate");
            File binary = install(context);
            if (binary != null) {
                try {
                    String[] cmdarray = new String[]{"sh", "-c", binary.toString() + " --create-profile-from=" + listFile.toString() +
                            " --apk=" + apk.toString() +
                            " --dex-location=" + apk.getName() +
                            " --reference-profile-file=" + profile.toString()};
                    // The exit code is ignored; success is judged by the output profile being
                    // non-empty.
                    runCommand(cmdarray);
                    if (!isProfileValid(profile)) {
                        return null;
                    }
                    return profile;
                } catch (Exception e) {
                    Jato.getListener().onDebugInfo(e.toString());
                }

            }

            return null;
        }

        private static File dumpProfileToList(Context context, String dexLocation, File profileFile) {
            if (!isProfileValid(profileFile)) {
                return null;
            }
            if (TextUtils.isEmpty(dexLocation)) {
                Jato.getListener().onDebugInfo("illegal dex location.");
                return null;
            }

            File apk = new File(dexLocation);
            if (!apk.exists()) {
                Jato.getListener().onDebugInfo("dex location does not exist.");
                return null;
            }
            File binary = install(context);
            if (binary != null) {
                // Example: for base.apk on API 29 the list is named base.apk.v29.plist inside the
                // binary's directory.
                String v2File = binary.getParent() + "/" + apk.getName() + ".v" + Build.VERSION.SDK_INT + ".plist";
                File plist = new File(v2File);

                try {
                    // the shell redirects the dumped classes and methods into the plist file
                    String[] cmdarray = new String[]{"sh", "-c", binary.toString() + " --profile-file=" + profileFile.toString() +
                            " --apk=" + apk.toString() +
                            " --dex-location=" + apk.getName() +
                            " --dump-classes-and-methods > " +
                            plist.toString()
                    };
                    runCommand(cmdarray);
                    // As with profile creation, the result is judged by the plist being non-empty,
                    // not by the exit code.
                    if (!isListValid(plist)) {
                        return null;
                    }
                    return plist;
                } catch (Exception e) {
                    Jato.getListener().onDebugInfo(e.toString());
                }

            }

            return null;
        }

        /**
         * Synchronized on the class so that only one merge runs at a time; returns the reference
         * profile on success and null otherwise.
         */
        private static synchronized File mergeProfiles(Context context, File currentProfile, File refProfile, boolean clear) {
            if (!isProfileValid(currentProfile) || refProfile == null) {
                return null;
            }

            try {
                // Creates an empty reference profile if it is missing, so the converter always has
                // a target.
                ensureSecondaryProfile(refProfile);

                // Merging a profile into itself is skipped by comparing canonical paths, which
                // resolve symlinks and relative parts.
                if (TextUtils.equals(currentProfile.getCanonicalPath(), refProfile.getCanonicalPath())) {
                    Jato.getListener().onDebugInfo("Skip identical currentProfile and referenceProfile");
                    return refProfile;
                }
                File binary = install(context);
                Jato.getListener().onDebugInfo("Try to merge current profile:" + currentProfile + " with reference profile:" + refProfile);
                if (binary != null) {
                    try {
                        String[] cmdarray = new String[]{"sh", "-c", binary.toString() + " --profile-file=" + currentProfile.toString() +
                                " --reference-profile-file=" + refProfile.toString()};
                        int returnCode = runCommand(cmdarray);
                        boolean cleanReference = false;
                        boolean cleanCurrent = false;
                        // Exit code 0 means the merge added enough to compile, 1 means too little
                        // was new, 2 means bad profiles, and 3 or 4 mean I/O or locking errors.
                        switch (returnCode) {
                            case BIN_RETURN_CODE_COMPILE:
                                Jato.getListener().onDebugInfo("Profiles merged successfully, clear reference profile.");
                                cleanReference = true;
                                break;
                            case BIN_RETURN_CODE_SKIP_COMPILATION:
                                Jato.getListener().onDebugInfo("There is not enough new information added by the current profiles, skip.");
                                break;
                            case BIN_RETURN_CODE_BAD_PROFILES:
                                Jato.getListener().onDebugInfo("Bad profiles in merging " + currentProfile + " and " + refProfile + ", do clean-up.");
                                cleanCurrent = true;
                                cleanReference = true;
                                break;
                            case BIN_RETURN_CODE_ERROR_IO:
                            case BIN_RETURN_CODE_ERROR_LOCKING:
                                Jato.getListener().onDebugInfo("IO error while reading profiles " + currentProfile + " and " + refProfile);
                                break;
                            default:
                                Jato.getListener().onDebugInfo("Unknown error code while processing profiles " + currentProfile + " and " + refProfile);
                                break;
                        }
                        // With clear set, code 0 empties the current profile by deleting and
                        // recreating it, and code 2 also deletes the reference profile.
                        if (clear && cleanReference) {
                            deleteFile(currentProfile);
                            currentProfile.createNewFile();
                        }
                        if (clear && cleanCurrent) {
                            deleteFile(refProfile);
                        }

                        // Only codes 0 and 1 with a non-empty reference count as success; every
                        // other outcome falls through to null.
                        if ((returnCode == BIN_RETURN_CODE_COMPILE || returnCode == BIN_RETURN_CODE_SKIP_COMPILATION) && isProfileValid(refProfile)) {
                            return refProfile;
                        } else {
                            Jato.getListener().onDebugInfo("Failed to merge reference profile:" + refProfile);
                        }
                    } catch (Exception e) {
                        Jato.getListener().onDebugInfo(e.toString());
                    }
                } else {
                    // no converter binary: keep the reference profile as it is
                    return refProfile;
                }
            } catch (Exception ex) {
                Jato.getListener().onDebugInfo("Exception in mergeProfile getting getCanonicalPath");
                ex.printStackTrace();
            }

            return null;
        }


    }

}
